// Stand-in for the game's FurnaceScreen (class_3873).
package net.minecraft;

public class class_3873 extends class_465<ContainerScreenHandler> {
    public class_3873(ContainerScreenHandler handler) {
        super(handler);
    }
}
