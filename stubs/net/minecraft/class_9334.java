// Stand-in for the game's DataComponentTypes (class_9334): the components the mod reads.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_4174> field_50075 = new class_9331<>("minecraft:food");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("minecraft:potion_contents");
}
