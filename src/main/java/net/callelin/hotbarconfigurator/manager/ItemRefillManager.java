/*
 * Tops up partial hotbar stacks with matching items taken from the rest of the player inventory.
 * For each hotbar index whose stack is neither empty nor full, Helper.indexOf finds matching
 * non-hotbar slots one at a time, and refillItem swaps each into the hotbar slot through the
 * player's field_7498 handler until the stack is full or no unchecked match is left.
 */
package net.callelin.hotbarconfigurator.manager;

import java.util.HashSet;
import java.util.Set;

import net.callelin.hotbarconfigurator.HotbarConfigurator;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;

public class ItemRefillManager {

    private static final Set<Integer> HOTBAR_SLOTS = Set.of(
            0, 1, 2, 3, 4, 5, 6, 7, 8
    );

    public static void refillAllHotbarSlots(class_1661 playerInventory) {
        for (int slotIndex = 0; slotIndex < class_1661.method_7368(); slotIndex++) {
            class_1799 stack = playerInventory.method_5438(slotIndex);

            // Empty stacks have nothing to match, and full stacks cannot take more.
            if (stack.method_7960() || stack.method_7947() == stack.method_7914()) {
                continue;
            }

            // Seeding checkedSlots with 0–8 keeps every hotbar slot from being a source; each
            // source found is added, so it is used at most once.
            Set<Integer> checkedSlots = new HashSet<>(HOTBAR_SLOTS); // Never take items from hotbar slots

            for (int sameStackIndex = Helper.indexOf(playerInventory, stack, checkedSlots, true);
                 sameStackIndex >= 0;
                 sameStackIndex = Helper.indexOf(playerInventory, stack, checkedSlots, true)) {
                checkedSlots.add(sameStackIndex);
                refillItem(slotIndex, sameStackIndex);
                if (stack.method_7947() == stack.method_7914()) {
                    break;
                }
            }
        }
    }

    private static void refillItem(int toBeRefilledSlot, int toRefillSlot) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) {
            HotbarConfigurator.LOGGER.warn("Tried refilling a stack for null player or interactionManager");
            return;
        }

        // Both inventory indices must map to slots in field_7498; if either gives -1, nothing is
        // swapped.
        int absoluteToBeRefilled = Helper.getAbsoluteId(client.field_1724.field_7498, toBeRefilledSlot);
        int absoluteToRefill = Helper.getAbsoluteId(client.field_1724.field_7498, toRefillSlot);

        if (absoluteToBeRefilled == -1 || absoluteToRefill == -1) {
            return;
        }

        Helper.swapItems(client.field_1724.field_7498, absoluteToRefill, absoluteToBeRefilled);
    }
}
