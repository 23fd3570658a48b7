// Stand-in for the game's RegistryKeys (class_7924).
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.of("minecraft:root", "minecraft:item");
}
