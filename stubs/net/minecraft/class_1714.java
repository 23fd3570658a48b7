// Stand-in for the game's CraftingScreenHandler (class_1714): 0 result, 1-9 grid, 10-36 main 9-35, 37-45 hotbar.
package net.minecraft;

public class class_1714 extends class_1703 {
    public class_1714(int syncId, class_1661 inventory) {
        super(syncId);
        addCraftingGrid(9);
        addPlayerSlots(inventory);
    }

    @Override
    protected int[] quickMoveRange(int id) {
        return id < 10 ? new int[]{10, 46} : new int[]{1, 10};
    }
}
