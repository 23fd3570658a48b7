/*
 * Sorts one slot's stack into the place the active hotbar profile and config call for. The
 * constructor records which hotbar indices have profile entries; assignItem then optionally
 * handles a crafting-result shift-click, merges the stack into matching stacks, and calls
 * swapWithDedicatedSlot. swapWithDedicatedSlot tries offhand, armor or elytra slots first, then
 * hotbar slots, and falls back to handleUnassigned. With chain substitutions on, the displaced
 * stack in slotToMove is sorted again. The static crafting fields are shared by all instances;
 * tick() clears them once they have sat for a second.
 */
package net.callelin.hotbarconfigurator.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.callelin.hotbarconfigurator.HotbarConfigurator;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_310;
import net.minecraft.class_7923;

public class HotbarAssignmentManager {
    private final HotbarConfiguratorConfig config;
    /**
     * Zero-based hotbar indices (0–8) whose entry list in the active profile is non-empty; filled
     * once by the constructor and read only by the UNASSIGNED_SLOT behavior.
     */
    private final Set<Integer> assignedSlots = new HashSet<>();
    /**
     * Inventory indices that moveToFirstEmptySlot must skip; only handleUnassigned fills it.
     */
    private final HashSet<Integer> forbiddenSlots = new HashSet<>();
    private final class_1661 playerInventory;
    /**
     * Not final because a crafting shift-click re-points it to the slot where the result landed;
     * every swap uses its field_7874 as the handler-level slot id.
     */
    private class_1735 slotToMove;
    private class_1799 currentStack;
    private final ActionType actionType;
    /**
     * Set when no further sorting is needed (item already in its slot, or the hotbar pass found
     * nothing), which ends the loop in assignItem.
     */
    private boolean stop = false;
    private final boolean bypassAutoEquipConfig;
    /**
     * Cleared after an equipped armor piece or elytra is replaced, so later chain iterations on
     * the displaced item do not equip again.
     */
    private boolean equipArmor;
    /**
     * Counts chain iterations in assignItem; the loop stops at 100, and swapWithSlot only falls
     * back to a quick move while it is still 0.
     */
    private int replacementDepth = 0;
    private final class_1703 screenHandler;

    /**
     * Static, so shared by all instances: set by a crafting-result shift-click and cleared by
     * resetDoingInventoryCraftingCalculations or by tick once idle.
     */
    public static int expectedCraftingItemCount = 0;
    public static class_1792 expectedCraftingItem = null;
    /**
     * Time in milliseconds when expectedCraftingItem was last set; tick measures its 1000 ms
     * timeout from here.
     */
    private static long lastInventoryFlagTime = 0;

    public enum ActionType {
        PLAYER_INVENTORY, // Items in the player inventory (does not care about action)
        ITEM_PICKING_UP,  // Items being actively picked up
        OTHER             // Dropping or any other action
    }

    public static void resetDoingInventoryCraftingCalculations() {
        expectedCraftingItemCount = 0;
        expectedCraftingItem = null;
        lastInventoryFlagTime = 0;
    }

    /**
     * Meant to be called periodically; it only resets once an item is flagged and at least 1000 ms
     * have passed, e.g. flagged at 5000 ms, still kept at 5999, cleared at 6000.
     */
    public static void tick() {
        if (HotbarAssignmentManager.expectedCraftingItem != null) {
            // Reset the expected crafting item if it is still set after some time
            long now = System.currentTimeMillis();
            if (now - lastInventoryFlagTime >= 1000) { // clear after 1 second idle
                HotbarConfigurator.LOGGER.debug("resetting expected crafting item");
                HotbarAssignmentManager.resetDoingInventoryCraftingCalculations();
            }
        }
    }

    public HotbarAssignmentManager(class_1661 playerInventory, class_1735 slot, ActionType actionType, class_1703 screenHandler, boolean equipArmor) {
        this(playerInventory, slot, actionType, screenHandler, equipArmor, false);
    }

