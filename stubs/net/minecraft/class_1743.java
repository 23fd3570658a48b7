// Stand-in for the game's AxeItem (class_1743).
package net.minecraft;

public class class_1743 extends class_1831 {
    public class_1743(class_1832 material, int maxDamage) {
        super(material, maxDamage);
    }
}
