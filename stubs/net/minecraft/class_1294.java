// Stand-in for the game's StatusEffects (class_1294): poison, which the mod names, and the effects the stand-in items give.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5899 = of("poison", class_4081.field_18272);
    public static final class_6880<class_1291> HUNGER = of("hunger", class_4081.field_18272);
    public static final class_6880<class_1291> REGENERATION = of("regeneration", class_4081.field_18271);
    public static final class_6880<class_1291> ABSORPTION = of("absorption", class_4081.field_18271);
    public static final class_6880<class_1291> RESISTANCE = of("resistance", class_4081.field_18271);
    public static final class_6880<class_1291> FIRE_RESISTANCE = of("fire_resistance", class_4081.field_18271);

    private static class_6880<class_1291> of(String id, class_4081 category) {
        return new class_6880<>(class_5321.of("minecraft:mob_effect", id), new class_1291(category));
    }
}
