// Stand-in for the game's Item (class_1792): max count, max damage, the tags it is in and its default components.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1792 {
    final int maxCount;
    final int maxDamage;
    final Set<String> tags = new HashSet<>();
    class_9323 components = class_9323.EMPTY;

    public class_1792(int maxCount, int maxDamage) {
        this.maxCount = maxDamage > 0 ? 1 : maxCount;
        this.maxDamage = maxDamage;
    }

    /** getComponents: the item's default components */
    public class_9323 method_57347() {
        return components;
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).toString();
    }
}