    /**
     * The config is read once here, and assignedSlots is computed from it right away, so a profile
     * change after construction is not seen by this instance.
     */
    public HotbarAssignmentManager(class_1661 playerInventory, class_1735 slot, ActionType actionType, class_1703 screenHandler, boolean equipArmor, boolean bypassAutoEquipConfig) {
        this.config = ConfigManager.getCachedConfig();
        this.playerInventory = playerInventory;
        this.slotToMove = slot;
        this.actionType = actionType;
        this.screenHandler = screenHandler;
        this.equipArmor = equipArmor;
        this.bypassAutoEquipConfig = bypassAutoEquipConfig;
        computeAssignedSlots();
    }

    private void computeAssignedSlots() {
        // Each non-empty slotN list adds index N-1, e.g. only slot1 and slot9 filled gives {0, 8}.
        if (!config.getProfiles().get(config.activeProfile).slot1.isEmpty()) assignedSlots.add(0);
        if (!config.getProfiles().get(config.activeProfile).slot2.isEmpty()) assignedSlots.add(1);
        if (!config.getProfiles().get(config.activeProfile).slot3.isEmpty()) assignedSlots.add(2);
        if (!config.getProfiles().get(config.activeProfile).slot4.isEmpty()) assignedSlots.add(3);
        if (!config.getProfiles().get(config.activeProfile).slot5.isEmpty()) assignedSlots.add(4);
        if (!config.getProfiles().get(config.activeProfile).slot6.isEmpty()) assignedSlots.add(5);
        if (!config.getProfiles().get(config.activeProfile).slot7.isEmpty()) assignedSlots.add(6);
        if (!config.getProfiles().get(config.activeProfile).slot8.isEmpty()) assignedSlots.add(7);
        if (!config.getProfiles().get(config.activeProfile).slot9.isEmpty()) assignedSlots.add(8);
    }

