// Stand-in for the game's ItemEnchantmentsComponent (class_9304): enchantment levels of a stack.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
    private final Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();

    /** getEnchantments */
    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    /** getLevel: 0 when absent */
    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /** getSize */
    public int method_57541() {
        return levels.size();
    }

    /** isEmpty */
    public boolean method_57543() {
        return levels.isEmpty();
    }

    /**
     * Changes the levels in place, while the game's component cannot be changed and new levels go
     * through its builder.
     */
    void set(class_5321<class_1887> key, int level) {
        levels.put(new class_6880<>(key, new class_1887()), level);
    }

    class_9304 copy() {
        class_9304 copy = new class_9304();
        copy.levels.putAll(levels);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9304 other && other.levels.equals(levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }
}
