// Stand-in for the game's Enchantments (class_1893): the key of each enchantment.
package net.minecraft;

public class class_1893 {
    /**
     * There is no key for vanishing_curse, which the game's Enchantments does define.
     */
    public static final class_5321<class_1887> field_9111 = of("protection"), field_9095 = of("fire_protection"),
            field_9129 = of("feather_falling"), field_9107 = of("blast_protection"), field_9096 = of("projectile_protection"),
            field_9127 = of("respiration"), field_9105 = of("aqua_affinity"), field_9097 = of("thorns"),
            field_9128 = of("depth_strider"), field_9122 = of("frost_walker"), field_9113 = of("binding_curse"),
            field_23071 = of("soul_speed"), field_38223 = of("swift_sneak"), field_9118 = of("sharpness"),
            field_9123 = of("smite"), field_9112 = of("bane_of_arthropods"), field_9121 = of("knockback"),
            field_9124 = of("fire_aspect"), field_9110 = of("looting"), field_9115 = of("sweeping_edge"),
            field_9131 = of("efficiency"), field_9099 = of("silk_touch"), field_9119 = of("unbreaking"),
            field_9130 = of("fortune"), field_9103 = of("power"), field_9116 = of("punch"), field_9126 = of("flame"),
            field_9125 = of("infinity"), field_9114 = of("luck_of_the_sea"), field_9100 = of("lure"),
            field_9120 = of("loyalty"), field_9106 = of("impaling"), field_9104 = of("riptide"),
            field_9117 = of("channeling"), field_9108 = of("multishot"), field_9098 = of("quick_charge"),
            field_9132 = of("piercing"), field_50157 = of("density"), field_50158 = of("breach"),
            field_50159 = of("wind_burst"), field_9101 = of("mending");

    private static class_5321<class_1887> of(String id) {
        return class_5321.of("minecraft:enchantment", id);
    }
}
