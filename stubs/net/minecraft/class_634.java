// Stand-in for the game's ClientPlayNetworkHandler (class_634): applies what the server sends.
package net.minecraft;

public class class_634 {
    /** onScreenHandlerSlotUpdate: sets the slot of the current handler (or the player's own) when the sync id matches. */
    public void method_11109(class_2653 packet) {
        class_1657 player = class_310.method_1551().field_1724;
        class_1703 handler = packet.method_11452() == player.field_7512.field_7763 ? player.field_7512
                : packet.method_11452() == 0 ? player.field_7498 : null;
        if (handler != null && packet.method_11450() >= 0 && packet.method_11450() < handler.field_7761.size()) {
            handler.setStackInSlot(packet.method_11450(), packet.method_11449());
        }
    }
}
