// Stand-in for the game's World (class_1937): the dimension it is.
package net.minecraft;

public class class_1937 {
    private final class_5321<class_1937> key;

    public class_1937(String dimension) {
        key = class_5321.of("minecraft:dimension", dimension);
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return key;
    }
}
