// Stand-in for the game's PlayerScreenHandler (class_1723): 0 result, 1-4 grid, 5-8 armor head..feet, 9-35 main, 36-44 hotbar, 45 offhand.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(0);
        addCraftingGrid(4);
        for (int i = 39; i >= 36; i--) addSlot(new class_1735(inventory, i));
        addPlayerSlots(inventory);
        addSlot(new class_1735(inventory, 40));
    }

    @Override
    protected int[] quickMoveRange(int id) {
        return id >= 9 && id < 36 ? new int[]{36, 45} : id >= 36 && id < 45 ? new int[]{9, 36} : new int[]{9, 45};
    }
}
