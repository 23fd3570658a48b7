// Stand-in for the game's CraftingResultSlot (class_1734).
package net.minecraft;

public class class_1734 extends class_1735 {
    public class_1734(class_1263 inventory, int index) {
        super(inventory, index);
    }
}
