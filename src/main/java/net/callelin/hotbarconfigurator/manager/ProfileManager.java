package net.callelin.hotbarconfigurator.manager;

import com.llamalad7.mixinextras.lib.apache.commons.tuple.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.shedaniel.autoconfig.AutoConfig;

import net.callelin.hotbarconfigurator.HotbarConfigurator;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/** Manages both profile switching and hotbar sorting.
 *  <p>
 *  Sorting rearranges the hotbar so that configured items land in
 *  their assigned slots, skipping slots whose incumbent items win the
 *  priority battle. Profile switching updates
 *  {@link HotbarConfiguratorConfig.ActiveProfile} and re-sorts. */
public class ProfileManager {

    /** Builds the cache used by {@link #sortHotbar}.
     *  <p>
     *  Scans every main-inventory slot once, and for every item matching
     *  the active profile records <b>where</b> and <b>how important</b> it is.
     *  Then, for each preferred hotbar slot, sorts all candidates from best
     *  to worst using {@link #compareCandidates}.
     *  <p>
     *  It also detects <i>protected incumbents</i>: items already sitting
     *  in their preferred slot that should not be replaced. These are not
     *  planned as swaps.
     *  <p>
     *  The returned set of hotbar slots held by protected incumbents is used
     *  by {@link #sortHotbar} as the initial {@code assignedSlots} set.
     *
     *  @param playerInventory inventory to scan
     *  @return first element: planned placements, in hotbar slot order;
     *          second element: hotbar slots already occupied by protected incumbents */
    private static Pair<List<SlotToHotbarMappings>, Set<Integer>> cacheInventory(class_1661 playerInventory) {
        // Maps each hotbar slot to its candidates as (inventory slot, importance) pairs.
        Map<Integer, List<Pair<Integer, Integer>>> slotCandidates = new HashMap<>();

        // Phase 1: scan all inventory slots, recording every assigned placement.
        for (int slot = 0; slot < playerInventory.field_7547.size(); slot++) {
            class_1799 stack = playerInventory.method_5438(slot);
            if (stack.method_7960()) continue;

            // a single stack can qualify as a candidate for multiple hotbar slots at once.
            List<Pair<Integer, Integer>> stackPlacements = getStackAssignedPlacements(stack);

            for  (Pair<Integer, Integer> placement : stackPlacements) {
                slotCandidates.computeIfAbsent(placement.getLeft(), unused -> new ArrayList<>())
                        .add(Pair.of(slot, placement.getRight()));
            }
        }

        // Read once so every comparison in this pass uses the same settings.
        HotbarConfiguratorConfig config = ConfigManager.getCachedConfig();

        // Phase 2: for each hotbar slot with candidates, sort their candidates
        // with the best option first, so we always try to put the best item first.
        for (int hotbarSlot = 0; hotbarSlot < class_1661.method_7368(); hotbarSlot++) {
            int slot = hotbarSlot; // capture for the comparator (final constraint)
            List<Pair<Integer, Integer>> candidates = slotCandidates.get(hotbarSlot);
            if (candidates != null && candidates.size() > 1) {
                Comparator<Pair<Integer, Integer>> comparator = (firstCandidate, secondCandidate) ->
                        compareCandidates(firstCandidate, secondCandidate, slot, playerInventory, config);
                // compareCandidates returns a positive value when the first candidate is better,
                // so reversing it puts the best candidate at index 0. List.sort is stable, so tied
                // candidates keep their scan order, lowest inventory slot first.
                candidates.sort(comparator.reversed());
            }
        }

        // Phase 3: detect "protected incumbents".
        // An incumbent is a candidate stack that already occupies the hotbar
        // slot it is assigned to. If it should not be replaced by the top
        // candidate, leave it alone.
        Set<Integer> protectedIncumbents = new HashSet<>();
        for (int hotbarSlot = 0; hotbarSlot < class_1661.method_7368(); hotbarSlot++) {
            List<Pair<Integer, Integer>> candidates = slotCandidates.get(hotbarSlot);
            if (candidates == null || candidates.isEmpty()) continue;

            for (Pair<Integer, Integer> candidate : candidates) {
                // Candidates hold inventory slots, and this compares them against the hotbar
                // index. That relies on hotbar slot n being inventory slot n.
                if (candidate.getLeft() != hotbarSlot) continue;

                if (isIncumbentProtected(hotbarSlot, candidate, candidates, playerInventory, config))
                    protectedIncumbents.add(hotbarSlot);

                // Only the first matching candidate is judged. A stack that matches several
                // entries of the same slot's list appears more than once, and after sorting the
                // first occurrence is its best-ranked one.
                break;
            }
        }

        // Phase 4: pick the best unclaimed candidate for every unprotected hotbar slot.
        Set<Integer> claimedInventorySlots = new HashSet<>();
        Set<Integer> assignedHotbarSlots = new HashSet<>();
        List<SlotToHotbarMappings> slotToHotbar = new ArrayList<>();
        for (int hotbarSlot = 0; hotbarSlot < class_1661.method_7368(); hotbarSlot++) {
            if (protectedIncumbents.contains(hotbarSlot)) {
                // Occupying this hotbar slot with an incumbent,
                // we can't use it anymore.
                assignedHotbarSlots.add(hotbarSlot);
                // The same index is also claimed as an inventory slot, so the incumbent cannot be
                // picked for any later slot.
                claimedInventorySlots.add(hotbarSlot);
                continue;
            }

            List<Pair<Integer, Integer>> candidates = slotCandidates.get(hotbarSlot);
            if (candidates == null || candidates.isEmpty()) continue;

            // Slots are filled in order 0 to 8, so a stack wanted by several slots goes to the
            // lowest-numbered slot where it is the best unclaimed candidate.
            for (Pair<Integer, Integer> candidate : candidates) {
                int inventorySlot = candidate.getLeft();

                // If another item already claimed this slot or is an
                // incumbent, skip for later
                if (claimedInventorySlots.contains(inventorySlot)
                        || protectedIncumbents.contains(inventorySlot)) continue;

                class_1799 stack = playerInventory.method_5438(inventorySlot);
                slotToHotbar.add(new SlotToHotbarMappings(
                        hotbarSlot, candidate.getRight(), stack, inventorySlot));
                claimedInventorySlots.add(inventorySlot);
                break;
            }
        }

        // The second element contains only the protected hotbar slots. sortHotbar adds the rest as
        // it places stacks.
        return Pair.of(slotToHotbar, assignedHotbarSlots);
    }

