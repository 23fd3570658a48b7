// Stand-in for the game's Items (class_1802): the items the tests and the example use, with the game's values.
package net.minecraft;

import java.util.List;

final class class_1802 {
    /** Tool materials: attack damage, mining speed, durability. */
    private record Material(String prefix, float attackDamage, float speed, int durability) implements class_1832 {
        public float method_8027() {
            return speed;
        }

        public float method_8028() {
            return attackDamage;
        }
    }

    static void register(class_7922<class_1792> registry) {
        registry.add("air", new class_1792(64, 0));
        for (Material m : List.of(new Material("wooden", 0, 2, 59), new Material("stone", 1, 4, 131),
                new Material("iron", 2, 6, 250), new Material("golden", 0, 12, 32),
                new Material("diamond", 3, 8, 1561), new Material("netherite", 4, 9, 2031))) {
            for (String kind : List.of("sword", "axe", "pickaxe", "shovel", "hoe")) {
                // Tools get only a material and durability, with no default components such as
                // attribute modifiers, and each goes in just one tag such as minecraft:swords,
                // while the game puts tools in more tags than that.
                class_1792 tool = kind.equals("sword") ? new class_1829(m, m.durability)
                        : kind.equals("axe") ? new class_1743(m, m.durability) : new class_1831(m, m.durability);
                add(registry, m.prefix + "_" + kind, tool, "minecraft:" + kind + "s");
            }
        }
        // Armor: name, durability multiplier, protection feet/legs/chest/head, toughness.
        Object[][] armor = {{"leather", 5, 1, 2, 3, 1, 0f}, {"chainmail", 15, 1, 4, 5, 2, 0f}, {"iron", 15, 2, 5, 6, 2, 0f},
                {"golden", 7, 1, 3, 5, 2, 0f}, {"diamond", 33, 3, 6, 8, 3, 2f}, {"netherite", 37, 3, 6, 8, 3, 3f}};
        String[][] pieces = {{"boots", "foot_armor"}, {"leggings", "leg_armor"}, {"chestplate", "chest_armor"}, {"helmet", "head_armor"}};
        int[] baseDurability = {13, 15, 16, 11};
        for (Object[] a : armor) {
            for (int i = 0; i < 4; i++) {
                // Armor keeps only protection, toughness and slot, while the game's armor also has
                // knockback resistance, which is above zero for netherite.
                add(registry, a[0] + "_" + pieces[i][0], new class_1738(class_1304.values()[i], (int) a[2 + i], (float) a[6],
                        baseDurability[i] * (int) a[1]), "minecraft:" + pieces[i][1]);
            }
        }
        int[] durabilities = {432, 336, 384, 465, 250, 500, 64, 64, 238};
        String[] damageable = {"elytra", "shield", "bow", "crossbow", "trident", "mace", "fishing_rod", "flint_and_steel", "shears"};
        for (int i = 0; i < damageable.length; i++) add(registry, damageable[i], new class_1792(1, durabilities[i]));
        for (String id : List.of("totem_of_undying", "water_bucket", "lava_bucket")) add(registry, id, new class_1792(1, 0));
        for (String id : List.of("ender_pearl", "bucket")) add(registry, id, new class_1792(16, 0));
        for (String id : List.of("firework_rocket", "crafting_table", "cobblestone", "dirt", "netherrack", "oak_log",
                "oak_planks", "stick", "torch")) add(registry, id, new class_1792(64, 0));
        for (String id : List.of("potion", "splash_potion", "lingering_potion")) add(registry, id, new class_1812());
        food(registry, "bread", 64, 5, 6f, false);
        food(registry, "cooked_beef", 64, 8, 12.8f, false);
        food(registry, "apple", 64, 4, 2.4f, false);
        food(registry, "carrot", 64, 3, 3.6f, false);
        food(registry, "suspicious_stew", 1, 6, 7.2f, true);
        food(registry, "rotten_flesh", 64, 4, 0.8f, false, effect(class_1294.HUNGER, 600, 0, 0.8f));
        food(registry, "poisonous_potato", 64, 2, 1.2f, false, effect(class_1294.field_5899, 100, 0, 0.6f));
        food(registry, "golden_apple", 64, 4, 9.6f, true, effect(class_1294.REGENERATION, 100, 1, 1f),
                effect(class_1294.ABSORPTION, 2400, 0, 1f));
        food(registry, "enchanted_golden_apple", 64, 4, 9.6f, true, effect(class_1294.REGENERATION, 400, 1, 1f),
                effect(class_1294.RESISTANCE, 6000, 0, 1f), effect(class_1294.FIRE_RESISTANCE, 6000, 0, 1f),
                effect(class_1294.ABSORPTION, 2400, 3, 1f));
    }

    private static void add(class_7922<class_1792> registry, String id, class_1792 item, String... tags) {
        registry.add(id, item);
        item.tags.addAll(List.of(tags));
    }

    private static void food(class_7922<class_1792> registry, String id, int maxCount, int nutrition, float saturation,
                             boolean canAlwaysEat, class_4174.class_9423... effects) {
        class_1792 item = new class_1792(maxCount, 0);
        item.components = item.components.with(class_9334.field_50075, new class_4174(nutrition, saturation, canAlwaysEat, List.of(effects)));
        add(registry, id, item);
    }

    private static class_4174.class_9423 effect(class_6880<class_1291> type, int duration, int amplifier, float probability) {
        return new class_4174.class_9423(new class_1293(type, duration, amplifier), probability);
    }
}
