/*
 * Intercepts slot clicks on handled screens before default handling. For action type field_7794 on
 * a slot where method_7681 holds, HotbarAssignmentManager places the item and the original click
 * is cancelled. On a class_490 screen only slot ids 0 and 9 to 35 are taken, under
 * quickMovePlayerInventory, and every other click there runs normally. On other screens the slot
 * must belong to something other than the player's inventory, and checkConfig picks the enabling
 * flag from the screen type.
 */
package net.callelin.hotbarconfigurator.mixin;

import net.callelin.hotbarconfigurator.manager.HotbarAssignmentManager;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_3871;
import net.minecraft.class_3873;
import net.minecraft.class_3874;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_479;
import net.minecraft.class_490;
import net.minecraft.class_495;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class HandledScreenMixin {
    @Inject(method = "onMouseClick(Lnet/minecraft/screen/slot/Slot;IILnet/minecraft/screen/slot/SlotActionType;)V", at = @At("HEAD"), cancellable = true)
    private void beforeOnMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType, CallbackInfo ci) {
        if (slot != null && actionType == class_1713.field_7794 && slot.method_7681()) {
            class_310 client = class_310.method_1551();
            // Without field_1724 or field_1761 the hook returns without cancelling, so the click
            // is handled as usual.
            if (client.field_1724 == null || client.field_1761 == null) return;
            // Cast through Object because the mixin class is not a class_465 at compile time; at
            // runtime this is the target screen.
            class_465<?> self = ((class_465<?>) (Object) this);

            // Slot id 0 and ids 9 to 35 qualify; ids 1 to 8 and 36 or above fall through to the
            // return below.
            if (self instanceof class_490 && ConfigManager.getCachedConfig().enabledForScenarios.quickMovePlayerInventory && ((slotId >= 9 && slotId < 36) || slotId == 0)) {
                HotbarAssignmentManager assignmentManager = new HotbarAssignmentManager(client.field_1724.method_31548(), slot, HotbarAssignmentManager.ActionType.PLAYER_INVENTORY, self.method_17577(), true, true);
                assignmentManager.assignItem();
                // Cancelling keeps the default handler from also processing the click after
                // assignItem has run.
                ci.cancel();
                return;
            }

            if (self instanceof class_490) return; // Don't reconfigure hotbar on player inventory clicks

            // Clicks on the player's own slots inside a container screen pass through unchanged.
            if (slot.field_7871 != client.field_1724.method_31548() && checkConfig(self, slotId)) {
                HotbarAssignmentManager assignmentManager = new HotbarAssignmentManager(client.field_1724.method_31548(), slot, HotbarAssignmentManager.ActionType.OTHER, self.method_17577(), false);
                assignmentManager.assignItem();
                ci.cancel();
                return;
            }
        }
    }

    /**
     * The first matching screen type decides. For class_479 the slot index must also be 0, so slot
     * 5 there returns false whatever the flag says. Screens not listed use quickMoveOther.
     */
    @Unique
    private boolean checkConfig(class_465<?> screen, int slotIndex) {
        if (screen instanceof class_476) {
            return ConfigManager.getCachedConfig().enabledForScenarios.quickMoveGenericContainers;
        } else if (screen instanceof class_3873 || screen instanceof class_3871 || screen instanceof class_3874) {
            return ConfigManager.getCachedConfig().enabledForScenarios.quickMoveFurnaces;
        } else if (screen instanceof class_495) {
            return ConfigManager.getCachedConfig().enabledForScenarios.quickMoveShulkerBoxes;
        } else if (screen instanceof class_479) {
            return slotIndex == 0 && ConfigManager.getCachedConfig().enabledForScenarios.quickMoveCraftingTable;
        }
        return ConfigManager.getCachedConfig().enabledForScenarios.quickMoveOther;
    }
}
