// Stand-in for the game's ClientPlayerInteractionManager (class_636): performs a click on the player's current handler.
package net.minecraft;

public class class_636 {
    /** clickSlot */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (player.field_7512.field_7763 == syncId) {
            player.field_7512.onSlotClick(slotId, button, actionType, player.method_31548());
        }
    }
}