    /**
     * Entry point: call once after construction; it may perform several swaps and quick moves on
     * screenHandler before returning.
     */
    public void assignItem() {
        // If it's a crafting result, flag so we can later check if the crafted item ended up in main inventory
        if ((actionType == ActionType.PLAYER_INVENTORY || screenHandler instanceof class_1714)
                && slotToMove.field_7874 == 0) {
            // Build a list of empty player inventory slots (where outputs might land)
            List<Integer> emptySlots = new ArrayList<>();
            // Collected before the quick move, so afterwards any of these slots that is no longer
            // empty must have received the crafted output.
            for (class_1735 slot : screenHandler.field_7761) {
                if (slot.field_7871 == this.playerInventory && slot.method_7677().method_7960()) {
                    emptySlots.add(slot.field_7874);
                }
            }

            // crafts becomes the smallest count among occupied grid slots 1..maxGrid, e.g. grid
            // counts 5, 3 and 7 give 3.
            int crafts = Integer.MAX_VALUE;
            int maxGrid = (screenHandler instanceof class_1714) ? 9 : 4;
            for (int i = 1; i <= maxGrid; ++i) {
                if (screenHandler.method_7611(i).method_7681()) {
                    crafts = Math.min(crafts, screenHandler.method_7611(i).method_7677().method_7947());
                }
            }
            // No occupied grid slot leaves the sentinel MAX_VALUE; forcing 0 makes totalItems and
            // expectedStacks 0 as well.
            if (crafts == Integer.MAX_VALUE) {
                HotbarConfigurator.LOGGER.warn("Crafting grid appeared empty during a shift-click on crafting result slot! Defaulting crafts to 0.");
                crafts = 0;
            }

            // Compute how many stacks the crafted item might need
            int totalItems = crafts * slotToMove.method_7677().method_7947();
            int expectedStacks = (int) Math.ceil((double) totalItems / slotToMove.method_7677().method_7914());

            // Capped by the empty slots counted before the move, e.g. 2 expected stacks but 1
            // empty slot gives 1.
            expectedCraftingItemCount = Math.min(expectedStacks, emptySlots.size());

            doQuickMove();

            // After the move, find the slot where the crafted item actually landed.
            boolean found = false;
            // Slots are checked in handler order and only the first filled one is taken, even when
            // the output spread over several.
            for (int slotId : emptySlots) {
                class_1735 slot = screenHandler.method_7611(slotId);
                class_1799 stack = slot.method_7677();
                if (!stack.method_7960()) {
                    slotToMove = slot;
                    found = true;
                    break;
                }
            }
            // Returning here leaves expectedCraftingItem unset, so tick has nothing to clear
            // later.
            if (!found) {
                HotbarConfigurator.LOGGER.warn("did not find the crafted item, skipping");
                return;
            }

            expectedCraftingItem = slotToMove.method_7677().method_7909();
            lastInventoryFlagTime = System.currentTimeMillis();
            HotbarConfigurator.LOGGER.debug("Setting expectedCraftingItem to " + expectedCraftingItem + "and count " + expectedCraftingItemCount);
        }

        currentStack = slotToMove.method_7677();

        // For OTHER actions, a stack no profile entry claims is simply quick-moved (not under a
        // class_1714 handler) and nothing else is tried.
        if (actionType == ActionType.OTHER && !ProfileManager.isAssignedToHotbar(currentStack)) {
            if (!(screenHandler instanceof class_1714)) {
                doQuickMove();
            }
            return;
        }

        // Try consolidating similar items if possible
        if (actionType != ActionType.PLAYER_INVENTORY && currentStack.method_7914() > 1) {
            Set<Integer> checkedSlots = new HashSet<>();
            // This loop is re-evaluating slots which might have been updated
            for (int sameItemIndex = Helper.indexOf(playerInventory, currentStack, checkedSlots, false);
                 sameItemIndex >= 0;
                 // After swapping, keep looking for other stacks to merge, skipping the slots already checked.
                 sameItemIndex = Helper.indexOf(playerInventory, slotToMove.method_7677(), checkedSlots, false)
            ) {
                checkedSlots.add(sameItemIndex);

                // -1 means the inventory index has no slot in this handler; the swap is skipped
                // but the index stays checked, so the loop still advances.
                int absoluteInvSlot = Helper.getAbsoluteId(screenHandler, sameItemIndex);
                if (absoluteInvSlot != -1) {
                    Helper.swapItems(screenHandler, absoluteInvSlot, slotToMove.field_7874);
                }

                if (slotToMove.method_7677().method_7947() == slotToMove.method_7677().method_7914()) {
                    break;
                }
            }
            // Update stack after potential merges
            currentStack = slotToMove.method_7677();
        }

        // Try finding a proper slot for item
        while (!currentStack.method_7960() && !stop) {
            swapWithDedicatedSlot();

            if (!config.allowChainSubstitutions) {
                break;
            }
            currentStack = slotToMove.method_7677();
            replacementDepth++;

            if (replacementDepth >= 100) {
                HotbarConfigurator.LOGGER.warn("Exceeded max replacement depth (100) while sorting: {}", currentStack);
                break;
            }
        }
    }

