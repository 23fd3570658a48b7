/*
 * Clicks slots in several handled screens and checks where each moved stack ends, in the player's
 * inventory or in the container. Every click passes button 0 and class_1713.field_7794 to
 * clickSlot. Config flags per screen kind decide whether the mod places the stack or the screen's
 * plain behavior runs. Some clicks are chosen to show the plain path, such as a hotbar slot or a
 * crafting grid slot.
 */
package net.callelin.hotbarconfigurator;

import static net.callelin.hotbarconfigurator.TestGame.config;
import static net.callelin.hotbarconfigurator.TestGame.id;
import static net.callelin.hotbarconfigurator.TestGame.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.callelin.hotbarconfigurator.manager.HotbarAssignmentManager;
import net.minecraft.ContainerScreenHandler;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3873;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_479;
import net.minecraft.class_490;
import net.minecraft.class_495;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Shift-clicks in handled screens. */
class ShiftClickTest {
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start(null);
    }

    /**
     * Sets the screen on the client and returns it, so a test can open a screen and keep it in one
     * step.
     */
    private <T extends class_1703> class_465<T> open(class_465<T> screen) {
        client.setScreen(screen);
        return screen;
    }

    /**
     * The item id in a handler slot, or "empty".
     */
    private static String at(class_1703 handler, int slotId) {
        class_1799 stack = handler.method_7611(slotId).method_7677();
        return stack.method_7960() ? "empty" : stack.method_7909().toString();
    }

    @Test
    void shiftClickInInventoryScreenSortsOrEquips() {
        class_465<class_1723> screen = open(new class_490(client.field_1724.field_7498));
        // Even with armor auto-equip off, the boots clicked from main 21 end in slot 36. The torch
        // goes to hotbar 1. The stick clicked in hotbar 2 (handler 38) takes the plain path to
        // main 9.
        config().autoEquip.armor = false;
        put(20, "minecraft:diamond_sword", 1);
        put(21, "minecraft:iron_boots", 1);
        put(22, "minecraft:torch", 1);
        put(2, "minecraft:stick", 1);
        screen.clickSlot(20, 0, class_1713.field_7794);
        screen.clickSlot(21, 0, class_1713.field_7794);
        screen.clickSlot(22, 0, class_1713.field_7794);
        screen.clickSlot(38, 0, class_1713.field_7794); // hotbar 2: the plain click
        assertEquals(List.of("minecraft:diamond_sword", "minecraft:iron_boots", "minecraft:torch", "minecraft:stick"),
                List.of(id(0), id(36), id(1), id(9)));
    }

    @Test
    void shiftClickOnCraftingResultCraftsAllAndSortsTheOutput() throws Exception {
        class_465<class_1723> screen = open(new class_490(client.field_1724.field_7498));
        class_1723 handler = screen.method_17577();
        // The four grid slots hold 5, 3, 7 and 4 planks. Crafting all makes 3 tables, as the
        // smallest slot has 3, leaving 2, 0, 4 and 1. The 3 tables land in hotbar 7.
        int[] counts = {5, 3, 7, 4};
        for (int i = 0; i < 4; i++) handler.setStackInSlot(1 + i, new class_1799("minecraft:oak_planks", counts[i]));
        screen.clickSlot(0, 0, class_1713.field_7794);

        assertEquals(List.of("minecraft:crafting_table", 3), List.of(id(7), TestGame.inventory().method_5438(7).method_7947()));
        assertEquals(List.of("minecraft:oak_planks", "empty"), List.of(at(handler, 1), at(handler, 2)));
        assertEquals(List.of(2, 4, 1), List.of(handler.method_7611(1).method_7677().method_7947(),
                handler.method_7611(3).method_7677().method_7947(), handler.method_7611(4).method_7677().method_7947()));
        // The craft records the table as the expected item with count 1. That expectation survives
        // an immediate tick and is cleared by a tick after a one-second pause.
        assertEquals("minecraft:crafting_table", HotbarAssignmentManager.expectedCraftingItem.toString());
        assertEquals(1, HotbarAssignmentManager.expectedCraftingItemCount);
        client.tick();
        assertEquals(1, HotbarAssignmentManager.expectedCraftingItemCount);
        Thread.sleep(1000);
        client.tick();
        assertNull(HotbarAssignmentManager.expectedCraftingItem);
    }

    @Test
    void shiftClickOutOfContainers() {
        // The sword and the torch clicked in the chest go to hotbar 0 and main 9. The axe clicked
        // at main 20 (27 + 11) takes the plain path into chest slot 0.
        ContainerScreenHandler chest = new ContainerScreenHandler(1, 27, TestGame.inventory());
        class_465<ContainerScreenHandler> screen = open(new class_476(chest));
        chest.setStackInSlot(0, new class_1799("minecraft:diamond_sword", 1));
        chest.setStackInSlot(1, new class_1799("minecraft:torch", 1));
        put(20, "minecraft:iron_axe", 1);
        screen.clickSlot(0, 0, class_1713.field_7794);
        screen.clickSlot(1, 0, class_1713.field_7794);
        screen.clickSlot(27 + 11, 0, class_1713.field_7794); // the player's main 20: plain click into the chest
        assertEquals(List.of("minecraft:diamond_sword", "minecraft:torch", "minecraft:iron_axe"), List.of(id(0), id(9), at(chest, 0)));

        // With quickMoveGenericContainers off, the axe leaves the chest by the plain path and
        // lands in main 10.
        config().enabledForScenarios.quickMoveGenericContainers = false;
        screen.clickSlot(0, 0, class_1713.field_7794);
        assertEquals("minecraft:iron_axe", id(10));

        // For both of these screens, beef in handler slot 2 goes to hotbar 4 even though the
        // generic-container flag is still off. The slot is emptied after each round, so the next
        // one is checked on its own.
        for (class_465<ContainerScreenHandler> other : List.of(new class_3873(new ContainerScreenHandler(2, 3, TestGame.inventory())),
                new class_495(new ContainerScreenHandler(3, 27, TestGame.inventory())))) {
            open(other).method_17577().setStackInSlot(2, new class_1799("minecraft:cooked_beef", 5));
            other.clickSlot(2, 0, class_1713.field_7794);
            assertEquals("minecraft:cooked_beef", id(4));
            TestGame.inventory().setStack(4, class_1799.EMPTY);
        }

        // A plain class_465 screen is left to the plain path while quickMoveOther is off, so the
        // pickaxe lands in main 11. Once the flag is on, the diamond pickaxe is sorted into hotbar
        // 6.
        class_465<ContainerScreenHandler> modded = open(new class_465<>(new ContainerScreenHandler(4, 9, TestGame.inventory())));
        modded.method_17577().setStackInSlot(0, new class_1799("minecraft:golden_pickaxe", 1));
        modded.clickSlot(0, 0, class_1713.field_7794);
        assertEquals("minecraft:golden_pickaxe", id(11));
        config().enabledForScenarios.quickMoveOther = true;
        modded.method_17577().setStackInSlot(0, new class_1799("minecraft:diamond_pickaxe", 1));
        modded.clickSlot(0, 0, class_1713.field_7794);
        assertEquals("minecraft:diamond_pickaxe", id(6));
    }

    @Test
    void shiftClickOutOfCraftingTableResultOnly() {
        class_465<class_1714> screen = open(new class_479(new class_1714(5, TestGame.inventory())));
        class_1714 table = screen.method_17577();
        table.setStackInSlot(5, new class_1799("minecraft:oak_log", 2));
        // Clicking grid slot 5 takes the plain path, moving the logs to main 9.
        screen.clickSlot(5, 0, class_1713.field_7794); // a grid slot: the plain click
        assertEquals("minecraft:oak_log", id(9));
        table.setStackInSlot(5, new class_1799("minecraft:oak_log", 3));
        // Clicking the result slot crafts all 3 logs at 4 planks each, and the 12 planks land in
        // hotbar 3.
        screen.clickSlot(0, 0, class_1713.field_7794);
        assertEquals(List.of("minecraft:oak_planks", 12), List.of(id(3), TestGame.inventory().method_5438(3).method_7947()));
    }
}
