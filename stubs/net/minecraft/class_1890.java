// Stand-in for the game's EnchantmentHelper (class_1890).
package net.minecraft;

public class class_1890 {
    /** getEnchantments */
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_58657();
    }
}
