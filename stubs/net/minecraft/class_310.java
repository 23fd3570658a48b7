// Stand-in for the game's MinecraftClient (class_310): starts the mod through the loader, joins worlds, ticks, opens screens.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientWorldEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.standin.StandInLoader;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_636 field_1761;
    public class_634 networkHandler;

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** Starts the client once: the loader creates each client entrypoint and initializes it. */
    public static synchronized class_310 start() {
        if (instance == null) {
            instance = new class_310();
            StandInLoader.startClient();
        }
        return instance;
    }

    /** Joins a world in this dimension, or moves the player there. */
    public class_638 joinWorld(String dimension) {
        if (field_1724 == null) {
            field_1724 = new class_746();
            field_1761 = new class_636();
            networkHandler = new class_634();
        }
        class_638 world = new class_638(dimension);
        ClientWorldEvents.AFTER_CLIENT_WORLD_CHANGE.invoker().afterWorldChange(this, world);
        return world;
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1724 = null;
        field_1761 = null;
        field_1755 = null;
    }

    /** Opens a screen (null closes it); a handled screen's handler becomes the player's current one. */
    public void setScreen(class_437 screen) {
        field_1755 = screen;
        field_1724.field_7512 = screen instanceof class_465<?> handled ? handled.method_17577() : field_1724.field_7498;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
