/*
 * Static helpers that parse "id|enchantments" slot-entry strings, match stacks against item ids,
 * item tags and bundled JSON tag lists, decide whether a candidate stack should replace an
 * equipped one, and move stacks between slots through the client's interaction manager. The
 * replacement decision starts in checkIfBetterItem, which picks a tool, armor, same-id or food
 * path. Tools, armor and most same-id items end in isBetterItem, which ranks by a durability
 * threshold, then by material, then by an ordered enchantment list, then by enchantment count.
 * Food and suspicious stew go through a numeric score instead. Two static maps cache tag lookups
 * by the exact input string and are not cleared anywhere in this class. The slot-moving methods
 * only log a warning when the client has no player or interaction manager.
 */
package net.callelin.hotbarconfigurator.manager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.callelin.hotbarconfigurator.HotbarConfigurator;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1832;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_4081;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.apache.commons.lang3.tuple.Pair;

public class Helper {
    /**
     * Selects which configured minimum durability isBetterItem applies: TOOL and ARMOR read their
     * own config values, and FOOD falls to the default of 0.
     */
    protected enum ItemType { TOOL, ARMOR, FOOD }
    /**
     * Keyed by the raw string including any leading '#', so "#a:b" and "a:b" are cached separately
     * even though they build the same tag. Null results are stored too, so an unparseable id is
     * parsed only once.
     */
    private static final Map<String, class_6862<class_1792>> TAG_CACHE = new HashMap<>();
    /**
     * Holds the item id strings read from a bundled tag JSON. An empty set is stored for malformed
     * ids, and the set built so far is stored after a missing file or a failed read, so each
     * problem string is looked up and warned about once.
     */
    private static final Map<String, Set<String>> CUSTOM_TAG_CACHE = new HashMap<>();

    /**
     * A cache hit returns the stored set itself, so callers share one instance per tag string.
     */
    public static Set<String> getCustomTagItems(String tagString) {
        if (CUSTOM_TAG_CACHE.containsKey(tagString)) return CUSTOM_TAG_CACHE.get(tagString);

        String cleanId = tagString.startsWith("#") ? tagString.substring(1) : tagString;
        // The id must split into exactly two parts on ':'. "hotbarconfigurator:food" gives a
        // namespace and a path, while "abc" or "a:b:c" cache an empty set without touching
        // resources.
        String[] parts = cleanId.split(":");
        if (parts.length != 2) {
            CUSTOM_TAG_CACHE.put(tagString, Collections.emptySet());
            return Collections.emptySet();
        }

        // For example, "#hotbarconfigurator:tools" becomes
        // "/data/hotbarconfigurator/tags/item/tools.json", loaded from the classpath next to this
        // class.
        String resourcePath = "/data/" + parts[0] + "/tags/item/" + parts[1] + ".json";
        Set<String> items = new HashSet<>();

        try (InputStream in = Helper.class.getResourceAsStream(resourcePath)) {
            if (in != null) {
                JsonObject root = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
                JsonArray values = root.getAsJsonArray("values");
                if (values != null) {
                    // Each element is read with getAsString. A non-string element throws, the
                    // catch below logs it, and the ids added before the failure stay in the set
                    // that is cached.
                    for (JsonElement e : values) items.add(e.getAsString());
                }
            } else {
                HotbarConfigurator.LOGGER.warn("Custom tag file not found: {}", resourcePath);
            }
        } catch (Exception ex) {
            HotbarConfigurator.LOGGER.warn("Failed to load custom tag {}: {}", tagString, ex.getMessage());
        }

        // Reached on success, on a missing file and after a caught exception, so a failed load is
        // not retried for the same string.
        CUSTOM_TAG_CACHE.put(tagString, items);
        return items;
    }

    /**
     * Strips one leading '#', parses the rest with class_2960.method_12829 and builds a tag key
     * under class_7924.field_41197. The result is null when that parse returns null, and the null
     * is cached.
     */
    public static class_6862<class_1792> getItemTag(String tagString) {
        if (TAG_CACHE.containsKey(tagString))
            return TAG_CACHE.get(tagString);

        String cleanId = tagString.startsWith("#") ? tagString.substring(1) : tagString;
        class_2960 tagId = class_2960.method_12829(cleanId);
        class_6862<class_1792> tag = (tagId != null) ? class_6862.method_40092(class_7924.field_41197, tagId) : null;
        TAG_CACHE.put(tagString, tag);
        return tag;
    }

