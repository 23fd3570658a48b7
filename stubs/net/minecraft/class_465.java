// Stand-in for the game's HandledScreen (class_465): a screen over a handler, whose slot clicks go through the interaction manager.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected final T handler;

    public class_465(T handler) {
        this.handler = handler;
    }

    /** getScreenHandler */
    public T method_17577() {
        return handler;
    }

    /** onMouseClick: sends the click to the server through the interaction manager. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        class_310 client = class_310.method_1551();
        client.field_1761.method_2906(handler.field_7763, slot != null ? slot.field_7874 : slotId, button, actionType, client.field_1724);
    }

    /** A mouse click on the slot with this id, as the screen handles it. */
    public void clickSlot(int slotId, int button, class_1713 actionType) {
        method_2383(handler.method_7611(slotId), slotId, button, actionType);
    }
}
