/*
 * Defines the settings object that AutoConfig loads, saves and shows in its config screen, with
 * nested groups for sort triggers, auto-equip, replacement rules and three hotbar profiles. Each
 * ProfileSettings holds nine slot rule lists, nine per-slot replace flags, its dimension list and
 * two sort flags. getSlotEntries and getReplaceItemsLowerOnTheList expose the slots keyed 0 to 8.
 * The three constructors differ in which fields they fill themselves and which they leave to
 * initialize, so the profiles start with different dimensions and, for profileTwo, different rules
 * in slots 8 and 9. getProfiles links each ActiveProfile constant to its ProfileSettings.
 */
package net.callelin.hotbarconfigurator.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

import net.callelin.hotbarconfigurator.HotbarConfigurator;

/**
 * The Category annotations below split fields into the advanced, profileOne, profileTwo and
 * profileThree tabs; fields without one stay in the default category.
 */
@Config(name = HotbarConfigurator.MOD_ID)
public class HotbarConfiguratorConfig implements ConfigData {

    // =====================================================================
    // Enums
    // =====================================================================

    public enum UnassignedItemBehavior {
        INVENTORY,
        UNASSIGNED_SLOT,
        DEFAULT
    }

    /**
     * The constant names match the strings HotbarConfigurator passes to
     * ProfileManager.activateProfile.
     */
    public enum ActiveProfile {
        PROFILE1,
        PROFILE2,
        PROFILE3;

        /**
         * Wraps from the last constant to the first. For example, PROFILE3 has ordinal 2, and (2 +
         * 1) % 3 = 0, which gives PROFILE1. A new constant joins the cycle with no change here.
         */
        public ActiveProfile next() {
            ActiveProfile[] vals = values();
            return vals[(ordinal() + 1) % vals.length];
        }
    }

    // =====================================================================
    // Fields
    // =====================================================================

    @Comment("Which hotbar profile is currently active.")
    public ActiveProfile activeProfile = ActiveProfile.PROFILE1;

    @Comment("Automatically switch to a profile configured for a dimension when you enter it.")
    public boolean profileChangeOnDimensionEnter = true;

    @Comment("If true, Axes will prioritize combat enchantments (like Sharpness) over utility enchantments (like Efficiency).")
    public boolean treatAxeAsAWeapon = false;

    @Comment("Configure which in-game actions trigger the mod to automatically sort items.")
    @ConfigEntry.Gui.CollapsibleObject
    public EnabledScenariosSettings enabledForScenarios = new EnabledScenariosSettings();

    @Comment("Configure which items should be automatically equipped when picked up.")
    @ConfigEntry.Gui.CollapsibleObject
    public AutoEquipSettings autoEquip = new AutoEquipSettings();

    @Comment("Configure the rules for when a stronger item is allowed to overwrite a weaker one.")
    @ConfigEntry.Gui.CollapsibleObject
    public ReplaceWeakerItemsSettings replaceWeakerItems = new ReplaceWeakerItemsSettings();

    @ConfigEntry.Category("advanced")
    @Comment("If true, when a sorted item replaces another item, the mod will attempt to sort the replaced item as well.")
    public boolean allowChainSubstitutions = true;

    @ConfigEntry.Category("advanced")
    @Comment("What to do with items in the hotbar that don't match any rules.\n"
            + "DEFAULT: Normal vanilla behavior (leave the item in that slot).\n"
            + "INVENTORY: Moves the item into your main inventory.\n"
            + "UNASSIGNED_SLOT: Moves the item to a hotbar slot that has no assigned rules (or inventory if hotbar is full).")
    public UnassignedItemBehavior unassignedItemBehavior = UnassignedItemBehavior.DEFAULT;

    @ConfigEntry.Category("advanced")
    @Comment("Rules for forcibly pushing out items that are currently taking up the wrong slots.")
    @ConfigEntry.Gui.CollapsibleObject
    public ReplaceNotMatchingItemsSettings replaceNotMatchingItems = new ReplaceNotMatchingItemsSettings();

    /**
     * TransitiveObject shows the profile's fields directly in its category tab. The no-argument
     * constructor gives this profile every default, including minecraft:overworld as its only
     * dimension.
     */
    @ConfigEntry.Category("profileOne")
    @ConfigEntry.Gui.TransitiveObject
    public ProfileSettings profileOne = new ProfileSettings();

