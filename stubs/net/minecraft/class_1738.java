// Stand-in for the game's ArmorItem (class_1738): protection, toughness and the slot it is worn in.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slot;
    private final int protection;
    private final float toughness;

    public class_1738(class_1304 slot, int protection, float toughness, int maxDamage) {
        super(1, maxDamage);
        this.slot = slot;
        this.protection = protection;
        this.toughness = toughness;
    }

    /** getProtection */
    public int method_7687() {
        return protection;
    }

    /** getToughness */
    public float method_26353() {
        return toughness;
    }

    /** getSlotType */
    public class_1304 method_7685() {
        return slot;
    }
}
