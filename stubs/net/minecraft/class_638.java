// Stand-in for the game's ClientWorld (class_638).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(String dimension) {
        super(dimension);
    }
}
