/*
 * Calls ProfileManager.sortHotbar and ProfileManager.activateProfile directly on the current
 * player's inventory. The sort tests show how profile one's replaceWeakerItemsOnSort and
 * replaceItemsLower9 flags decide whether a stack already in its hotbar slot is pushed out by a
 * better one from the main inventory. The last test checks that an unknown profile name fails
 * without side effects.
 */
package net.callelin.hotbarconfigurator.manager;

import static net.callelin.hotbarconfigurator.TestGame.config;
import static net.callelin.hotbarconfigurator.TestGame.id;
import static net.callelin.hotbarconfigurator.TestGame.inventory;
import static net.callelin.hotbarconfigurator.TestGame.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.callelin.hotbarconfigurator.TestGame;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig.ActiveProfile;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProfileManagerTest {
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start(null);
    }

    @Test
    void incumbentStaysUnlessWeakerItemsMayBeReplaced() {
        // The iron sword keeps hotbar 0 while replaceWeakerItemsOnSort is off. With the flag on,
        // the diamond sword from main 20 takes the slot.
        put(0, "minecraft:iron_sword", 1);
        put(20, "minecraft:diamond_sword", 1);
        ProfileManager.sortHotbar(inventory());
        assertEquals("minecraft:iron_sword", id(0));
        config().profileOne.replaceWeakerItemsOnSort = true;
        ProfileManager.sortHotbar(inventory());
        assertEquals("minecraft:diamond_sword", id(0));
    }

    @Test
    void higherInTheListTakesTheSlotWhenReplaceItemsLowerIsOn() {
        config().profileOne.replaceWeakerItemsOnSort = true;
        // Even with weaker items replaceable, the water bucket from main 20 takes hotbar 8 from
        // the bucket only once replaceItemsLower9 is on.
        put(8, "minecraft:bucket", 1);
        put(20, "minecraft:water_bucket", 1);
        config().profileOne.replaceItemsLower9 = false;
        ProfileManager.sortHotbar(inventory());
        assertEquals("minecraft:bucket", id(8));
        config().profileOne.replaceItemsLower9 = true;
        ProfileManager.sortHotbar(inventory());
        assertEquals("minecraft:water_bucket", id(8));
    }

    @Test
    void unknownProfileThrowsBeforeAnythingChanges() {
        // "PROFILE4" throws IllegalArgumentException, while profile one stays active and the
        // player gets no message.
        assertThrows(IllegalArgumentException.class, () -> ProfileManager.activateProfile(inventory(), "PROFILE4"));
        assertEquals(ActiveProfile.PROFILE1, config().activeProfile);
        assertTrue(client.field_1724.messages.isEmpty());
    }
}