    /**
     * Keys are zero-based, so 7 and 8 set slot8 and slot9, and the other seven slots get defaults.
     * The nether list is kept because this constructor tells initialize to skip dimensions.
     */
    @ConfigEntry.Category("profileTwo")
    @ConfigEntry.Gui.TransitiveObject
    public ProfileSettings profileTwo = new ProfileSettings(
            Map.of(
                    7, List.of("|minecraft:fire_resistance", "minecraft:ender_pearl",
                            "minecraft:crafting_table", "minecraft:firework_rocket"),
                    8, List.of("minecraft:lava_bucket", "minecraft:bucket")
            ),
            List.of("minecraft:the_nether")
    );

    /**
     * This profile gets default slots and flags, but only the end as its dimension, since this
     * constructor also skips the dimension default.
     */
    @ConfigEntry.Category("profileThree")
    @ConfigEntry.Gui.TransitiveObject
    public ProfileSettings profileThree = new ProfileSettings(
            List.of("minecraft:the_end")
    );

    // =====================================================================
    // Helper Methods
    // =====================================================================

    public Map<ActiveProfile, ProfileSettings> getProfiles() {
        // Builds a new immutable map on each call. Its values are the profile objects themselves,
        // so changes made through it change this config. Map.of throws NullPointerException if any
        // of the three profile fields is null.
        return Map.of(
                ActiveProfile.PROFILE1, profileOne,
                ActiveProfile.PROFILE2, profileTwo,
                ActiveProfile.PROFILE3, profileThree
        );
    }

    // =====================================================================
    // Sub-Configs
    // =====================================================================

    public static class EnabledScenariosSettings {
        @Comment("Sort items when picking them up from the ground.")
        public boolean pickingUpItem = true;

        @Comment("Sort items when shift-clicking from your inventory.")
        public boolean quickMovePlayerInventory = true;

        @Comment("Sort items when shift-clicking out of a Crafting Table.")
        public boolean quickMoveCraftingTable = true;

        @Comment("Sort items when shift-clicking out of Chests and Barrels.")
        public boolean quickMoveGenericContainers = true;

        @Comment("Sort items when shift-clicking out of Shulker Boxes.")
        public boolean quickMoveShulkerBoxes = true;

        @Comment("Sort items when shift-clicking out of Furnaces/Smokers/Blast Furnaces.")
        public boolean quickMoveFurnaces = true;

        @Comment("Sort items when shift-clicking out of unlisted and modded containers.")
        public boolean quickMoveOther = false;
    }

    public static class ReplaceNotMatchingItemsSettings {
        @Comment("If true, incoming sorted items will forcibly replace items taking up hotbar slots if they don't belong there.\n"
                + "If false, items will only sort into empty slots.")
        public boolean hotbar = true;

        @Comment("If true, incoming sorted items will forcibly replace the item in your offhand if it doesn't belong there.\n"
                + "If false, items will go to offhand if its empty.")
        public boolean offhand = true;
    }

    public static class ReplaceWeakerItemsSettings {

        @Comment("Allow stronger armor to push weaker armor out of its designated slot.")
        public boolean armor = true;

        /**
         * BoundedDiscrete shows this as a slider in the config screen with 1500 as its top; the
         * tool threshold below goes up to 5000.
         */
        @ConfigEntry.BoundedDiscrete(max = 1500L)
        @Comment("If your equipped armor falls below this durability, any armor piece above this durability will instantly replace it, regardless of material or enchantments.")
        public int minArmorDurability = 10;

        @Comment("Allow stronger tools to push weaker tools out of their designated slot.")
        public boolean tools = true;

        @ConfigEntry.BoundedDiscrete(max = 5000L)
        @Comment("If your equipped tool falls below this durability, any tool above this durability will instantly replace it, regardless of material or enchantments.")
        public int minToolDurability = 10;

        @Comment("Allow better food (calculated via nutrition, saturation, and status effects) to push weaker food out of its slot.")
        public boolean food = true;

        @Comment("Allow Golden Apples to overwrite standard food items during sorts. If false, they will leave standard food alone.")
        public boolean allowGoldenApplesToReplaceFood = false;
    }

    public static class AutoEquipSettings {
        @Comment("When picking up an item, try to automatically equip it.")
        public boolean armor = true;

