/*
 * Client entry point that loads the settings through AutoConfig, hooks the end-of-tick,
 * world-change and disconnect events, and registers six key bindings. Two END_CLIENT_TICK
 * listeners run each tick. One forwards to HotbarAssignmentManager.tick. The other polls the key
 * bindings and dispatches to ProfileManager or ItemRefillManager. World changes are checked
 * against lastDimension, so ProfileManager.onDimensionChange runs only when the dimension string
 * differs, and a disconnect clears that field so the next join counts as a change.
 */
package net.callelin.hotbarconfigurator;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.callelin.hotbarconfigurator.manager.HotbarAssignmentManager;
import net.callelin.hotbarconfigurator.manager.ItemRefillManager;
import net.callelin.hotbarconfigurator.manager.ProfileManager;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientWorldEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public class HotbarConfigurator implements ClientModInitializer {
    public static final String MOD_ID = "hotbarconfigurator";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Dimension string from the last world change that was acted on. It is null at start and after
     * a disconnect, so the first world joined on each connection never equals it.
     */
    private String lastDimension = null;

    /**
     * These are static because the second tick listener reads them on every tick. All six are
     * assigned in onInitializeClient before that listener is registered.
     */
    private static class_304 sortHotbarKey;
    private static class_304 cycleProfilesKey;
    private static class_304 setProfileOneKey;
    private static class_304 setProfileTwoKey;
    private static class_304 setProfileThreeKey;
    private static class_304 refillAllHotbarSlotsKey;

    @Override
    public void onInitializeClient() {
        // Unlike the key listener further down, this runs on every tick with no check on the
        // player or on client.field_1755.
        ClientTickEvents.END_CLIENT_TICK.register((client -> HotbarAssignmentManager.tick()));

        // GsonConfigSerializer stores the settings as JSON, under the name given by @Config on
        // HotbarConfiguratorConfig, which is MOD_ID.
        AutoConfig.register(HotbarConfiguratorConfig.class, GsonConfigSerializer::new);
        ConfigManager.refreshCachedConfig();
        ConfigManager.registerSaveListener();

        ClientWorldEvents.AFTER_CLIENT_WORLD_CHANGE.register((client, world) -> {
            // The string built here is compared with lastDimension and handed to ProfileManager,
            // matching the form used in ProfileSettings.dimensions, such as minecraft:the_nether.
            String newDim = world.method_27983().method_29177().toString();
            // lastDimension only moves when the switch runs. If client.field_1724 is null, the old
            // value stays, so a later event with the same string still counts as new.
            if (!newDim.equals(lastDimension) && client.field_1724 != null) {
                ProfileManager.onDimensionChange(client.field_1724.method_31548(), newDim);
                lastDimension = newDim;
                LOGGER.debug("Player changed dimension to " + newDim);
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Clearing the field makes reconnecting into the same dimension call onDimensionChange
            // again.
            lastDimension = null;
        });

        // Defaults to the period key. All six bindings share the category.hotbarconfigurator
        // category.
        sortHotbarKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotbarconfigurator.sortHotbar", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_PERIOD, "category.hotbarconfigurator"));

        // GLFW_KEY_UNKNOWN leaves this binding and the three profile bindings unbound until the user
        // assigns them.
        cycleProfilesKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotbarconfigurator.cycleProfiles", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN, "category.hotbarconfigurator"));

        setProfileOneKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotbarconfigurator.activateProfileOne", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN, "category.hotbarconfigurator"));

        setProfileTwoKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotbarconfigurator.activateProfileTwo", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN, "category.hotbarconfigurator"));

        setProfileThreeKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotbarconfigurator.activateProfileThree", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN, "category.hotbarconfigurator"));

        // Defaults to the comma key.
        refillAllHotbarSlotsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotbarconfigurator.refillAllHotbarSlots", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_COMMA, "category.hotbarconfigurator"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While client.field_1755 is non-null the listener returns at once, so no binding is
            // polled on that tick.
            if (client.field_1755 != null) return;

            // Each loop calls method_1436 until it returns false and runs one action per true
            // result. The player check sits inside the loop, so the calls still happen when
            // client.field_1724 is null and only the action is skipped.
            while (sortHotbarKey.method_1436()) {
                if (client.field_1724 != null) {
                    ProfileManager.sortHotbar(client.field_1724.method_31548());
                }
            }

            while (cycleProfilesKey.method_1436()) {
                if (client.field_1724 != null) {
                    ProfileManager.cycleProfiles(client.field_1724.method_31548());
                }
            }

            // The three strings passed below are the names of the
            // HotbarConfiguratorConfig.ActiveProfile constants.
            while (setProfileOneKey.method_1436()) {
                if (client.field_1724 != null) {
                    ProfileManager.activateProfile(client.field_1724.method_31548(),
                            "PROFILE1");
                }
            }

            while (setProfileTwoKey.method_1436()) {
                if (client.field_1724 != null) {
                    ProfileManager.activateProfile(client.field_1724.method_31548(),
                            "PROFILE2");
                }
            }

            while (setProfileThreeKey.method_1436()) {
                if (client.field_1724 != null) {
                    ProfileManager.activateProfile(client.field_1724.method_31548(),
                            "PROFILE3");
                }
            }

            while (refillAllHotbarSlotsKey.method_1436()) {
                if (client.field_1724 != null) {
                    ItemRefillManager.refillAllHotbarSlots(client.field_1724.method_31548());
                }
            }
        });

        LOGGER.info("Hotbar Configurator initialized successfully!");
    }
}
