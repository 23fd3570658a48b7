// Stand-in for the game's ToolMaterial (class_1832).
package net.minecraft;

public interface class_1832 {
    /** getMiningSpeedMultiplier */
    float method_8027();

    /** getAttackDamage */
    float method_8028();
}
