// Stand-in for the game's Slot (class_1735): one index of an inventory, shown in a handler under its id.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public int field_7874;

    public class_1735(class_1263 inventory, int index) {
        this.field_7871 = inventory;
        this.index = index;
    }

    /** getStack */
    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    /** hasStack */
    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** getIndex */
    public int method_34266() {
        return index;
    }

    public void setStack(class_1799 stack) {
        field_7871.setStack(index, stack);
    }
}
