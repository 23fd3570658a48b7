// Stand-in for the game's PlayerInventory (class_1661): main 0-35 (0-8 the hotbar), armor 36-39 (feet to head), offhand 40.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 implements class_1263 {
    public final List<class_1799> field_7547 = empty(36);
    public final List<class_1799> field_7548 = empty(4);
    private final List<class_1799> offHand = empty(1);

    private static List<class_1799> empty(int size) {
        class_1799[] stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.EMPTY);
        return Arrays.asList(stacks);
    }

    /** getHotbarSize */
    public static int method_7368() {
        return 9;
    }

    private List<class_1799> listOf(int slot) {
        // Slots above 40 also map to the offhand, whereas the game returns EMPTY for them and
        // ignores sets.
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : offHand;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return listOf(slot).get(slot < 36 ? slot : slot < 40 ? slot - 36 : 0);
    }

    @Override
    public void setStack(int slot, class_1799 stack) {
        listOf(slot).set(slot < 36 ? slot : slot < 40 ? slot - 36 : 0, stack);
    }
}
