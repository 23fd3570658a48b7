// Stand-in for the game's FoodComponent (class_4174): nutrition, saturation, can-always-eat and the effects eating may give.
package net.minecraft;

import java.util.List;

public record class_4174(int comp_2491, float comp_2492, boolean comp_2493, List<class_4174.class_9423> comp_2495) {
    /** StatusEffectEntry: an effect and the probability of getting it. */
    public record class_9423(class_1293 comp_2496, float comp_2497) {
    }
}
