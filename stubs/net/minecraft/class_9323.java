// Stand-in for the game's ComponentMap (class_9323): component values by type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_9323 {
    public static final class_9323 EMPTY = new class_9323(Map.of());
    private final Map<class_9331<?>, Object> values;

    private class_9323(Map<class_9331<?>, Object> values) {
        this.values = values;
    }

    /** get: the value, or null when absent */
    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<T> type) {
        return (T) values.get(type);
    }

    /** A copy with one more value. */
    class_9323 with(class_9331<?> type, Object value) {
        return merge(new class_9323(Map.of(type, value)));
    }

    /** A copy with the values of other on top. */
    class_9323 merge(class_9323 other) {
        Map<class_9331<?>, Object> copy = new HashMap<>(values);
        copy.putAll(other.values);
        return new class_9323(copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9323 other && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
