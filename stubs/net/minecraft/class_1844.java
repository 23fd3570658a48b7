// Stand-in for the game's PotionContentsComponent (class_1844): the effects of a potion.
package net.minecraft;

import java.util.List;

public record class_1844(List<class_1293> effects) {
    /** getEffects */
    public Iterable<class_1293> method_57397() {
        return effects;
    }
}
