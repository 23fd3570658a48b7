// Stand-in for the game's ToolItem (class_1831): an item made of a tool material.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1832 material;

    public class_1831(class_1832 material, int maxDamage) {
        super(1, maxDamage);
        this.material = material;
    }

    /** getMaterial */
    public class_1832 method_8022() {
        return material;
    }
}
