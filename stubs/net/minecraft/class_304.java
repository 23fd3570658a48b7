// Stand-in for the game's KeyBinding (class_304): counts the presses of its key until they are read.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> BY_KEY = new HashMap<>();
    private final String translationKey;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 boundKey;
    private int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.defaultKey = type.createFromCode(code);
        setBoundKey(defaultKey);
    }

    /** wasPressed: true once for each press not yet read */
    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }

    /** onKeyPressed */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) binding.field_1661++;
    }

    public void setBoundKey(class_3675.class_306 key) {
        BY_KEY.remove(boundKey, this);
        boundKey = key;
        if (key.code() != -1) BY_KEY.put(key, this);
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_3675.class_306 getDefaultKey() {
        return defaultKey;
    }
}
