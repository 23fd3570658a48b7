// Stand-in for the game's GenericContainerScreen (class_476).
package net.minecraft;

public class class_476 extends class_465<ContainerScreenHandler> {
    public class_476(ContainerScreenHandler handler) {
        super(handler);
    }
}
