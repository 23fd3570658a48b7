// Stand-in for the game's StatusEffectInstance (class_1293): an effect with duration (ticks) and amplifier.
package net.minecraft;

public record class_1293(class_6880<class_1291> type, int duration, int amplifier) {
    /** getEffectType */
    public class_6880<class_1291> method_5579() {
        return type;
    }

    /** getDuration */
    public int method_5584() {
        return duration;
    }

    /** getAmplifier */
    public int method_5578() {
        return amplifier;
    }

    /** equals: the same effect type */
    public boolean method_55654(class_6880<class_1291> effect) {
        return type.equals(effect);
    }
}
