// Stand-in for the game's PotionItem (class_1812).
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812() {
        super(1, 0);
    }
}
