/*
 * Watches onScreenHandlerSlotUpdate from both ends to catch a slot of the player's own inventory
 * whose stack changes state under the update, and passes that slot to HotbarAssignmentManager as
 * an ITEM_PICKING_UP action. The HEAD hook stores the stack's method_7960 result in newItem. The
 * TAIL hook reruns the same checks on the updated slot and acts only if newItem was true and
 * method_7960 is now false. Stacks matching the expected crafting item are counted off instead of
 * being reassigned.
 */
package net.callelin.hotbarconfigurator.mixin;

import net.callelin.hotbarconfigurator.HotbarConfigurator;
import net.callelin.hotbarconfigurator.manager.HotbarAssignmentManager;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.minecraft.class_1703;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_2653;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    /**
     * Written only by beforeSlotUpdate, after all its checks pass, and read by afterSlotUpdate for
     * the same packet.
     */
    @Unique
    private boolean newItem;

    @Inject(method = "onScreenHandlerSlotUpdate", at = @At("HEAD"))
    private void beforeSlotUpdate(class_2653 packet, CallbackInfo ci) {
        if (!ConfigManager.getCachedConfig().enabledForScenarios.pickingUpItem) return;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Updates aimed at a handler other than the open one (field_7512) are ignored, since the
        // slot index would point into a different slot list.
        if (packet.method_11452() != client.field_1724.field_7512.field_7763) return;
        class_1703 handler = client.field_1724.field_7512;
        // Keeps the method_7611 lookup within field_7761; a negative or too-large index ends the
        // hook.
        if (packet.method_11450() < 0 || packet.method_11450() >= handler.field_7761.size()) return;
        class_1735 slot = handler.method_7611(packet.method_11450());
        if (slot.field_7871 != client.field_1724.method_31548()) return; // Only continue logic when the given update was affecting the player inventory!
        // Stored before the packet is applied, so the TAIL hook can compare it with the slot's
        // state afterwards.
        newItem = slot.method_7677().method_7960();
    }

    @Inject(method = "onScreenHandlerSlotUpdate", at = @At("TAIL"))
    private void afterSlotUpdate(class_2653 packet, CallbackInfo ci) {
        if (newItem && ConfigManager.getCachedConfig().enabledForScenarios.pickingUpItem) {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;

            // These are the HEAD hook's checks again, now run against the state after the update
            // was applied.
            if (packet.method_11452() != client.field_1724.field_7512.field_7763) return;
            class_1703 handler = client.field_1724.field_7512;
            if (packet.method_11450() < 0 || packet.method_11450() >= handler.field_7761.size()) return;
            class_1735 slot = handler.method_7611(packet.method_11450());
            if (slot.field_7871 != client.field_1724.method_31548()) return; // Only continue logic when the given update was affecting the player inventory!
            if (slot instanceof class_1734) return; // Crafting result slots are skipped
            if (slot.method_7677().method_7960()) return;

            // While a crafted result is awaited, matching stacks only lower the count. With
            // expectedCraftingItemCount at 2, the first match leaves 1 and the second leaves 0 and
            // resets the crafting state. Neither match reaches assignItem.
            if (HotbarAssignmentManager.expectedCraftingItem != null) {
                if (slot.method_7677().method_31574(HotbarAssignmentManager.expectedCraftingItem)) {
                    HotbarConfigurator.LOGGER.debug("Found crafted item stack " + slot.method_7677());
                    HotbarAssignmentManager.expectedCraftingItemCount--;
                    if (HotbarAssignmentManager.expectedCraftingItemCount <= 0) {
                        HotbarAssignmentManager.resetDoingInventoryCraftingCalculations();
                    }
                    return;
                }
            }

            HotbarAssignmentManager assignmentManager = new HotbarAssignmentManager(client.field_1724.method_31548(), slot, HotbarAssignmentManager.ActionType.ITEM_PICKING_UP, client.field_1724.field_7512, true, false);
            assignmentManager.assignItem();
        }
    }
}
