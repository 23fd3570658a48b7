// Stand-in for the game's ShulkerBoxScreen (class_495).
package net.minecraft;

public class class_495 extends class_465<ContainerScreenHandler> {
    public class_495(ContainerScreenHandler handler) {
        super(handler);
    }
}
