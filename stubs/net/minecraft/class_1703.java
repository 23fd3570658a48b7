// Stand-in for the game's ScreenHandler (class_1703): slots in id order, the cursor stack, and the clicks of the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class class_1703 {
    /** A few shapeless recipes: the grid's items in id order, and what they make. */
    private static final Map<String, String> RECIPES = Map.of(
            "minecraft:oak_log", "4 minecraft:oak_planks",
            "minecraft:oak_planks,minecraft:oak_planks", "4 minecraft:stick",
            "minecraft:oak_planks,minecraft:oak_planks,minecraft:oak_planks,minecraft:oak_planks", "1 minecraft:crafting_table");
    public final int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();
    public class_1799 cursor = class_1799.EMPTY;
    private class_1734 result;
    private int gridSize;

    protected class_1703(int syncId) {
        field_7763 = syncId;
    }

    /** getSlot */
    public class_1735 method_7611(int id) {
        return field_7761.get(id);
    }

    /** The slot ids [from, to) that a quick move of slot id goes to. */
    protected abstract int[] quickMoveRange(int id);

    protected void addSlot(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }

    /** The crafting result (the next id) and the grid after it. */
    protected void addCraftingGrid(int size) {
        SimpleInventory grid = new SimpleInventory(size + 1);
        addSlot(result = new class_1734(grid, 0));
        for (int i = 1; i <= size; i++) addSlot(new class_1735(grid, i));
        gridSize = size;
    }

    /** The main inventory 9-35, then the hotbar 0-8. */
    protected void addPlayerSlots(class_1661 inventory) {
        for (int i = 9; i < 45; i++) addSlot(new class_1735(inventory, i % 36));
    }

    /** As the server sets a slot; a crafting result it sets stays as it is. */
    public void setStackInSlot(int id, class_1799 stack) {
        method_7611(id).setStack(stack);
        if (method_7611(id) != result) updateResult();
    }

    /** What a click does in the game: PICKUP with the cursor, SWAP with a player inventory index, QUICK_MOVE. */
    public void onSlotClick(int id, int button, class_1713 type, class_1661 inventory) {
        class_1735 slot = method_7611(id);
        class_1799 stack = slot.method_7677();
        if (type == class_1713.field_7790) {
            if (cursor.method_7960()) {
                cursor = stack;
                slot.setStack(class_1799.EMPTY);
                if (slot == result) consumeGrid();
            } else if (slot == result) {
                return;
            } else if (stack.method_7960()) {
                slot.setStack(cursor);
                cursor = class_1799.EMPTY;
            } else if (class_1799.method_31577(stack, cursor)) {
                merge(cursor, stack);
                if (cursor.method_7960()) cursor = class_1799.EMPTY;
            } else {
                slot.setStack(cursor);
                cursor = stack;
            }
        } else if (type == class_1713.field_7791 && slot != result) {
            slot.setStack(inventory.method_5438(button));
            inventory.setStack(button, stack);
        } else if (type == class_1713.field_7794 && slot == result) {
            // Crafts as many times as the grid allows, while the output fits.
            boolean fits = true;
            while (fits && result.method_7681()) {
                fits = insert(result.method_7677().copyWithCount(result.method_7677().method_7947()), quickMoveRange(id));
                consumeGrid();
                updateResult();
            }
        } else if (type == class_1713.field_7794) {
            insert(stack, quickMoveRange(id));
            if (stack.method_7960()) slot.setStack(class_1799.EMPTY);
        }
        updateResult();
    }

    /** Merges into matching partial stacks first, then into empty slots; true when all of it found room. */
    private boolean insert(class_1799 stack, int[] range) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = range[0]; i < range[1] && !stack.method_7960(); i++) {
                class_1735 target = method_7611(i);
                class_1799 there = target.method_7677();
                if (pass == 0 && !there.method_7960() && class_1799.method_31577(there, stack)) {
                    merge(stack, there);
                } else if (pass == 1 && there.method_7960()) {
                    target.setStack(stack.copyWithCount(stack.method_7947()));
                    stack.setCount(0);
                }
            }
        }
        return stack.method_7960();
    }

    /** Moves as much of from onto into as fits; the stack in place grows, as in the game. */
    private static void merge(class_1799 from, class_1799 into) {
        int moved = Math.min(from.method_7947(), into.method_7914() - into.method_7947());
        into.setCount(into.method_7947() + moved);
        from.setCount(from.method_7947() - moved);
    }

    private void consumeGrid() {
        for (int i = 1; i <= gridSize; i++) {
            class_1799 stack = method_7611(result.field_7874 + i).method_7677();
            if (!stack.method_7960()) stack.setCount(stack.method_7947() - 1);
            if (stack.method_7960()) method_7611(result.field_7874 + i).setStack(class_1799.EMPTY);
        }
    }

    private void updateResult() {
        if (result == null) return;
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= gridSize; i++) {
            class_1799 stack = method_7611(result.field_7874 + i).method_7677();
            if (!stack.method_7960()) ids.add(stack.method_7909().toString());
        }
        String made = RECIPES.get(String.join(",", ids));
        result.setStack(made == null ? class_1799.EMPTY
                : new class_1799(made.substring(made.indexOf(' ') + 1), Integer.parseInt(made.substring(0, made.indexOf(' ')))));
    }
}
