/*
 * Feeds slot-update packets through the client's network handler and checks what the mod does with
 * items that arrive in the player's inventory. Depending on config flags and the items involved,
 * it sorts them into the hotbar, equips armor, elytra or offhand items, merges them into matching
 * stacks, or leaves them in place. Slot ids in these packets are handler ids. In the player's own
 * handler, main slot n is id n and hotbar slot i is 36 + i. In a 27-slot chest, main n is 27 + n -
 * 9. In the crafting table's handler, hotbar i is 37 + i.
 */
package net.callelin.hotbarconfigurator;

import static net.callelin.hotbarconfigurator.TestGame.config;
import static net.callelin.hotbarconfigurator.TestGame.id;
import static net.callelin.hotbarconfigurator.TestGame.inventory;
import static net.callelin.hotbarconfigurator.TestGame.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig.UnassignedItemBehavior;
import net.callelin.hotbarconfigurator.manager.HotbarAssignmentManager;
import net.minecraft.ContainerScreenHandler;
import net.minecraft.class_1714;
import net.minecraft.class_1799;
import net.minecraft.class_2653;
import net.minecraft.class_310;
import net.minecraft.class_476;
import net.minecraft.class_479;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Slot updates from the server for the player's current handler. */
class PickupTest {
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start(null);
    }

    /** The server fills a slot (by handler id) of the player's current handler. */
    private void arrive(int slotId, String id, int count) {
        // The packet carries the sync id of whichever handler is currently open (field_7763), so
        // it addresses that handler's slot numbering.
        client.networkHandler.method_11109(new class_2653(client.field_1724.field_7512.field_7763, slotId, new class_1799(id, count)));
    }

    @Test
    void pickedUpItemsAreSortedEquippedOrMerged() {
        // A sword arriving in main 20 moves to hotbar 0.
        arrive(20, "minecraft:diamond_sword", 1);
        assertEquals("minecraft:diamond_sword", id(0));
        arrive(21, "minecraft:iron_helmet", 1);
        assertEquals("minecraft:iron_helmet", id(39));
        // The diamond helmet replaces the iron one in slot 39. The iron helmet is assigned
        // nowhere, so it stays in main 22, where the new helmet arrived.
        arrive(22, "minecraft:diamond_helmet", 1);
        assertEquals("minecraft:diamond_helmet", id(39));
        assertEquals("minecraft:iron_helmet", id(22)); // unassigned, left where the swap put it
        arrive(23, "minecraft:elytra", 1);
        assertEquals("minecraft:elytra", id(38));
        arrive(24, "minecraft:totem_of_undying", 1);
        assertEquals("minecraft:totem_of_undying", id(40));

        put(4, "minecraft:bread", 10);
        // The 5 bread merge into the 10 in hotbar 4, giving 15, and main 25 is left empty.
        arrive(25, "minecraft:bread", 5);
        assertEquals(15, inventory().method_5438(4).method_7947());
        assertEquals("empty", id(25));
    }

    @Test
    void offhandRules() {
        // With a totem in the offhand and totem auto-equip on, an arriving shield does not take
        // slot 40. With that flag off, the shield takes 40 and the totem goes to the arrival slot
        // 21.
        put(40, "minecraft:totem_of_undying", 1);
        arrive(20, "minecraft:shield", 1);
        assertEquals("minecraft:totem_of_undying", id(40));
        config().autoEquip.totemOfUndying = false;
        arrive(21, "minecraft:shield", 1);
        assertEquals("minecraft:shield", id(40));
        assertEquals("minecraft:totem_of_undying", id(21));

        // A shield damaged by 330 in slot 40 is replaced by an undamaged one; withDamage works on
        // the stack that put returns.
        put(40, "minecraft:shield", 1).withDamage(330);
        arrive(22, "minecraft:shield", 1);
        assertEquals(0, inventory().method_5438(40).method_7919()); // the better shield

        // Dirt in the offhand is replaced by the shield only while replaceNotMatchingItems.offhand
        // is on.
        put(40, "minecraft:dirt", 1);
        config().replaceNotMatchingItems.offhand = false;
        arrive(23, "minecraft:shield", 1);
        assertEquals("minecraft:dirt", id(40));
        config().replaceNotMatchingItems.offhand = true;
        arrive(24, "minecraft:shield", 1);
        assertEquals("minecraft:shield", id(40));
    }

    @Test
    void replacedItemsAreSortedInTurnOnlyWithChainSubstitutions() {
        put(0, "minecraft:dirt", 1);
        // Without chain substitutions, the dirt pushed out of hotbar 0 is left in the arrival slot
        // 20.
        config().allowChainSubstitutions = false;
        arrive(20, "minecraft:iron_sword", 1);
        assertEquals(List.of("minecraft:iron_sword", "minecraft:dirt"), List.of(id(0), id(20)));

        // With chain substitutions, the displaced dirt is sorted again and lands in hotbar 3,
        // leaving main 21 empty.
        config().allowChainSubstitutions = true;
        put(0, "minecraft:dirt", 1);
        arrive(21, "minecraft:iron_sword", 1);
        assertEquals(List.of("minecraft:iron_sword", "minecraft:dirt", "empty"), List.of(id(0), id(3), id(21)));

        // With replaceNotMatchingItems.hotbar off, the torch keeps hotbar 6 and the pickaxe stays
        // in main 22.
        config().replaceNotMatchingItems.hotbar = false;
        put(6, "minecraft:torch", 1);
        arrive(22, "minecraft:diamond_pickaxe", 1);
        assertEquals(List.of("minecraft:torch", "minecraft:diamond_pickaxe"), List.of(id(6), id(22)));
    }

    @Test
    void unassignedItemsFollowTheConfiguredBehavior() {
        // Under the default behavior, an unassigned torch arriving in hotbar 2 stays there. Under
        // INVENTORY, the stick leaves hotbar 3 for main 9. Under UNASSIGNED_SLOT, emptying profile
        // one's slot8 list frees hotbar 7, so the torch moves there from hotbar 5.
        arrive(38, "minecraft:torch", 1); // hotbar 2
        assertEquals("minecraft:torch", id(2));
        config().unassignedItemBehavior = UnassignedItemBehavior.INVENTORY;
        arrive(39, "minecraft:stick", 1); // hotbar 3
        assertEquals(List.of("empty", "minecraft:stick"), List.of(id(3), id(9)));
        config().unassignedItemBehavior = UnassignedItemBehavior.UNASSIGNED_SLOT;
        config().profileOne.slot8 = List.of();
        arrive(41, "minecraft:torch", 1); // hotbar 5
        assertEquals(List.of("empty", "minecraft:torch"), List.of(id(5), id(7)));
    }

    @Test
    void updatesThatTriggerNothing() {
        put(20, "minecraft:iron_sword", 1);
        // Neither update moves anything into the player's slots. The second one fills handler slot
        // 0 of the player's own handler, while inventory slot 0 stays empty.
        client.networkHandler.method_11109(new class_2653(0, 20, class_1799.EMPTY));
        client.networkHandler.method_11109(new class_2653(0, 0, new class_1799("minecraft:diamond_sword", 1)));
        assertEquals("minecraft:diamond_sword", client.field_1724.field_7498.method_7611(0).method_7677().method_7909().toString());
        assertEquals("empty", id(0));

        // While a crafted item is expected, the first matching arrival stays where it landed (main
        // 20) and clears the expectation. The next planks are sorted into hotbar 3.
        HotbarAssignmentManager.expectedCraftingItem = new class_1799("minecraft:oak_planks", 1).method_7909();
        HotbarAssignmentManager.expectedCraftingItemCount = 1;
        arrive(20, "minecraft:oak_planks", 4);
        assertEquals("minecraft:oak_planks", id(20));
        assertNull(HotbarAssignmentManager.expectedCraftingItem);
        arrive(21, "minecraft:oak_planks", 4);
        assertEquals("minecraft:oak_planks", id(3));
    }

    @Test
    void packetChecks() {
        // With a chest open under sync id 1, a packet for sync id 0 still fills the player's main
        // 20. A packet for sync id 1 fills the chest's slot 0.
        ContainerScreenHandler chest = new ContainerScreenHandler(1, 27, inventory());
        client.setScreen(new class_476(chest));
        client.networkHandler.method_11109(new class_2653(0, 20, new class_1799("minecraft:iron_sword", 1)));
        assertEquals("minecraft:iron_sword", id(20));
        client.networkHandler.method_11109(new class_2653(1, 0, new class_1799("minecraft:diamond_sword", 1)));
        assertEquals("minecraft:diamond_sword", chest.method_7611(0).method_7677().method_7909().toString());
        // Slot id 99 is beyond the chest handler's slots; the test continues after it without an
        // exception.
        client.networkHandler.method_11109(new class_2653(1, 99, new class_1799("minecraft:diamond_sword", 1)));
        // Main 22 is reached through the chest's numbering (27 + 13), and the sword is still
        // sorted into hotbar 0.
        arrive(27 + 13, "minecraft:golden_sword", 1); // main 22 through the chest's handler
        assertEquals("minecraft:golden_sword", id(0));

        // In the crafting table's handler, a pickaxe arriving in its own slot (hotbar 6) stays
        // there.
        client.setScreen(new class_479(new class_1714(2, inventory())));
        arrive(37 + 6, "minecraft:golden_pickaxe", 1); // hotbar 6, the pickaxe's own slot
        assertEquals("minecraft:golden_pickaxe", id(6));
        inventory().setStack(0, class_1799.EMPTY);
        // Hotbar 0 has inventory index 0, the same number as the table's result slot. The stick
        // still ends in hotbar 0.
        arrive(37, "minecraft:stick", 1); // hotbar 0, index 0 like the crafting result
        assertEquals("minecraft:stick", id(0));
    }
}
