/*
 * Shared setup and helpers for the tests. start prepares the config file, starts the client the
 * first time it runs in a JVM or reloads the config into the running client, and leaves a freshly
 * joined player in the overworld. The other helpers work on whatever player and config are
 * current: they read and write inventory slots, return the cached config, look up registered key
 * bindings, and press keys followed by one tick.
 */
package net.callelin.hotbarconfigurator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.AutoConfig;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.callelin.hotbarconfigurator.util.ConfigManager;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/** Starts the game client as the example does (each test class runs in its own JVM). */
public final class TestGame {
    /**
     * The config file under the game directory, which start deletes or writes and tests read back.
     */
    public static final Path CONFIG = StandInLoader.gameDir().resolve("config").resolve("hotbarconfigurator.json");

    /** The started client, a new player in the overworld, and the config file as given (null: the defaults). */
    public static class_310 start(String configJson) throws IOException {
        // The file is written or removed before the client starts or reloads, so the load that
        // follows sees exactly the given JSON or no file at all.
        Files.createDirectories(CONFIG.getParent());
        if (configJson == null) Files.deleteIfExists(CONFIG);
        else Files.writeString(CONFIG, configJson);
        // Null until the client is first started in this JVM. On later calls the mod is not
        // started again, so the config holder is reloaded from the file and the cached copy
        // refreshed to match.
        class_310 client = class_310.method_1551();
        if (client == null) {
            client = class_310.start();
        } else {
            AutoConfig.getConfigHolder(HotbarConfiguratorConfig.class).load();
            ConfigManager.refreshCachedConfig();
        }
        // Disconnecting first makes the join create a new player, so no inventory carries over
        // from an earlier test.
        if (client.field_1724 != null) client.disconnect();
        client.joinWorld("minecraft:overworld");
        return client;
    }

    public static class_1661 inventory() {
        return class_310.method_1551().field_1724.method_31548();
    }

    public static HotbarConfiguratorConfig config() {
        return ConfigManager.getCachedConfig();
    }

    /**
     * Returns the stack placed, so a caller can change it further, as PickupTest does with
     * withDamage.
     */
    public static class_1799 put(int slot, String id, int count) {
        class_1799 stack = new class_1799(id, count);
        inventory().setStack(slot, stack);
        return stack;
    }

    public static String id(int slot) {
        // Gives the item id of an inventory slot, or "empty", the same form used for expected
        // values throughout the tests.
        return inventory().method_5438(slot).method_7960() ? "empty" : inventory().method_5438(slot).method_7909().toString();
    }

    public static class_304 binding(String name) {
        // Finds a binding by the part of its translation key after "key.hotbarconfigurator.";
        // orElseThrow fails the test on an unknown name.
        return KeyBindingHelper.REGISTERED.stream().filter(k -> k.getTranslationKey().equals("key.hotbarconfigurator." + name)).findFirst().orElseThrow();
    }

    /** Presses a key (binding it first when given) and ticks the client. */
    public static void press(class_304 bindTo, int key) {
        // With a null bindTo, the key must already be bound, by a default or an earlier press in
        // the same test.
        class_3675.class_306 code = class_3675.class_307.field_1668.createFromCode(key);
        if (bindTo != null) bindTo.setBoundKey(code);
        class_304.method_1420(code);
        class_310.method_1551().tick();
    }
}