    private static int compareCandidates(
            Pair<Integer, Integer> candidateA,
            Pair<Integer, Integer> candidateB,
            int hotbarSlot,
            class_1661 playerInventory,
            HotbarConfiguratorConfig config) {
        // A candidate is (inventory slot, importance), so equal pairs are the same placement and
        // rank equal.
        if (candidateA.equals(candidateB)) return 0;

        // 1. Explicit priority: higher number wins
        int priorityA = candidateA.getRight();
        int priorityB = candidateB.getRight();
        boolean replaceLower = config.getProfiles().get(config.activeProfile).getReplaceItemsLowerOnTheList().get(hotbarSlot);
        // Importance only decides the order when this slot's toggle is on. Otherwise, and on equal
        // importance, the order falls through to item quality.
        if (replaceLower && priorityA != priorityB)
            return Integer.compare(priorityA, priorityB);

        // 2. Implicit quality: stats only for deterministic sort
        class_1799 stackA = playerInventory.method_5438(candidateA.getLeft());
        class_1799 stackB = playerInventory.method_5438(candidateB.getLeft());

        String idA = class_7923.field_41178.method_10221(stackA.method_7909()).toString();
        String idB = class_7923.field_41178.method_10221(stackB.method_7909()).toString();

        // Testing both directions keeps the comparator symmetric. When neither stack is better the
        // result is 0, so the stable sort keeps scan order.
        if (Helper.checkIfBetterItem(stackA, stackB, idA, idB, true)) return 1;
        if (Helper.checkIfBetterItem(stackB, stackA, idB, idA, true)) return -1;

        return 0;
    }

