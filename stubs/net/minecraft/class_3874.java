// Stand-in for the game's SmokerScreen (class_3874).
package net.minecraft;

public class class_3874 extends class_465<ContainerScreenHandler> {
    public class_3874(ContainerScreenHandler handler) {
        super(handler);
    }
}
