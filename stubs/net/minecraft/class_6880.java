// Stand-in for the game's RegistryEntry (class_6880): a registered value with its key; entries with the same key are equal.
package net.minecraft;

import java.util.Optional;

public final class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    /** getKey */
    public Optional<class_5321<T>> method_40230() {
        return Optional.of(key);
    }

    /** value */
    public T comp_349() {
        return value;
    }

    /** getIdAsString */
    public String method_55840() {
        return key.method_29177().toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_6880<?> other && other.key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
