// Stand-in for the game's MutableText (class_5250): a literal text.
package net.minecraft;

public record class_5250(String getString) implements class_2561 {
}