    /** Decides whether the incumbent currently occupying the target hotbar
     *  slot should be protected (i.e., excluded from planned swaps).
     *  @see #cacheInventory */
    private static boolean isIncumbentProtected(
            int hotbarSlot,
            Pair<Integer, Integer> incumbent,
            List<Pair<Integer, Integer>> sortedCandidates,
            class_1661 playerInventory,
            HotbarConfiguratorConfig config) {
        // When the user disables weak-item replacement, all incumbents are protected.
        if (!config.getProfiles().get(config.activeProfile).replaceWeakerItemsOnSort) return true;

        // The winning candidate already sits in this hotbar slot.
        Pair<Integer, Integer> topCandidate = sortedCandidates.get(0);
        if (topCandidate.getLeft() == hotbarSlot) return true;

        // Priority: if the swap-items-lower-on-list toggle is on and a higher-priority
        // candidate exists, it wins regardless of item quality.
        int topPriority = topCandidate.getRight();
        int incumbentPriority = incumbent.getRight();
        boolean replaceLower = config.getProfiles().get(config.activeProfile).getReplaceItemsLowerOnTheList().get(hotbarSlot);
        // A strictly higher importance is required here. On equal importance the decision falls
        // through to the quality check.
        if (replaceLower && topPriority > incumbentPriority)
            return false;

        // Otherwise, run the quality comparison.
        class_1799 topStack = playerInventory.method_5438(topCandidate.getLeft());
        class_1799 incStack = playerInventory.method_5438(incumbent.getLeft());
        String topId = class_7923.field_41178.method_10221(topStack.method_7909()).toString();
        String incId = class_7923.field_41178.method_10221(incStack.method_7909()).toString();
        // The incumbent stays unless the top candidate is better. Unlike the sort comparator, this
        // call passes false as the last flag.
        return !Helper.checkIfBetterItem(topStack, incStack, topId, incId, false);
    }

    /** Tests whether a stack belongs in any of its assigned hotbar slots according to
     *  the configured profile.
     *
     *  <p>Returns a list of {@code (hotbarSlot, importance)} pairs for every hotbar slot at which the
     *  stack qualifies as an assigned candidate.
     *
     *  @see #cacheInventory
     *  @see Helper#stackMatchesIdOrTag */
    private static List<Pair<Integer, Integer>> getStackAssignedPlacements(class_1799 stack) {

        // Pairs of hotbar slot and importance
        List<Pair<Integer, Integer>> result = new ArrayList<>();

        HotbarConfiguratorConfig.ProfileSettings slotSettings =
                ConfigManager.getCachedConfig().getProfiles().get(ConfigManager.getCachedConfig().activeProfile);

        final List<List<String>> allSlots = List.of(slotSettings.slot1, slotSettings.slot2, slotSettings.slot3, slotSettings.slot4, slotSettings.slot5,
                slotSettings.slot6, slotSettings.slot7, slotSettings.slot8, slotSettings.slot9);
        int slotId = 0;

        for (List<String> assignedList : allSlots) {
            // Importance counts down from the top of the slot's list. A list of three entries
            // gives 2, 1 and 0, so the first entry ranks highest. It is decremented even for
            // entries that fail to parse or match, so each entry's rank depends only on its
            // position.
            int importance = assignedList.size() - 1;
            for (String assignedString : assignedList) {
                String[] assignedValues = Helper.processSlotEntry(assignedString);
                // Entries that process to null are skipped. A blank second value means there is no
                // enchantment or effect filter. Otherwise the comma-separated list must match
                // either the stack's enchantments or its potion effects.
                if (assignedValues != null &&
                        Helper.stackMatchesIdOrTag(assignedValues[0], stack) &&
                        (
                                assignedValues[1].isBlank() ||
                                        Helper.stackHasEnchantments(stack, Arrays.asList(assignedValues[1].split(","))) ||
                                        Helper.potionHasEffect(stack, Arrays.asList(assignedValues[1].split(",")))
                        )) {
                    // One stack may be added for several hotbar slots, and more than once for the
                    // same slot if several entries match.
                    result.add(Pair.of(slotId, importance));
                }
                importance--;
            }
            slotId++;
        }

        return result;
    }

