// Stand-in for the Fabric loader: the game directory, and the client entrypoints started with the game client.
package net.fabricmc.loader.standin;

import java.nio.file.Path;

public final class StandInLoader {
    /** The game directory: -Dfabric.gameDir, else the working directory. */
    public static Path gameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "."));
    }

    public static void startClient() {
    }
}
