/*
 * Checks the mod's start-up as the client sees it. With no config file, the written defaults give
 * profile two the nether and profile three the end. Six key bindings are registered in a fixed
 * order with their default codes, and hook methods are present on two classes. A second test loads
 * a config that lists the nether in two profiles and the end twice in one, then checks that the
 * loaded and the saved config each keep a dimension in only one profile.
 */
package net.callelin.hotbarconfigurator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.shedaniel.autoconfig.AutoConfig;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_465;
import net.minecraft.class_634;

import org.junit.jupiter.api.Test;

/** The start through the stand-in loader. */
class HotbarConfiguratorTest {
    @Test
    void startWritesConfigRegistersKeysAndAppliesMixins() throws Exception {
        // A null argument deletes the config file first, so the file read next holds only what
        // start wrote.
        TestGame.start(null);

        JsonObject config = JsonParser.parseString(Files.readString(TestGame.CONFIG)).getAsJsonObject();
        assertEquals("[\"minecraft:the_nether\"]", config.getAsJsonObject("profileTwo").get("dimensions").toString());
        assertEquals("[\"minecraft:the_end\"]", config.getAsJsonObject("profileThree").get("dimensions").toString());

        // Only the sort and refill keys get a default, GLFW_KEY_PERIOD (46) and GLFW_KEY_COMMA
        // (44); the other four are -1, unbound. The string also fixes the order in which the six
        // were registered.
        assertEquals("key.hotbarconfigurator.sortHotbar=46 key.hotbarconfigurator.cycleProfiles=-1 "
                        + "key.hotbarconfigurator.activateProfileOne=-1 key.hotbarconfigurator.activateProfileTwo=-1 "
                        + "key.hotbarconfigurator.activateProfileThree=-1 key.hotbarconfigurator.refillAllHotbarSlots=44",
                KeyBindingHelper.REGISTERED.stream().map(k -> k.getTranslationKey() + "=" + k.getDefaultKey().code())
                        .collect(Collectors.joining(" ")));

        // The names come from getDeclaredMethods, so the hooks must be declared on the class
        // itself; the second argument prints every name if the assertion fails.
        assertTrue(methods(class_634.class).contains("beforeSlotUpdate"), methods(class_634.class));
        assertTrue(methods(class_634.class).contains("afterSlotUpdate"));
        assertTrue(methods(class_465.class).contains("beforeOnMouseClick"), methods(class_465.class));
    }

    @Test
    void dimensionListedInTwoProfilesStaysInOne() throws Exception {
        // The nether is listed in profileOne and profileTwo, and the end twice in profileThree.
        TestGame.start("{\"profileOne\": {\"dimensions\": [\"minecraft:overworld\", \"minecraft:the_nether\"]},"
                + " \"profileTwo\": {\"dimensions\": [\"minecraft:the_nether\"]},"
                + " \"profileThree\": {\"dimensions\": [\"minecraft:the_end\", \"minecraft:the_end\"]}}");
        // After loading, exactly one profile still lists the nether; which one is not asserted.
        assertEquals(1, profilesListingNether());
        // The repeated end entry collapses to a single one.
        assertEquals(List.of("minecraft:the_end"), TestGame.config().profileThree.dimensions);
        // Putting the nether back into every profile that lacks it and then saving shows that
        // saving also leaves it in only one profile, judged from the cached config.
        for (HotbarConfiguratorConfig.ProfileSettings profile : TestGame.config().getProfiles().values()) {
            if (!profile.dimensions.contains("minecraft:the_nether")) profile.dimensions.add("minecraft:the_nether");
        }
        AutoConfig.getConfigHolder(HotbarConfiguratorConfig.class).save();
        assertEquals(1, profilesListingNether());
    }

    /**
     * Counts the cached config's profiles whose dimension list contains the nether.
     */
    private static long profilesListingNether() {
        return TestGame.config().getProfiles().values().stream().filter(p -> p.dimensions.contains("minecraft:the_nether")).count();
    }

    /**
     * Returns the names of the methods declared directly on the type, joined by spaces.
     */
    private static String methods(Class<?> type) {
        return Arrays.stream(type.getDeclaredMethods()).map(Method::getName).collect(Collectors.joining(" "));
    }
}