        @Comment("When picking up a shield, try to automatically equip it to your offhand.")
        public boolean shield = true;

        @Comment("When picking up a Totem of Undying, try to automatically equip it to your offhand.")
        public boolean totemOfUndying = true;
    }

    /**
     * Slots are nine separate named fields, so getSlotEntries, getReplaceItemsLowerOnTheList,
     * replaceSlotSetting and initialize each map index 0 to 8 onto slot1 to slot9 by hand. A tenth
     * slot would need all four changed.
     */
    public static class ProfileSettings {
        // =====================================================================
        // Fields
        // =====================================================================

        @Comment("Rules for Slot 1")
        public List<String> slot1;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 1")
        public boolean replaceItemsLower1;
        @Comment("Rules for Slot 2")
        public List<String> slot2;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 2")
        public boolean replaceItemsLower2;
        @Comment("Rules for Slot 3")
        public List<String> slot3;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 3")
        public boolean replaceItemsLower3;
        @Comment("Rules for Slot 4")
        public List<String> slot4;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 4")
        public boolean replaceItemsLower4;
        @Comment("Rules for Slot 5")
        public List<String> slot5;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 5")
        public boolean replaceItemsLower5;
        @Comment("Rules for Slot 6")
        public List<String> slot6;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 6")
        public boolean replaceItemsLower6;
        @Comment("Rules for Slot 7")
        public List<String> slot7;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 7")
        public boolean replaceItemsLower7;
        @Comment("Rules for Slot 8")
        public List<String> slot8;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 8")
        public boolean replaceItemsLower8;
        @Comment("Rules for Slot 9")
        public List<String> slot9;
        @Comment("Allow items higher in this list to replace items lower on the list in Slot 9")
        public boolean replaceItemsLower9;
        /**
         * Every constructor stores this as a new ArrayList, so it can be changed in place. The
         * default slot lists come from List.of and throw UnsupportedOperationException if
         * modified.
         */
        @Comment("List of dimensions for which this profile should be auto-selected. E.g. [\"minecraft:the_nether\",\"minecraft:the_end\"]. Empty = none.")
        public List<String> dimensions;
        @Comment("Automatically pull identical items from your inventory to refill the hotbar when sorting.")
        public boolean refillOnSort;
        @Comment("Allow superior items to replace other assigned items when sorting.")
        public boolean replaceWeakerItemsOnSort;

        /**
         * Builds a fresh list on each call. Its order is the slot order, with index 0 for slot1
         * through index 8 for slot9, and its size of nine bounds the loop in the map constructor.
         */
        private static List<List<String>> getDefaultSlotSettings() {
            return List.of(
                    List.of("#minecraft:swords"),
                    List.of("#minecraft:axes", "#minecraft:shovels", "#minecraft:hoes"),
                    List.of("minecraft:bow", "minecraft:crossbow"),
                    List.of("#hotbarconfigurator:travel_blocks"),
                    List.of("#hotbarconfigurator:food", "minecraft:golden_apple",
                            "minecraft:enchanted_golden_apple"),
                    List.of("minecraft:elytra"),
                    List.of("#minecraft:pickaxes"),
                    List.of("minecraft:ender_pearl", "minecraft:crafting_table",
                            "minecraft:firework_rocket"),
                    List.of("minecraft:water_bucket", "minecraft:bucket")
            );
        }

        /**
         * Key 0 is slot1 and key 8 is slot9. Map.of rejects null values, so this throws
         * NullPointerException if any slot list is null.
         */
        public Map<Integer,List<String>> getSlotEntries() {
            return Map.of(
                    0, this.slot1,
                    1, this.slot2,
                    2, this.slot3,
                    3, this.slot4,
                    4, this.slot5,
                    5, this.slot6,
                    6, this.slot7,
                    7, this.slot8,
                    8, this.slot9
            );
        }

        /**
         * Uses the same zero-based keys as getSlotEntries; the primitive flags are boxed, so none
         * can be null.
         */
        public Map<Integer, Boolean> getReplaceItemsLowerOnTheList() {
            return Map.of(
                    0, this.replaceItemsLower1,
                    1, this.replaceItemsLower2,
                    2, this.replaceItemsLower3,
                    3, this.replaceItemsLower4,
                    4, this.replaceItemsLower5,
                    5, this.replaceItemsLower6,
                    6, this.replaceItemsLower7,
                    7, this.replaceItemsLower8,
                    8, this.replaceItemsLower9
            );
        }

