// Stand-in for the game's ItemStack (class_1799): an item with count, damage, enchantments and its own components.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_7923.field_41178.get("minecraft:air"), 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private class_9304 enchantments = new class_9304();
    private class_9323 components = class_9323.EMPTY;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** A stack of the registered item with this id. */
    public class_1799(String id, int count) {
        this(class_7923.field_41178.get(id), count);
    }

    public class_1792 method_7909() {
        return item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return count <= 0 || item == EMPTY.item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** getMaxCount */
    public int method_7914() {
        // Reads only the item's max count and ignores the stack's own components, unlike the game,
        // where a stack can carry its own max stack size; method_7936 likewise reads only the
        // item's max damage.
        return item.maxCount;
    }

    /** getMaxDamage */
    public int method_7936() {
        return item.maxDamage;
    }

    /** getDamage */
    public int method_7919() {
        // Returns the stored damage as it is, while the game clamps it to between 0 and the max
        // damage.
        return damage;
    }

    /** isDamaged */
    public boolean method_7986() {
        return item.maxDamage > 0 && damage > 0;
    }

    /** isIn */
    public boolean method_31573(class_6862<class_1792> tag) {
        return item.tags.contains(tag.id().toString());
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return item == other;
    }

    /** contains */
    public boolean method_57826(class_9331<?> type) {
        return method_57353().method_57829(type) != null;
    }

    /** getComponents: the item's defaults with the stack's own on top */
    public class_9323 method_57353() {
        return item.components.merge(components);
    }

    /** getEnchantments */
    public class_9304 method_58657() {
        return enchantments;
    }

    /** areItemsAndComponentsEqual */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item && a.damage == b.damage && a.enchantments.equals(b.enchantments) && a.components.equals(b.components);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public class_1799 withDamage(int damage) {
        this.damage = damage;
        return this;
    }

    public class_1799 enchant(class_5321<class_1887> enchantment, int level) {
        enchantments.set(enchantment, level);
        return this;
    }

    public <T> class_1799 with(class_9331<T> type, T value) {
        components = components.with(type, value);
        return this;
    }

    public class_1799 copyWithCount(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.enchantments = enchantments.copy();
        copy.components = components;
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + item;
    }
}
