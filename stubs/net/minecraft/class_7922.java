// Stand-in for the game's DefaultedRegistry (class_7922): values by id, the first one added is the default.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_7922<T> implements class_2378<T> {
    private final Map<String, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private T defaultValue;

    void add(String path, T value) {
        class_2960 id = class_2960.method_12829(path);
        byId.put(id.toString(), value);
        ids.put(value, id);
        if (defaultValue == null) defaultValue = value;
    }

    /** The value registered under this id, or the default. */
    public T get(String id) {
        return byId.getOrDefault(class_2960.method_12829(id).toString(), defaultValue);
    }

    @Override
    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, ids.get(defaultValue));
    }
}