    private void swapWithDedicatedSlot() {
        // The registry id string is what every id, tag and offhand check below compares against.
        String currentStackId = class_7923.field_41178.method_10221(currentStack.method_7909()).toString();

        // --------------------------------------------------------------------------------
        // 1. AUTO-EQUIP HIGH PRIORITY ITEMS (Shield, Totem, Armor, Elytra)
        // --------------------------------------------------------------------------------
        if (equipArmor && screenHandler instanceof class_1723) {
            boolean isShield = currentStackId.equals("minecraft:shield");
            boolean isTotem = currentStackId.equals("minecraft:totem_of_undying");
            boolean shouldEquipShield = isShield && (bypassAutoEquipConfig || config.autoEquip.shield);
            boolean shouldEquipTotem = isTotem && (bypassAutoEquipConfig || config.autoEquip.totemOfUndying);

            if (shouldEquipShield || shouldEquipTotem) {
                // Special handling for shield/totem.
                class_1799 offhandStack = this.playerInventory.method_5438(40);
                String offhandStackId = class_7923.field_41178.method_10221(offhandStack.method_7909()).toString();

                // An empty offhand is filled at once, with no replace rules checked.
                if (offhandStack.method_7960()) {
                    swapWithSlot(false, 40); // Swap with offhand
                    return;
                }

                boolean isOffhandShield = offhandStackId.equals("minecraft:shield");
                boolean isOffhandTotem = offhandStackId.equals("minecraft:totem_of_undying");

                boolean shouldReplace = false;
                // With offhand replacement on, anything that is neither shield nor totem is
                // replaced; a shield or totem already there is replaced only when its own
                // auto-equip option is off.
                if (config.replaceNotMatchingItems.offhand) {
                    if (!isOffhandShield && !isOffhandTotem) {
                        shouldReplace = true; // Replace bad item.
                    } else if (shouldEquipShield && isOffhandTotem && !config.autoEquip.totemOfUndying) {
                        shouldReplace = true; // Shield doesn't match auto-equip totem.
                    } else if (shouldEquipTotem && isOffhandShield && !config.autoEquip.shield) {
                        shouldReplace = true; // Totem doesn't match auto-equip shield.
                    }
                }
                // The better-shield comparison runs only when the rules above did not already
                // decide to replace.
                if (!shouldReplace && shouldEquipShield && config.replaceWeakerItems.tools && isOffhandShield) {
                    boolean isBetterShield = Helper.isBetterItem(currentStack, offhandStack, Helper.ItemType.TOOL, /*not used*/ 0, new ArrayList<>(), new ArrayList<>());
                    if (isBetterShield) {
                        shouldReplace = true; // Found a better shield.
                    }
                }

                if (shouldReplace) {
                    swapWithSlot(false, 40); // Swap the items
                    return;
                }
            } else if (this.currentStack.method_7909() instanceof class_1738 stackArmorItem && (bypassAutoEquipConfig || config.autoEquip.armor)) {
                // Slot types getArmorSlotIndex maps to -1 skip the armor step and fall through to
                // the hotbar pass.
                class_1304 slotType = stackArmorItem.method_7685();
                // Map the equipment slot to its index in the armor inventory
                int armorSlotIndex = getArmorSlotIndex(slotType);

                if (armorSlotIndex != -1) {
                    // field_7548 is indexed 0–3, and the combined inventory index adds
                    // field_7547.size(); e.g. a field_7547 of size 36 and index 2 give 38.
                    class_1799 equippedArmor = this.playerInventory.field_7548.get(armorSlotIndex);

                    // An empty armor slot is filled without comparison, and equipArmor stays set
                    // in that case.
                    if (equippedArmor.method_7960()) {
                        this.swapWithSlot(false, this.playerInventory.field_7547.size() + armorSlotIndex); // Swap with armor slot
                        return;
                    }

                    if (config.replaceWeakerItems.armor && equippedArmor.method_7909() instanceof class_1738 && Helper.isBetterArmor(this.currentStack, equippedArmor)) {
                        this.swapWithSlot(false, this.playerInventory.field_7547.size() + armorSlotIndex);
                        this.equipArmor = false; // Disable equipping of armor after equipping it once
                        return;
                    }
                }
            } else if (currentStackId.equals("minecraft:elytra") && (bypassAutoEquipConfig || config.autoEquip.armor)) {
                int chestplateSlotIndex = 2; // Index 2 in the armor inventory is the chest
                class_1799 equippedArmor = this.playerInventory.field_7548.get(chestplateSlotIndex);
                String equippedArmorId = class_7923.field_41178.method_10221(equippedArmor.method_7909()).toString();

                if (equippedArmor.method_7960()) {
                    this.swapWithSlot(false, this.playerInventory.field_7547.size() + chestplateSlotIndex); // Swap with chest slot
                    return;
                }
                boolean isEquippedElytra = equippedArmorId.equals("minecraft:elytra");
                if (isEquippedElytra) {
                    // Element 0 of each result is the level of the single listed enchantment,
                    // field_9113; the swap needs the new elytra to be better and both levels to be
                    // 0.
                    boolean newElytraHasCurseOfBinding = Helper.getEnchantmentLevels(this.currentStack.method_58657(), List.of(class_1893.field_9113))[0] != 0;
                    boolean equippedElytraHasCurseOfBinding = Helper.getEnchantmentLevels(equippedArmor.method_58657(), List.of(class_1893.field_9113))[0] != 0;
                    boolean isBetterElytra = Helper.isBetterItem(this.currentStack, equippedArmor, Helper.ItemType.ARMOR,
                            /*not used*/ 0, new ArrayList<>(), new ArrayList<>());
                    if (isBetterElytra && (!newElytraHasCurseOfBinding) && (!equippedElytraHasCurseOfBinding)) {
                        this.swapWithSlot(false, this.playerInventory.field_7547.size() + chestplateSlotIndex); // Swap with chest slot
                        this.equipArmor = false;
                        return;
                    }
                }
            }
        }

        // --------------------------------------------------------------------------------
        // 2. HOTBAR SORTING
        // --------------------------------------------------------------------------------
        for (int slotIndex = 0; slotIndex < class_1661.method_7368(); slotIndex++) {
            List<String> allowedItems = config.getProfiles().get(config.activeProfile).getSlotEntries().get(slotIndex);
            class_1799 targetStack = this.playerInventory.method_5438(slotIndex);
            String targetStackId = class_7923.field_41178.method_10221(targetStack.method_7909()).toString();
            // Replacement starts allowed for an empty target or when hotbar replacement of
            // non-matching items is on; the entries can only narrow it, except the better-item
            // paths, which force it on.
            boolean shouldReplace = targetStack.method_7960() || config.replaceNotMatchingItems.hotbar;
            boolean found = false;

            // Logic to check if item is allowed in this hotbar slot
            for (String entry : allowedItems) {
                // Entries that fail to parse are skipped; element 0 is the id or tag and element 1
                // the extra input after '|'.
                String[] parsedEntry = Helper.processSlotEntry(entry);
                if (parsedEntry == null) continue;

                String idToCheck = parsedEntry[0];
                String extraInputString = parsedEntry[1];
                if (!extraInputString.isEmpty()) {
                    // There is extra input after a '|', so check that this extra input matches.
                    List<String> extraInputEntries = Arrays.asList(extraInputString.strip().split(","));
                    // With no id, the current item decides the check: any of the three potion ids
                    // tests effects, anything else tests enchantments.
                    if (idToCheck.isEmpty()) {
                        // No ID given, so use the current item's ID to decide between potion effects and enchantments.
                        boolean newStackExtraInputMatching;
                        boolean targetStackExtraInputMatching;
                        if (Set.of("minecraft:potion", "minecraft:splash_potion", "minecraft:lingering_potion").contains(currentStackId)) {
                            // It is a potion
                            newStackExtraInputMatching = Helper.potionHasEffect(currentStack, extraInputEntries);
                            targetStackExtraInputMatching = Helper.potionHasEffect(targetStack, extraInputEntries);
                        } else {
                            // If not potion, check enchantments
                            newStackExtraInputMatching = Helper.stackHasEnchantments(currentStack, extraInputEntries);
                            targetStackExtraInputMatching = Helper.stackHasEnchantments(targetStack, extraInputEntries);
                        }
                        found = found || newStackExtraInputMatching;
                        // A target that already has the wanted effects or enchantments blocks
                        // replacement for this slot.
                        shouldReplace = shouldReplace && !targetStackExtraInputMatching; // Do not replace an item that has the desired extra input.
                    } else {
                        // An ID was given, so both the ID and the extra input have to match
                        boolean newStackExtraInputMatching;
                        boolean targetStackExtraInputMatching;
                        if (Set.of("minecraft:potion", "minecraft:splash_potion", "minecraft:lingering_potion").contains(idToCheck.strip())) {
                            // It is a potion
                            newStackExtraInputMatching = Helper.potionHasEffect(currentStack, extraInputEntries);
                            targetStackExtraInputMatching = Helper.potionHasEffect(targetStack, extraInputEntries);
                        } else {
                            // If not potion, check enchantments
                            newStackExtraInputMatching = Helper.stackHasEnchantments(currentStack, extraInputEntries);
                            targetStackExtraInputMatching = Helper.stackHasEnchantments(targetStack, extraInputEntries);
                        }
                        // results holds: new stack matches, replacement allowed, and both match
                        // with the new stack better.
                        boolean[] results = stackMatchesId(idToCheck.strip(), currentStack, targetStack, currentStackId, targetStackId);
                        if (results[2] && newStackExtraInputMatching) {
                            found = true;
                            shouldReplace = true;
                            break;
                        }
                        found = found || results[0] && newStackExtraInputMatching;
                        // Replacement stays allowed when the target does not match the id or lacks
                        // the extra input.
                        shouldReplace = shouldReplace && (results[1] || !targetStackExtraInputMatching);
                    }
                } else {
                    // No extra input was provided, so only the ID or tag has to match
                    boolean[] results = stackMatchesId(idToCheck.strip(), currentStack, targetStack, currentStackId, targetStackId);
                    if (results[2]) {
                        found = true;
                        shouldReplace = true;
                        break;
                    }
                    found = found || results[0];
                    shouldReplace = shouldReplace && results[1];
                }
                // Scanning continues only while the item is found, replacement is still allowed
                // and the slot's lower-entry flag is off, so a lower entry the target matches can
                // still block the swap.
                if (found && (!shouldReplace || config.getProfiles().get(config.activeProfile).getReplaceItemsLowerOnTheList().get(slotIndex))) {
                    // If we found the item and will not replace it, stop checking
                    break;
                }
            }
            if (found) {
                // The item already sits in this hotbar slot, so there is nothing to swap.
                if (slotToMove.field_7871 == this.playerInventory && slotToMove.method_34266() == slotIndex) {
                    this.stop = true;
                    return;
                }
                // When nothing else allows replacement and the lower-entry flag is off, a better
                // current item may still take the slot.
                if (!shouldReplace && !config.getProfiles().get(config.activeProfile).getReplaceItemsLowerOnTheList().get(slotIndex)) {
                    shouldReplace = Helper.checkIfBetterItem(currentStack, targetStack, currentStackId, targetStackId, false);
                }
                if (shouldReplace) {
                    swapWithSlot(true, slotIndex);
                    return;
                }
            }
        }
        this.handleUnassigned();
        this.stop = true;
    }

