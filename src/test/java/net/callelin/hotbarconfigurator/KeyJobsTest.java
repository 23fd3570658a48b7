/*
 * Drives the mod's keys through TestGame.press, which binds a key if one is given, presses it and
 * ticks the client once, and drives world changes through joinWorld and disconnect. Each test then
 * checks the hotbar, the active profile, the saved config file or the player's messages. Every
 * test begins from the fresh overworld join with default config done in start.
 */
package net.callelin.hotbarconfigurator;

import static net.callelin.hotbarconfigurator.TestGame.binding;
import static net.callelin.hotbarconfigurator.TestGame.config;
import static net.callelin.hotbarconfigurator.TestGame.id;
import static net.callelin.hotbarconfigurator.TestGame.inventory;
import static net.callelin.hotbarconfigurator.TestGame.press;
import static net.callelin.hotbarconfigurator.TestGame.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig.ActiveProfile;
import net.minecraft.class_1723;
import net.minecraft.class_310;
import net.minecraft.class_490;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The keys polled at the end of a client tick, and the world events. */
class KeyJobsTest {
    /**
     * Kept so tests can open screens, join worlds and read the player's messages.
     */
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start(null);
    }

    @Test
    void sortKeyPlacesConfiguredItems() {
        put(0, "minecraft:bread", 10);
        put(1, "minecraft:iron_sword", 1);
        put(12, "minecraft:diamond_sword", 1);
        put(13, "minecraft:diamond_pickaxe", 1);
        put(14, "minecraft:bread", 60);
        put(15, "minecraft:dirt", 20);

        // While a handled screen is open, the sort key changes nothing: the bread stays in slot 0.
        client.setScreen(new class_490((class_1723) client.field_1724.field_7498));
        press(null, GLFW.GLFW_KEY_PERIOD);
        assertEquals("minecraft:bread", id(0));
        client.setScreen(null);

        // Under the default profile the swords fill slots 0 and 1, diamond first, and the bread
        // moves out of slot 0 to slot 4. The dirt lands in 3 and the pickaxe in 6.
        press(null, GLFW.GLFW_KEY_PERIOD);
        assertEquals(List.of("minecraft:diamond_sword", "minecraft:iron_sword", "empty", "minecraft:dirt", "minecraft:bread",
                "empty", "minecraft:diamond_pickaxe", "empty", "empty"), hotbar());
        // There were 10 + 60 bread in total, so the 64 in slot 4 shows the refill ran after the
        // sort.
        assertEquals(64, inventory().method_5438(4).method_7947()); // refilled after the sort
    }

    @Test
    void refillKeyTopsUpFromMainInventoryOnly() {
        // Slot 0 takes 54 of the 60 in main slot 20, reaching 64 and leaving 6. Slot 1 then takes
        // those 6 (30 + 6 = 36), and slot 20 ends empty. The 30 bread in hotbar slot 1 is never
        // used to fill slot 0.
        put(0, "minecraft:bread", 10);
        put(1, "minecraft:bread", 30);
        put(20, "minecraft:bread", 60);
        press(null, GLFW.GLFW_KEY_COMMA);
        assertEquals(64, inventory().method_5438(0).method_7947());
        assertEquals(36, inventory().method_5438(1).method_7947());
        assertTrue(inventory().method_5438(20).method_7960());
    }

    @Test
    void cycleKeySavesAnnouncesAndSorts() throws Exception {
        put(20, "minecraft:lava_bucket", 1);
        // The cycle key is unbound by default (-1), so the test binds it to P before pressing.
        press(binding("cycleProfiles"), GLFW.GLFW_KEY_P);
        assertEquals(ActiveProfile.PROFILE2, config().activeProfile);
        // The switch is saved to the file, not just kept in the cached config.
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"activeProfile\": \"PROFILE2\""));
        assertEquals(List.of("Activated profile: Profile 2"), client.field_1724.messages);
        // The lava bucket moves from main 20 to hotbar 8, so activating a profile also sorts with
        // it.
        assertEquals("minecraft:lava_bucket", id(8));
        // Two more presses go through profile three and back to profile one: cycling wraps after
        // the third profile.
        press(null, GLFW.GLFW_KEY_P);
        press(null, GLFW.GLFW_KEY_P);
        assertEquals(ActiveProfile.PROFILE1, config().activeProfile);
    }

    @Test
    void profileKeyActivatesOnlyAnotherProfile() {
        press(binding("activateProfileThree"), GLFW.GLFW_KEY_3);
        assertEquals(ActiveProfile.PROFILE3, config().activeProfile);
        // Pressing the key of the profile that is already active adds no second message.
        press(null, GLFW.GLFW_KEY_3);
        assertEquals(List.of("Activated profile: Profile 3"), client.field_1724.messages);
    }

    @Test
    void enteringADimensionActivatesItsProfile() {
        put(20, "minecraft:lava_bucket", 1);
        // Entering the nether activates profile two, whose default dimension it is, and sorts: the
        // lava bucket reaches hotbar 8.
        client.joinWorld("minecraft:the_nether");
        assertEquals(ActiveProfile.PROFILE2, config().activeProfile);
        assertEquals("minecraft:lava_bucket", id(8));

        // After profile one is chosen by key, joining the nether again without a disconnect keeps
        // profile one. After a disconnect, the same join activates profile two again.
        press(binding("activateProfileOne"), GLFW.GLFW_KEY_1);
        client.joinWorld("minecraft:the_nether");
        assertEquals(ActiveProfile.PROFILE1, config().activeProfile);

        client.disconnect();
        client.joinWorld("minecraft:the_nether");
        assertEquals(ActiveProfile.PROFILE2, config().activeProfile);

        client.disconnect();
        // With profileChangeOnDimensionEnter off, entering the end leaves profile two active.
        config().profileChangeOnDimensionEnter = false;
        client.joinWorld("minecraft:the_end");
        assertEquals(ActiveProfile.PROFILE2, config().activeProfile);
    }

    /**
     * The ids of hotbar slots 0 to 8, with "empty" for an empty slot.
     */
    private static List<String> hotbar() {
        return IntStream.range(0, 9).mapToObj(TestGame::id).toList();
    }
}