    /** Whether a stack qualifies for any hotbar slot under the active profile.
     *  Shorthand for {@code !getStackAssignedPlacements(stack).isEmpty()}.
     *
     *  @param stack item to test
     *  @return {@code true} if the stack is assigned to at least one hotbar slot
     *  @see #getStackAssignedPlacements */
    public static boolean isAssignedToHotbar(class_1799 stack) {
        // This re-reads the active profile and re-parses every entry on each call.
        return !getStackAssignedPlacements(stack).isEmpty();
    }

    /** Sorts the hotbar so that configured items land in their preferred slots.
     *
     *  <p>Swaps misplaced items toward their target. Skips protected
     *  incumbents and already-assigned slots. Refills from the main
     *  inventory when {@code refillOnSort} is on.
     *
     *  @param playerInventory inventory to sort */
    public static void sortHotbar(class_1661 playerInventory) {
        // The whole plan is built from positions before any swap. Later swaps move stacks away
        // from their recorded slots, which is why getCurrentSlot is needed.
        Pair<List<SlotToHotbarMappings>, Set<Integer>> cachedInventory = cacheInventory(playerInventory);
        List<SlotToHotbarMappings> entries = cachedInventory.getLeft();
        Set<Integer> assignedSlots = cachedInventory.getRight();

        List<Pair<Integer, Integer>> swappedSlots = new ArrayList<>();

        for (SlotToHotbarMappings entry : entries) {
            int preferredSlot = entry.preferredSlot;
            // Skip hotbar slots that are already taken
            if (!assignedSlots.contains(preferredSlot)) {
                int currentSlot = getCurrentSlot(swappedSlots, entry.currentSlot);
                if (currentSlot != preferredSlot) {
                    swapItems(currentSlot, preferredSlot);
                    // The swap is recorded so later entries whose stacks were displaced can find
                    // them.
                    swappedSlots.add(Pair.of(currentSlot, preferredSlot));
                }
                assignedSlots.add(preferredSlot);
            }
            // There are nine hotbar slots, so once all are assigned no further entry can be
            // placed.
            if (assignedSlots.size() == class_1661.method_7368()) break;
        }
        if (ConfigManager.getCachedConfig().getProfiles()
                .get(ConfigManager.getCachedConfig().activeProfile).refillOnSort)
            ItemRefillManager.refillAllHotbarSlots(playerInventory);

        HotbarConfigurator.LOGGER.debug("Sorted hotbar. Performed {} slot swaps.",
                swappedSlots.size());
    }

    /** Tracks where a stack currently is after earlier swaps in the
     *  same sort pass. Once an item
     *  moves between slots, its original index becomes stale.
     *
     *  <p>Each entry is a {@code (slotA→slotB)} pair. Walking the
     *  list from the start resolves the stack's actual current slot.
     *
     *  @param swappedSlots list of completed swaps
     *  @param slot         the item's original slot
     *  @return the slot where the item currently resides */
    private static int getCurrentSlot(List<Pair<Integer, Integer>> swappedSlots, int slot) {
        int currentSlot = slot;
        for (Pair<Integer, Integer> entry : swappedSlots) {
            // Each recorded swap is (from, to). A stack that started at "to" was moved to "from".
            // For example, with swaps [(20, 3)], a stack that started in slot 3 resolves to 20.
            // Swaps are replayed in the order they were performed.
            if (currentSlot == entry.getRight()) currentSlot = entry.getLeft();
        }
        return currentSlot;
    }

