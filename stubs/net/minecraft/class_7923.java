// Stand-in for the game's Registries (class_7923): the item registry.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>();

    static {
        class_1802.register(field_41178);
    }
}
