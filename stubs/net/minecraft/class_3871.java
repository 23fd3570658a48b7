// Stand-in for the game's BlastFurnaceScreen (class_3871).
package net.minecraft;

public class class_3871 extends class_465<ContainerScreenHandler> {
    public class_3871(ContainerScreenHandler handler) {
        super(handler);
    }
}