    /** Swaps a player inventory slot with a hotbar slot.
     *
     *  <p>Converts the raw inventory slot to an absolute id via
     *  {@link Helper#getAbsoluteId}, then hands it to {@link Helper#swapToHotbar}.
     *
     *  @param slotA first player inventory slot (main inventory or hotbar)
     *  @param slotB second player inventory slot (hotbar 0-8) */
    private static void swapItems(int slotA, int slotB) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            HotbarConfigurator.LOGGER.warn("Tried swapping items for null player");
            return;
        }
        int absoluteA = Helper.getAbsoluteId(client.field_1724.field_7498, slotA);
        // An id of -1 means the slot has no absolute id in the handler, so no swap is attempted.
        if (absoluteA != -1)
            Helper.swapToHotbar(client.field_1724.field_7498, absoluteA, slotB);
    }

    /** Advances to the next profile and immediately re-sorts the
     *  hotbar under the new profile. */
    public static void cycleProfiles(class_1661 playerInventory) {
        ConfigManager.getCachedConfig().activeProfile = ConfigManager.getCachedConfig().activeProfile.next();
        AutoConfig.getConfigHolder(HotbarConfiguratorConfig.class).save();
        displayProfileChangeMessage();
        sortHotbar(playerInventory);
    }

    /** Activates a specific profile and re-sorts the hotbar. No-op
     *  if {@code profile} matches the already active profile.
     *
     *  @param profile name of the profile to activate (valid
     *                 {@link net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig.ActiveProfile}) */
    public static void activateProfile(class_1661 playerInventory, String profile) {
        // valueOf throws for a name that matches no constant, and for null, before anything is
        // changed.
        if (ConfigManager.getCachedConfig().activeProfile
                .equals(HotbarConfiguratorConfig.ActiveProfile.valueOf(profile)))
            return;

        // The change is saved before the message and the sort, so both read the new profile.
        ConfigManager.getCachedConfig().activeProfile = HotbarConfiguratorConfig.ActiveProfile.valueOf(profile);
        AutoConfig.getConfigHolder(HotbarConfiguratorConfig.class).save();
        displayProfileChangeMessage();
        sortHotbar(playerInventory);
    }

    /** Shows an action-bar message confirming the new active
     *  profile after a cycle or manual switch. */
    private static void displayProfileChangeMessage() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            HotbarConfiguratorConfig.ActiveProfile current = ConfigManager.getCachedConfig().activeProfile;
            // This switch expression has no default, so adding a profile constant requires a new
            // case here or the code will not compile.
            String profileName = switch (current) {
                case PROFILE1 -> "Profile 1";
                case PROFILE2 -> "Profile 2";
                case PROFILE3 -> "Profile 3";
            };
            client.field_1724.method_7353(class_2561.method_43470("Activated profile: " + profileName), true);
            HotbarConfigurator.LOGGER.info("Switched to profile: {}", profileName);
        }
    }

    /** Switches profile when the player enters a new dimension.
     *
     *  <p>Iterates through all profiles, comparing their dimension lists
     *  against {@code newDimension}. When a match is found that isn't already active,
     *  <b>activates</b> that profile (which triggers a sort). Stops after the first
     *  match. No-op when {@code profileChangeOnDimensionEnter} is disabled.
     *
     *  @param playerInventory the player's inventory (forwarded to {@link #activateProfile})
     *  @param newDimension    identifier of the destination dimension */
    public static void onDimensionChange(class_1661 playerInventory, String newDimension) {
        if (!ConfigManager.getCachedConfig().profileChangeOnDimensionEnter) return;

        for (Map.Entry<HotbarConfiguratorConfig.ActiveProfile, HotbarConfiguratorConfig.ProfileSettings> entry :
                ConfigManager.getCachedConfig().getProfiles().entrySet()) {
            // The name is passed to activateProfile, which resolves it with valueOf, so toString
            // must give the constant's name.
            String name = entry.getKey().toString();
            HotbarConfiguratorConfig.ProfileSettings profile = entry.getValue();
            if (!profile.dimensions.contains(newDimension))
                continue;
            if (!name.equals(ConfigManager.getCachedConfig().activeProfile.toString()))
                activateProfile(playerInventory, name);

            break; // Only runs once, and runs the first profile that also has that desired dimension.
        }
    }

    /** Compact record used as auxiliary data during sort planning.
     *  Records where the stack currently lives ({@code currentSlot}), the hotbar
     *  slot it should go to ({@code preferredSlot}) and its
     *  importance inside that slot's list ({@code priority}).
     *
     *  @param preferredSlot hotbar slot where this stack should go (0-8)
     *  @param priority      importance on the slot's list (higher = listed earlier)
     *  @param stack         the actual item stack
     *  @param currentSlot   inventory slot where the stack currently is */
    public record SlotToHotbarMappings(int preferredSlot, int priority, class_1799 stack, int currentSlot) {
    }
}