        /**
         * An index outside 0 to 8 matches no case and changes nothing.
         */
        private void replaceSlotSetting(int index, List<String> settings) {
            switch (index) {
                case 0:
                    this.slot1 = settings;
                    break;
                case 1:
                    this.slot2 = settings;
                    break;
                case 2:
                    this.slot3 = settings;
                    break;
                case 3:
                    this.slot4 = settings;
                    break;
                case 4:
                    this.slot5 = settings;
                    break;
                case 5:
                    this.slot6 = settings;
                    break;
                case 6:
                    this.slot7 = settings;
                    break;
                case 7:
                    this.slot8 = settings;
                    break;
                case 8:
                    this.slot9 = settings;
            }
        }

        // =====================================================================
        // Constructors
        // =====================================================================

        public ProfileSettings() {
            // Resets every field group: default slots, replace flags, minecraft:overworld as the
            // only dimension, refillOnSort on and replaceWeakerItemsOnSort off.
            initialize(true, true, true, true, true);
        }

        /**
         * Copies the given list and passes false for dimensions so initialize does not overwrite
         * it with the overworld default. A null list makes the ArrayList constructor throw
         * NullPointerException.
         */
        public ProfileSettings(List<String> dimensions) {
            this.dimensions = new ArrayList<>(dimensions);
            initialize(true, true, false, true, true);
        }

        public ProfileSettings(Map<Integer, List<String>> slotSettings, List<String> dimensions) {
            // For each index 0 to 8, this takes the caller's list if the map has that key and the
            // default otherwise. For profileTwo, index 0 gets the swords rule, while index 7 gets
            // the caller's list for slot8. A key outside 0 to 8 is never read.
            for (int i = 0; i < ProfileSettings.getDefaultSlotSettings().size(); i++) {
                List<String> settings = slotSettings.getOrDefault(i, ProfileSettings.getDefaultSlotSettings().get(i));
                this.replaceSlotSetting(i, settings);
            }
            this.dimensions = new ArrayList<>(dimensions);
            // slotSettings is false because the loop above already filled every slot; true here
            // would replace the caller's rules with defaults.
            initialize(false, true, false, true,true);
        }

        /**
         * Each flag picks a field group to reset to its default. A false flag leaves that group as
         * the constructor set it, or at Java's default if nothing did. Every constructor passes
         * true for the last two flags.
         */
        private void initialize(boolean slotSettings, boolean replaceItemsLowerSettings, boolean dimensionsSettings,
                                boolean refillOnSortSetting, boolean replaceWeakerItemsOnSortSetting) {
            if (slotSettings) {
                this.slot1 = ProfileSettings.getDefaultSlotSettings().get(0);
                this.slot2 = ProfileSettings.getDefaultSlotSettings().get(1);
                this.slot3 = ProfileSettings.getDefaultSlotSettings().get(2);
                this.slot4 = ProfileSettings.getDefaultSlotSettings().get(3);
                this.slot5 = ProfileSettings.getDefaultSlotSettings().get(4);
                this.slot6 = ProfileSettings.getDefaultSlotSettings().get(5);
                this.slot7 = ProfileSettings.getDefaultSlotSettings().get(6);
                this.slot8 = ProfileSettings.getDefaultSlotSettings().get(7);
                this.slot9 = ProfileSettings.getDefaultSlotSettings().get(8);
            }

            // By default only slot 9 lets items higher in its list replace lower ones.
            if (replaceItemsLowerSettings) {
                this.replaceItemsLower1 = false;
                this.replaceItemsLower2 = false;
                this.replaceItemsLower3 = false;
                this.replaceItemsLower4 = false;
                this.replaceItemsLower5 = false;
                this.replaceItemsLower6 = false;
                this.replaceItemsLower7 = false;
                this.replaceItemsLower8 = false;
                this.replaceItemsLower9 = true;
            }

            if (dimensionsSettings) {
                this.dimensions = new ArrayList<>(List.of("minecraft:overworld"));
            }

            if (refillOnSortSetting) {
                this.refillOnSort = true;
            }

            if (replaceWeakerItemsOnSortSetting) {
                // New profiles start with replacing weaker items on sort turned off.
                this.replaceWeakerItemsOnSort = false;
            }
        }
    }
}