    /**
     * The "#hotbarconfigurator:food" special case and the "#hotbarconfigurator:" JSON lists are
     * tried first. Any other '#' string, and a custom one that missed, falls through to a registry
     * tag lookup. Strings without '#' must equal the stack's full registry id.
     */
    public static boolean stackMatchesIdOrTag(String idToCheck, class_1799 stack) {
        // A blank id acts as a wildcard that accepts any stack, including whatever stack is passed
        // in.
        if (idToCheck.isBlank()) return true;
        String stackId = class_7923.field_41178.method_10221(stack.method_7909()).toString();

        if (idToCheck.startsWith("#")) {
            // This pseudo-tag matches by component rather than by list: any stack carrying
            // class_9334.field_50075 counts, whatever its JSON file says.
            if (idToCheck.equals("#hotbarconfigurator:food") &&
                    stack.method_57826(class_9334.field_50075)) return true;

            if (idToCheck.startsWith("#hotbarconfigurator:")) {
                Set<String> customTag = getCustomTagItems(idToCheck);
                // A custom tag that does not list the stack is not final; the registry tag check
                // below still gets a chance to match.
                if (customTag != null && customTag.contains(stackId)) return true;
            }

            class_6862<class_1792> tag = getItemTag(idToCheck);
            return tag != null && stack.method_31573(tag);
        }

        // This is a full string comparison, so "bow" does not match a stack whose id is
        // "minecraft:bow".
        return idToCheck.equals(stackId);
    }

