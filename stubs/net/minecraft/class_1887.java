// Stand-in for the game's Enchantment (class_1887); the mod uses it as a type only.
package net.minecraft;

public class class_1887 {
}
