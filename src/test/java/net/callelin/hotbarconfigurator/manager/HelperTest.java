/*
 * Calls Helper.checkIfBetterItem and Helper.stackMatchesIdOrTag directly on single-item stacks. It
 * also calls ProfileManager.isAssignedToHotbar with entries written into profile one's slot1 list.
 * Settings are changed on the cached config through TestGame.config(), and each test begins from
 * start(null).
 */
package net.callelin.hotbarconfigurator.manager;

import static net.callelin.hotbarconfigurator.TestGame.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.callelin.hotbarconfigurator.TestGame;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_1893;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelperTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start(null);
    }

    /**
     * Both ids are read from the stacks' own items, and the last argument is false in every call.
     */
    private static boolean better(class_1799 newItem, class_1799 equipped) {
        return Helper.checkIfBetterItem(newItem, equipped, newItem.method_7909().toString(), equipped.method_7909().toString(), false);
    }

    private static class_1799 stack(String id) {
        return new class_1799(id, 1);
    }

    @Test
    void strongerToolMaterialIsBetter() {
        assertTrue(better(stack("minecraft:diamond_sword"), stack("minecraft:iron_sword")));
        assertFalse(better(stack("minecraft:iron_sword"), stack("minecraft:diamond_sword")));
    }

    @Test
    void armorWithCurseOfBindingIsNeverReplacedNorReplaces() {
        // A diamond chestplate carrying class_1893.field_9113 neither beats iron nor loses to
        // netherite. Without it, diamond beats iron as usual.
        class_1799 cursed = stack("minecraft:diamond_chestplate").enchant(class_1893.field_9113, 1);
        assertFalse(better(cursed, stack("minecraft:iron_chestplate")));
        assertFalse(better(stack("minecraft:netherite_chestplate"), cursed));
        assertTrue(better(stack("minecraft:diamond_chestplate"), stack("minecraft:iron_chestplate")));
    }

    @Test
    void durabilityThresholdWinsOverMaterial() {
        // Damage of 1561 - 10 leaves the diamond sword 10 uses. At the default threshold, iron
        // beats it and it cannot beat iron. Once minToolDurability is 5, the 10 remaining uses are
        // enough for diamond to win again.
        class_1799 worn = stack("minecraft:diamond_sword").withDamage(1561 - 10);
        assertTrue(better(stack("minecraft:iron_sword"), worn));
        assertFalse(better(worn, stack("minecraft:iron_sword")));
        config().replaceWeakerItems.minToolDurability = 5;
        assertTrue(better(worn, stack("minecraft:iron_sword")));
    }

    @Test
    void listedEnchantmentsComeBeforeMendingAndUnbreakingThenTheCount() {
        // One field_9118 level beats field_9101 plus field_9119 III, and that pair beats
        // field_9119 III plus field_9121 II. An enchantment outside those checks still beats none.
        // Two identical swords are never better than each other, so a tie returns false.
        class_1799 sharp = stack("minecraft:iron_sword").enchant(class_1893.field_9118, 1);
        class_1799 mending = stack("minecraft:iron_sword").enchant(class_1893.field_9101, 1).enchant(class_1893.field_9119, 3);
        class_1799 unbreaking = stack("minecraft:iron_sword").enchant(class_1893.field_9119, 3).enchant(class_1893.field_9121, 2);
        assertTrue(better(sharp, mending));
        assertFalse(better(mending, sharp));
        assertTrue(better(mending, unbreaking));
        class_1799 unlisted = stack("minecraft:iron_sword").enchant(class_1893.field_9131, 1);
        assertTrue(better(unlisted, stack("minecraft:iron_sword")));
        assertFalse(better(stack("minecraft:iron_sword"), stack("minecraft:iron_sword")));
    }

    @Test
    void foodScoreAndGoldenAppleRule() {
        // Cooked beef beats bread, and apple beats poisonous potato. A golden apple replaces bread
        // only once allowGoldenApplesToReplaceFood is on, but an enchanted golden apple beats a
        // golden one even at the defaults. Turning food replacement off stops beef beating bread.
        assertTrue(better(stack("minecraft:cooked_beef"), stack("minecraft:bread")));
        assertFalse(better(stack("minecraft:bread"), stack("minecraft:cooked_beef")));
        assertTrue(better(stack("minecraft:apple"), stack("minecraft:poisonous_potato")));
        assertFalse(better(stack("minecraft:golden_apple"), stack("minecraft:bread")));
        assertTrue(better(stack("minecraft:enchanted_golden_apple"), stack("minecraft:golden_apple")));
        config().replaceWeakerItems.allowGoldenApplesToReplaceFood = true;
        assertTrue(better(stack("minecraft:golden_apple"), stack("minecraft:bread")));
        config().replaceWeakerItems.food = false;
        assertFalse(better(stack("minecraft:cooked_beef"), stack("minecraft:bread")));
    }

    @Test
    void idsTagsAndCustomTags() {
        // A blank entry matches any stack, and a "#" prefix matches by tag, the mod's own
        // namespace included. A plain id must carry its namespace, so "dirt" fails where
        // "minecraft:dirt" matches.
        assertTrue(Helper.stackMatchesIdOrTag(" ", stack("minecraft:dirt")));
        assertTrue(Helper.stackMatchesIdOrTag("#minecraft:swords", stack("minecraft:golden_sword")));
        assertFalse(Helper.stackMatchesIdOrTag("#minecraft:swords", stack("minecraft:golden_axe")));
        assertTrue(Helper.stackMatchesIdOrTag("#hotbarconfigurator:travel_blocks", stack("minecraft:netherrack")));
        assertFalse(Helper.stackMatchesIdOrTag("#hotbarconfigurator:travel_blocks", stack("minecraft:bread")));
        assertTrue(Helper.stackMatchesIdOrTag("#hotbarconfigurator:food", stack("minecraft:rotten_flesh")));
        assertTrue(Helper.stackMatchesIdOrTag("minecraft:dirt", stack("minecraft:dirt")));
        assertFalse(Helper.stackMatchesIdOrTag("dirt", stack("minecraft:dirt")));
    }

    @Test
    void slotEntriesWithEnchantmentsEffectsAndMalformedInput() {
        // After "|", a level on an enchantment works as a minimum: sharpness 3 matches level 2,
        // and level 1 does not. An entry with an empty id part and an effect matches a potion with
        // that effect, such as class_1294.FIRE_RESISTANCE, but not one with class_1294.field_5899.
        config().profileOne.slot1 = List.of("minecraft:iron_sword|minecraft:sharpness:2", "|minecraft:fire_resistance");
        assertTrue(ProfileManager.isAssignedToHotbar(stack("minecraft:iron_sword").enchant(class_1893.field_9118, 3)));
        assertFalse(ProfileManager.isAssignedToHotbar(stack("minecraft:iron_sword").enchant(class_1893.field_9118, 1)));
        assertTrue(ProfileManager.isAssignedToHotbar(stack("minecraft:potion")
                .with(class_9334.field_49651, new class_1844(List.of(new class_1293(class_1294.FIRE_RESISTANCE, 3600, 0))))));
        assertFalse(ProfileManager.isAssignedToHotbar(stack("minecraft:potion")
                .with(class_9334.field_49651, new class_1844(List.of(new class_1293(class_1294.field_5899, 900, 0))))));
        // An entry with three parts matches nothing, and processSlotEntry returns null for one.
        config().profileOne.slot1 = List.of("minecraft:iron_sword|minecraft:sharpness|x");
        assertFalse(ProfileManager.isAssignedToHotbar(stack("minecraft:iron_sword").enchant(class_1893.field_9118, 3)));
        assertEquals(null, Helper.processSlotEntry("a|b|c"));
    }
}