    /**
     * Determines whether the new item should replace the equipped item
     * @param newItem Item to check
     * @param equippedItem Item to check against
     * @param newItemId new item string id
     * @param equippedItemId equipped item string id
     * @param bypassConfig Flag to check whether to ignore if corresponding itemReplacement config is set to false
     * @return True if the new item has to replace the current item, false otherwise
     */
    protected static boolean checkIfBetterItem(class_1799 newItem, class_1799 equippedItem, String newItemId, String equippedItemId, boolean bypassConfig) {
        boolean betterItem = false;
        HotbarConfiguratorConfig config = ConfigManager.getCachedConfig();

        // The config flag sits inside each else-if condition. For example, with tools disabled,
        // two stacks sharing a tool tag skip the first branch and are tested by the later
        // branches. With equal ids and no special id they end false; with different ids they reach
        // the food path, which yields false when either item lacks a food component.
        if (areTheSameTool(newItem, equippedItem) && (bypassConfig || config.replaceWeakerItems.tools))
            betterItem = isBetterTool(newItem, equippedItem);
        else if (areTheSameArmor(newItem, equippedItem) && (bypassConfig || config.replaceWeakerItems.armor))
            betterItem = isBetterArmor(newItem, equippedItem);
        else if (newItemId.equals(equippedItemId)) {
            // Only the listed ids get a same-id comparison. Each passes its own priority
            // enchantment list and strongerMaterial 0, so material never decides these items.
            if (newItemId.equals("minecraft:elytra") && (bypassConfig || config.replaceWeakerItems.armor)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.ARMOR, 0, new ArrayList<>(), new ArrayList<>());
            } else if ((newItemId.equals("minecraft:shield") || newItemId.equals("minecraft:flint_and_steel")) && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, new ArrayList<>(), new ArrayList<>());
            } else if (newItemId.equals("minecraft:shears") && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, List.of(class_1893.field_9131), new ArrayList<>());
            } else if (newItemId.equals("minecraft:bow") && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, List.of(class_1893.field_9103, class_1893.field_9125, class_1893.field_9126), List.of(class_1893.field_9116));
            } else if (newItemId.equals("minecraft:crossbow") && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, List.of(class_1893.field_9098, class_1893.field_9108, class_1893.field_9132), new ArrayList<>());
            } else if (newItemId.equals("minecraft:trident") && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, List.of(class_1893.field_9120, class_1893.field_9104, class_1893.field_9106, class_1893.field_9117), new ArrayList<>());
            } else if (newItemId.equals("minecraft:mace") && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, List.of(class_1893.field_50157, class_1893.field_50159, class_1893.field_50158, class_1893.field_9123, class_1893.field_9112, class_1893.field_9124), new ArrayList<>());
            } else if (newItemId.equals("minecraft:fishing_rod") && (bypassConfig || config.replaceWeakerItems.tools)) {
                betterItem = isBetterItem(newItem, equippedItem, ItemType.TOOL, 0, List.of(class_1893.field_9114, class_1893.field_9100), new ArrayList<>());
            } else if (newItemId.equals("minecraft:suspicious_stew") && (bypassConfig || config.replaceWeakerItems.food)) {
                // Reads the food component from each stack's own components rather than from the
                // item defaults used in the branch below, so two stews with different contents can
                // score differently.
                betterItem = isBetterFood(newItem.method_57353().method_57829(class_9334.field_50075),
                        equippedItem.method_57353().method_57829(class_9334.field_50075));
            }
        } else {
            // Food values come from the item's default components, so two stacks of the same item
            // score the same here.
            class_4174 newFood = newItem.method_7909().method_57347().method_57829(class_9334.field_50075);
            class_4174 equippedFood = equippedItem.method_7909().method_57347().method_57829(class_9334.field_50075);

            if ((bypassConfig || config.replaceWeakerItems.food) && newFood != null && equippedFood != null) {
                // Shortcut to prevent replacing regular food with golden apples
                if (!config.replaceWeakerItems.allowGoldenApplesToReplaceFood) {
                    // This check ignores bypassConfig; only allowGoldenApplesToReplaceFood lifts
                    // it. An apple replacing another apple still goes through the normal score
                    // comparison.
                    boolean isNewApple = newItemId.equals("minecraft:golden_apple") || newItemId.equals("minecraft:enchanted_golden_apple");
                    boolean isOldApple = equippedItemId.equals("minecraft:golden_apple") || equippedItemId.equals("minecraft:enchanted_golden_apple");

                    if (isNewApple && !isOldApple) return false;
                }

                betterItem = isBetterFood(newFood, equippedFood);
            }
        }

        return betterItem;
    }

    /**
     * True when both stacks carry the same one of five item tags from class_3489. Sharing any one
     * tag is enough, and a stack in none of them never matches.
     */
    private static boolean areTheSameTool(class_1799 tool1, class_1799 tool2) {
        return (tool1.method_31573(class_3489.field_42611) && tool2.method_31573(class_3489.field_42611)) ||
                (tool1.method_31573(class_3489.field_42612) && tool2.method_31573(class_3489.field_42612)) ||
                (tool1.method_31573(class_3489.field_42614) && tool2.method_31573(class_3489.field_42614)) ||
                (tool1.method_31573(class_3489.field_42615) && tool2.method_31573(class_3489.field_42615)) ||
                (tool1.method_31573(class_3489.field_42613) && tool2.method_31573(class_3489.field_42613));
    }

    /**
     * Same pattern as areTheSameTool, over four class_3489 tags. A match here is what lets
     * isBetterArmor cast both items to class_1738.
     */
    private static boolean areTheSameArmor(class_1799 armor1, class_1799 armor2) {
        return (armor1.method_31573(class_3489.field_48297) && armor2.method_31573(class_3489.field_48297)) ||
                (armor1.method_31573(class_3489.field_48296) && armor2.method_31573(class_3489.field_48296)) ||
                (armor1.method_31573(class_3489.field_48295) && armor2.method_31573(class_3489.field_48295)) ||
                (armor1.method_31573(class_3489.field_48294) && armor2.method_31573(class_3489.field_48294));
    }

    /**
     * Ranks in fixed order and returns at the first deciding step: durability threshold, then
     * strongerMaterial (1 for new, -1 for equipped, 0 for undecided), then enchantment levels in
     * list order, then enchantment count. Ties on everything return false, so the equipped item
     * stays.
     */
    protected static boolean isBetterItem(class_1799 newItem, class_1799 equippedItem, ItemType itemType, int strongerMaterial, List<class_5321<class_1887>> beforeMendingAndUnbreakingEnchantmentsCheck, List<class_5321<class_1887>> afterMendingAndUnbreakingEnchantmentsCheck) {
        // Remaining durability is method_7936 minus method_7919 for each stack.
        int newItemDurability = newItem.method_7936() - newItem.method_7919();
        int equippedItemDurability = equippedItem.method_7936() - equippedItem.method_7919();
        int minDurability = switch (itemType) {
            case TOOL -> ConfigManager.getCachedConfig().replaceWeakerItems.minToolDurability;
            case ARMOR -> ConfigManager.getCachedConfig().replaceWeakerItems.minArmorDurability;
            default -> 0;
        };

        // With a minimum of 10, new at 50 and equipped at 5 returns true; new at 5 and equipped at
        // 50 returns false. When both are above the minimum, or both are at or below it, the later
        // steps decide.
        if (newItemDurability > minDurability && equippedItemDurability <= minDurability) return true;
        else if (newItemDurability <= minDurability && equippedItemDurability > minDurability) return false;

        // Material is only consulted once the durability threshold has not decided.
        if (strongerMaterial != 0) return strongerMaterial == 1;

        // Check for some enchantments and return if either tool has better enchantments
        class_9304 newItemEnchantments = newItem.method_58657();
        class_9304 equippedItemEnchantments = equippedItem.method_58657();
        // The priority order is the caller's "before" list, then the fixed keys
        // class_1893.field_9101 and class_1893.field_9119, then the "after" list. Earlier keys
        // outrank every later one.
        List<class_5321<class_1887>> allEnchantments = new ArrayList<>(
                beforeMendingAndUnbreakingEnchantmentsCheck.size() + 2 + afterMendingAndUnbreakingEnchantmentsCheck.size()
        );
        allEnchantments.addAll(beforeMendingAndUnbreakingEnchantmentsCheck);
        allEnchantments.add(class_1893.field_9101);
        allEnchantments.add(class_1893.field_9119);
        allEnchantments.addAll(afterMendingAndUnbreakingEnchantmentsCheck);

        int newItemHasBetterEnchantments = hasBetterEnchantments(newItemEnchantments, equippedItemEnchantments, allEnchantments);

        // Zero means every listed key had equal levels on both stacks, including when both lack
        // all of them.
        if (newItemHasBetterEnchantments != 0) return newItemHasBetterEnchantments == 1;

        // New item has more enchantments
        if (newItemEnchantments.method_57541() > equippedItemEnchantments.method_57541()) return true;
        else if (newItemEnchantments.method_57541() < equippedItemEnchantments.method_57541()) return false;

        // Reached only when the listed levels and the enchantment counts are all equal.
        return false; // Stick with current item
    }

    /**
     * Both items are cast to class_1831, so both stacks must hold such items or a
     * ClassCastException results. checkIfBetterItem only calls this after areTheSameTool matched.
     */
    private static boolean isBetterTool(class_1799 newToolItemStack, class_1799 equippedToolItemStack) {
        class_1831 newTool = (class_1831) newToolItemStack.method_7909();
        class_1831 equippedTool = (class_1831) equippedToolItemStack.method_7909();
        class_1832 newToolMaterial = newTool.method_8022();
        class_1832 equippedToolMaterial = equippedTool.method_8022();

        int strongerMaterial = 0;

        // A larger value on either method_8028 or method_8027 gives 1, and that test runs first.
        // So a new material with higher method_8028 but lower method_8027 still counts as
        // stronger. -1 needs one value smaller and neither larger.
        if (newToolMaterial.method_8028() > equippedToolMaterial.method_8028()
                || newToolMaterial.method_8027() > equippedToolMaterial.method_8027())
            strongerMaterial = 1;
        else if (newToolMaterial.method_8028() < equippedToolMaterial.method_8028()
                || newToolMaterial.method_8027() < equippedToolMaterial.method_8027())
            strongerMaterial = -1;

        List<class_5321<class_1887>> beforeMendingAndUnbreakingEnchantmentsCheck;
        List<class_5321<class_1887>> afterMendingAndUnbreakingEnchantmentsCheck;
        // The enchantment lists are chosen from the new tool's class only. The equipped tool's
        // type is not consulted, since both are expected to share a tool tag.
        if (newTool instanceof class_1829) {
            beforeMendingAndUnbreakingEnchantmentsCheck = List.of(class_1893.field_9118, class_1893.field_9110, class_1893.field_9124, class_1893.field_9115);
            afterMendingAndUnbreakingEnchantmentsCheck = List.of(class_1893.field_9123, class_1893.field_9112, class_1893.field_9121);
        } else if (newTool instanceof class_1743) {
            // When treatAxeAsAWeapon is set, class_1893.field_9118 moves from after the two fixed
            // keys to the front of the priority list.
            if (ConfigManager.getCachedConfig().treatAxeAsAWeapon) {
                beforeMendingAndUnbreakingEnchantmentsCheck = List.of(class_1893.field_9118, class_1893.field_9131, class_1893.field_9130, class_1893.field_9099);
                afterMendingAndUnbreakingEnchantmentsCheck = new ArrayList<>();
            } else {
                beforeMendingAndUnbreakingEnchantmentsCheck = List.of(class_1893.field_9131, class_1893.field_9130, class_1893.field_9099);
                afterMendingAndUnbreakingEnchantmentsCheck = List.of(class_1893.field_9118);
            }
        } else {
            beforeMendingAndUnbreakingEnchantmentsCheck = List.of(class_1893.field_9131, class_1893.field_9130, class_1893.field_9099);
            afterMendingAndUnbreakingEnchantmentsCheck = new ArrayList<>();
        }

        return isBetterItem(newToolItemStack, equippedToolItemStack, ItemType.TOOL, strongerMaterial, beforeMendingAndUnbreakingEnchantmentsCheck, afterMendingAndUnbreakingEnchantmentsCheck);
    }

    protected static boolean isBetterArmor(class_1799 newArmorItemStack, class_1799 equippedArmorItemStack) {
        // getEnchantmentLevels with a single key gives a one-element array, so index 0 is that
        // key's level, or 0 when absent.
        boolean newArmorHasCurseOfBinding = getEnchantmentLevels(newArmorItemStack.method_58657(),
                List.of(class_1893.field_9113))[0] != 0;
        boolean equippedArmorHasCurseOfBinding = getEnchantmentLevels(equippedArmorItemStack.method_58657(),
                List.of(class_1893.field_9113))[0] != 0;

        // Never replace armor that has Curse of Binding
        if (newArmorHasCurseOfBinding || equippedArmorHasCurseOfBinding) return false;

        class_1738 newArmor = (class_1738) newArmorItemStack.method_7909();
        class_1738 equippedArmor = (class_1738) equippedArmorItemStack.method_7909();

        int strongerMaterial = 0;

        // Uses the same tie-breaking as isBetterTool: either of method_7687 or method_26353 being
        // larger gives 1 before any smaller value is checked.
        if (newArmor.method_7687() > equippedArmor.method_7687()
                || newArmor.method_26353() > equippedArmor.method_26353())
            strongerMaterial = 1;
        else if (newArmor.method_7687() < equippedArmor.method_7687()
                || newArmor.method_26353() < equippedArmor.method_26353())
            strongerMaterial = -1;

        // The slot of the new armor picks the enchantment lists. Equal slots are implied by the
        // areTheSameArmor match made before this is called.
        class_1304 slotType = newArmor.method_7685();
        var enchantmentsToCompare = getArmorEnchantmentsForSlot(slotType);

        return isBetterItem(newArmorItemStack, equippedArmorItemStack, ItemType.ARMOR, strongerMaterial, enchantmentsToCompare.getLeft(), enchantmentsToCompare.getRight());
    }

    /**
     * Returns true only when the new score ranks strictly above the equipped one, so equal scores
     * keep the equipped food.
     */
    protected static boolean isBetterFood(class_4174 newFood, class_4174 equippedFood) {
        double newScore = baseFoodScore(newFood) + totalEffectScore(newFood);
        double equippedScore = baseFoodScore(equippedFood) + totalEffectScore(equippedFood);
        return Double.compare(newScore, equippedScore) == 1;
    }

    /**
     * For example, comp_2491 = 4, comp_2492 = 2.4 and comp_2493 false give 4 + 3.6 + 0 = 7.6.
     */
    private static double baseFoodScore(class_4174 food) {
        return (double) food.comp_2491()
                + (double) food.comp_2492() * 1.5
                + (food.comp_2493() ? 1.0 : 0.0);
    }

    private static double totalEffectScore(class_4174 food) {
        double score = 0.0;
        for (class_4174.class_9423 entry : food.comp_2495()) {
            class_1293 effect = entry.comp_2496();
            class_1291 statusEffect = effect.method_5579().comp_349();
            class_4081 effectCategory = statusEffect.method_18792();
            // Dividing the method_5584 value by 20 gives the seconds figure used below.
            double durationSec = effect.method_5584() / 20.0;
            double weight;

            // Category field_18271 scores +1.0 before the specific effect class_1294.field_5899 is
            // tested. That effect only gets -3.5 when its category is not field_18271. Other
            // effects in category field_18272 get -1.5, and everything else scores 0.
            if (effectCategory == class_4081.field_18271) weight = 1.0;
            else if (effect.method_55654(class_1294.field_5899)) weight = -3.5;
            else if (effectCategory == class_4081.field_18272) weight = -1.5;
            else weight = 0.0;

            // For example, 30 seconds at method_5578 of 1 with weight 1.0 and comp_2497 of 1.0
            // adds 1.0 × 6 × 2 × 1.0 = 12. A comp_2497 below 1 scales the effect down
            // proportionally.
            score += weight * (durationSec / 5.0)
                    * (effect.method_5578() + 1)
                    * entry.comp_2497();
        }

        return score;
    }

    /**
     * Compares levels lexicographically in list order and returns 1, -1 or 0. For example, with
     * keys [A, B], levels new [3, 0] and equipped [2, 5] give 1, because A differs first and B is
     * never looked at.
     */
    private static int hasBetterEnchantments(class_9304 item1, class_9304 item2, List<class_5321<class_1887>> enchantments) {
        int[] newItemEnchantments = getEnchantmentLevels(item1, enchantments);
        int[] equippedItemEnchantments = getEnchantmentLevels(item2, enchantments);

        for (int i = 0; i < newItemEnchantments.length; i++) {
            if (newItemEnchantments[i] > equippedItemEnchantments[i]) return 1;
            else if (newItemEnchantments[i] < equippedItemEnchantments[i]) return -1;
        }

        return 0;
    }

    /**
     * The result array is aligned index-for-index with enchantmentsToCheck, and absent
     * enchantments stay 0. Entries whose method_40230 is empty are skipped. A key listed twice
     * fills both positions with the same level.
     */
    protected static int[] getEnchantmentLevels(class_9304 itemEnchantments, List<class_5321<class_1887>> enchantmentsToCheck) {
        int[] enchantmentLevels = new int[enchantmentsToCheck.size()];
        for (class_6880<class_1887> entry : itemEnchantments.method_57534()) {
            int level = itemEnchantments.method_57536(entry);
            Optional<class_5321<class_1887>> enchantment = entry.method_40230();

            if (enchantment.isPresent()) {
                for (int i = 0; i < enchantmentsToCheck.size(); i++) {
                    if (enchantment.get().equals(enchantmentsToCheck.get(i))) enchantmentLevels[i] = level;
                }
            }
        }

        return enchantmentLevels;
    }

    /**
     * Every slot shares the first four priority keys, and each case adds its own extras before and
     * after the fixed pair inserted by isBetterItem. Any other slot gets two empty lists, so only
     * the fixed pair and the enchantment count are compared.
     */
    private static Pair<List<class_5321<class_1887>>, List<class_5321<class_1887>>> getArmorEnchantmentsForSlot(class_1304 slotType) {
        switch (slotType) {
            case field_6169 -> {
                return Pair.of(
                        List.of(class_1893.field_9111, class_1893.field_9107, class_1893.field_9096,
                                class_1893.field_9095, class_1893.field_9127, class_1893.field_9105),
                        List.of(class_1893.field_9097));
            }
            case field_6174 -> {
                return Pair.of(
                        List.of(class_1893.field_9111, class_1893.field_9107, class_1893.field_9096,
                                class_1893.field_9095),
                        List.of(class_1893.field_9097));
            }
            case field_6172 -> {
                return Pair.of(
                        List.of(class_1893.field_9111, class_1893.field_9107, class_1893.field_9096,
                                class_1893.field_9095, class_1893.field_38223),
                        List.of(class_1893.field_9097));
            }
            case field_6166 -> {
                return Pair.of(
                        List.of(class_1893.field_9111, class_1893.field_9107, class_1893.field_9096,
                                class_1893.field_9095, class_1893.field_9129, class_1893.field_9128),
                        List.of(class_1893.field_9097, class_1893.field_23071, class_1893.field_9122));
            }
            default -> {
                return Pair.of(new ArrayList<>(), new ArrayList<>());
            }
        }
    }

    /**
     * Every entry must be satisfied by one enchantment with the same id string at a level at least
     * the one required. An empty list returns true, and blank entries count as satisfied.
     * Enchantments are read with class_1890.method_57532 rather than the stack's method_58657 used
     * by the ranking code.
     */
    protected static boolean stackHasEnchantments(class_1799 stack, List<String> requiredEnchantments) {
        class_9304 enchantments = class_1890.method_57532(stack);
        // When method_57543 holds on the read enchantments and at least one requirement exists,
        // this returns false before any entry is parsed, including entries that are blank.
        if (enchantments.method_57543() && !requiredEnchantments.isEmpty()) return false;

        for (String requiredEnchantment :  requiredEnchantments) {
            Pair<String, Integer> enchantmentLevelPair = getEnchantmentLevelPair(requiredEnchantment);
            boolean found = false;

            if (enchantmentLevelPair.getLeft().isBlank()) {
                found = true;
                continue;
            }

            for (class_6880<class_1887> entry : enchantments.method_57534()) {
                if (entry.method_40230().isPresent()) {
                    String enchantment = entry.method_40230().get().method_29177().toString();
                    int level = enchantments.method_57536(entry);

                     // With the entry "minecraft:sharpness:3", a level 4 enchantment passes and a
                     // level 2 one does not. A bare "minecraft:sharpness" needs level 1 or more.
                     if (enchantment.equals(enchantmentLevelPair.getLeft()) && level >= enchantmentLevelPair.getRight())
                         found = true;
                }
            }

            if (!found) return false;
        }

        return true;
    }

    /**
     * Splits an optional trailing ":<level>" off an enchantment id. "minecraft:sharpness:3" gives
     * ("minecraft:sharpness", 3), and "minecraft:sharpness" gives (itself, 1). A null or blank
     * entry gives ("", 1), which stackHasEnchantments treats as satisfied.
     */
    private static Pair<String, Integer> getEnchantmentLevelPair(String entry) {
        if (entry == null || entry.isBlank()) return Pair.of("", 1);
        entry = entry.strip();

        // Quick check: if the last character is not a digit, skip to ID
        char last = entry.charAt(entry.length() - 1);
        if (Character.isDigit(last)) {
            int colon = entry.lastIndexOf(':');
            // colon > 0 excludes a leading colon. If the text after the last colon is not all
            // digits, as in "mod:thing2", parsing fails, a warning is logged, and the whole
            // stripped string is kept with level 1.
            if (colon > 0) {
                String idPart = entry.substring(0, colon);
                String lvlPart = entry.substring(colon + 1);

                try {
                    int lvl = Integer.parseInt(lvlPart);
                    return Pair.of(idPart, lvl);
                } catch (NumberFormatException e) {
                    HotbarConfigurator.LOGGER.warn("Invalid enchantment level: {}", lvlPart);
                }
            }
        }

        return Pair.of(entry, 1);
    }

    /**
     * Only class_1812 items holding a class_9334.field_49651 component can match. The result is
     * true as soon as any contained effect's method_55840 string equals any non-null entry after
     * stripping it.
     */
    protected static boolean potionHasEffect(class_1799 stack, List<String> effects) {
        if (!(stack.method_7909() instanceof class_1812)) return false;

        class_1844 contents = stack.method_57353().method_57829(class_9334.field_49651);
        if (contents == null) return false;

        for (class_1293 instance : contents.method_57397()) {
            String currentEffect = instance.method_5579().method_55840();
            for (String effect : effects)
                if (effect != null && currentEffect.equals(effect.strip())) return true;
        }

        return false;
    }

    /**
     * Finds the slot index of an ItemStack in the player's inventory that matches the given item.
     *
     * @param playerInventory The player's inventory.
     * @param newStack        The item to search for.
     * @param forbiddenSlots  A set of slot indices that should be excluded from the search.
     * @param maxCountAllowed Whether a full stack may be returned.
     * @return The slot index of the matching ItemStack, or -1 if no suitable stack is found.
     */
    protected static int indexOf(class_1661 playerInventory, class_1799 newStack, Set<Integer> forbiddenSlots, boolean maxCountAllowed) {
        // Iterate over all slots in the player's inventory
        for (int slotIndex = 0; slotIndex < playerInventory.field_7547.size(); slotIndex++) {
            // Skip any slots that are forbidden
            if (forbiddenSlots.contains(slotIndex)) continue;

            // Retrieve the current ItemStack from this slot
            class_1799 targetStack = playerInventory.field_7547.get(slotIndex);

            // Ensure the stack is not empty, matches the wanted item, is not the same stack as newStack,
            // and is not full unless full stacks are allowed
            if (!targetStack.method_7960()
                    && class_1799.method_31577(newStack, targetStack)
                    && !targetStack.method_7986()
                    && newStack != targetStack
                    && (maxCountAllowed || targetStack.method_7947() != targetStack.method_7914())) {
                // The scan runs upward, so the lowest eligible index wins. newStack != targetStack
                // is a reference comparison, so the very instance being placed is skipped even
                // though it matches itself.
                return slotIndex; // Return the slot index of the first matching stack
            }
        }

        // No suitable stack found
        return -1;
    }

    /**
     * Swaps the contents of two slots using the interaction manager.
     * This is useful when you need to move an item from one slot to another.
     *
     * @param screenHandler The screen handler responsible for managing the inventory.
     * @param from          The first slot index.
     * @param to            The second slot index.
     */
    protected static void swapItems(class_1703 screenHandler, int from, int to) {
        // Both indices are screen slot ids of screenHandler, not inventory indices; getAbsoluteId
        // converts the latter.
        class_310 client = class_310.method_1551();

        // Check if the player and interaction manager are available
        if (client.field_1724 != null && client.field_1761 != null) {
            // Perform the pickup action on both slots to swap their contents
            client.field_1761.method_2906(screenHandler.field_7763, from, 0, class_1713.field_7790, client.field_1724);
            client.field_1761.method_2906(screenHandler.field_7763, to, 0, class_1713.field_7790, client.field_1724);
            // The third click on from puts back what the second click picked up from to. Without
            // it, that stack would stay held and the swap would be left half done.
            client.field_1761.method_2906(screenHandler.field_7763, from, 0, class_1713.field_7790, client.field_1724);
        } else {
            HotbarConfigurator.LOGGER.warn("Tried swapping items for null player or interactionManager");
        }
    }

    /**
     * Issues a single click of type class_1713.field_7791 with to passed in the button argument
     * rather than as a second slot, unlike swapItems where both indices are slot arguments.
     */
    protected static void swapToHotbar(class_1703 screenHandler, int from, int to) {
        class_310 client = class_310.method_1551();

        // Check if the player and interaction manager are available
        if (client.field_1724 != null && client.field_1761 != null) {
            // Perform swap
            client.field_1761.method_2906(screenHandler.field_7763,
                    from, to, class_1713.field_7791, client.field_1724);
        } else {
            HotbarConfigurator.LOGGER.warn("Tried swapping items for null player or interactionManager");
        }
    }

    /**
     * Shows the two indices as a message through method_7353 with true. Nothing is shown when
     * there is no player.
     */
    public static void displaySwapInfo(int from, int to) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("Swapped from " + from + " to " + to), true);
        }
    }

    /**
     * Maps an index within the player's own inventory to the screen slot id of the matching slot
     * in screenHandler. Returns -1 when there is no player or no slot both belongs to the player's
     * inventory and has method_34266 equal to localIndex.
     */
    public static int getAbsoluteId(class_1703 screenHandler, int localIndex) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return -1;

        for (class_1735 slot : screenHandler.field_7761)
            if (slot.field_7871 == client.field_1724.method_31548() && slot.method_34266() == localIndex)
                return slot.field_7874;
        return -1;
    }

    /**
     * Returns {id, enchantments}, both stripped, or null for blank or malformed input. For
     * example, "minecraft:bow | minecraft:power:5" gives {"minecraft:bow", "minecraft:power:5"}.
     */
    protected static String[] processSlotEntry(String entry) {
        if (entry == null || entry.isBlank()) return null;

        // String.split drops trailing empty strings, so "minecraft:bow|" yields one part and an
        // empty enchantment string, while "a|b|c" yields three parts and is rejected.
        String[] parts = entry.split("\\|");
        String itemId;
        String enchantments;

        if (parts.length == 2) {
            itemId = parts[0].strip();
            enchantments = parts[1].strip();
        } else if (parts.length == 1) {
            itemId = parts[0].strip();
            enchantments = "";
        } else {
            HotbarConfigurator.LOGGER.warn("Malformed slot entry input: '{}'. Expected 'id|enchantments'", entry);
            return null;
        }

        return new String[]{ itemId, enchantments };
    }

}