    /**
     * Returns {found, shouldReplace, betterItem}: both match gives found, no replace, plus the
     * comparison; only the new stack matches gives found and replace; only the target matches
     * blocks replacement; neither leaves replace true but not found.
     */
    private boolean[] stackMatchesId(String idToCheck, class_1799 newStack, class_1799 targetStack, String newStackId, String targetStackId) {
        boolean found = false;
        boolean shouldReplace = true;
        boolean betterItem = false;

        boolean stackMatches = Helper.stackMatchesIdOrTag(idToCheck, newStack);
        boolean targetMatches = Helper.stackMatchesIdOrTag(idToCheck, targetStack);

        if (stackMatches && targetMatches) {
            // Both match, so compare which one is better
            found = true;
            shouldReplace = false;
            betterItem = Helper.checkIfBetterItem(newStack, targetStack, newStackId, targetStackId, false);
        } else if (stackMatches) {
            found = true;
        } else if (targetMatches) {
            shouldReplace = false;
        }
        return new boolean[]{found, shouldReplace, betterItem};
    }

    /**
     * Hotbar targets go through swapToHotbar; other targets are inventory indices turned into
     * handler ids first, and one with no slot here returns false after at most a quick move (only
     * on the first round, outside pick-ups).
     */
    private boolean swapWithSlot(boolean hotbar, int targetSlotIndex) {
        if (hotbar) {
            Helper.swapToHotbar(this.screenHandler, this.slotToMove.field_7874, targetSlotIndex);
        } else {
            int absoluteTargetSlot = Helper.getAbsoluteId(this.screenHandler, targetSlotIndex);
            if (absoluteTargetSlot == -1) {
                if (actionType != ActionType.ITEM_PICKING_UP && replacementDepth == 0) {
                    doQuickMove();
                }
                return false;
            }
            Helper.swapItems(this.screenHandler, this.slotToMove.field_7874, absoluteTargetSlot);
        }

        HotbarConfigurator.LOGGER.debug("Assigned {} to {} slot {}", currentStack.method_7909(), hotbar ? "hotbar" : "inventory/equipment", targetSlotIndex);
        return true;
    }

    /**
     * Sends a method_2906 click of type class_1713.field_7794 with button 0 on slotToMove's id;
     * when field_1724 or field_1761 is null it only logs.
     */
    private void doQuickMove() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1761 != null) {
            client.field_1761.method_2906(screenHandler.field_7763, slotToMove.field_7874, 0, class_1713.field_7794, client.field_1724);
        } else {
            HotbarConfigurator.LOGGER.warn("Tried quick move for null player or interactionManager");
        }
    }

    /**
     * Four class_1304 constants map to armor indices 0–3; any other value gives -1.
     */
    private static int getArmorSlotIndex(class_1304 slotType) {
        return switch (slotType) {
            case field_6166 -> 0;
            case field_6172 -> 1;
            case field_6174 -> 2;
            case field_6169 -> 3;
            default -> -1; // Offhand or other slots aren't armor
        };
    }

    /**
     * Outside pick-ups the item is quick-moved (not under a class_1714 handler); during pick-ups
     * INVENTORY forbids all hotbar indices, UNASSIGNED_SLOT forbids only the assigned ones, and
     * any other setting leaves the item where it is.
     */
    private void handleUnassigned() {
        if (actionType != ActionType.ITEM_PICKING_UP) {
            if (!(screenHandler instanceof class_1714)) {
                doQuickMove();
            }
        } else {
            switch (config.unassignedItemBehavior) {
                case INVENTORY:
                    Collections.addAll(forbiddenSlots, 0,1,2,3,4,5,6,7,8);
                    moveToFirstEmptySlot();
                    break;
                case UNASSIGNED_SLOT:
                    forbiddenSlots.addAll(assignedSlots);
                    moveToFirstEmptySlot();
                    break;
                default:
                    break;
            }
        }
    }

    private void moveToFirstEmptySlot() {
        // An item already in this player inventory at an allowed index stays put.
        if (slotToMove.field_7871 == playerInventory && !forbiddenSlots.contains(slotToMove.method_34266())) {
            return;
        }

        // The first empty, non-forbidden index of field_7547 receives the item; if none is empty,
        // nothing moves.
        for (int slotIndex = 0; slotIndex < playerInventory.field_7547.size(); slotIndex++) {
            if (forbiddenSlots.contains(slotIndex)) continue;

            class_1799 targetStack = playerInventory.method_5438(slotIndex);
            if (targetStack.method_7960()) {
                // Pass 'false' since this is a regular inventory slot
                swapWithSlot(false, slotIndex);
                return;
            }
        }
    }
}
