// Stand-in for the Fabric loader: a java agent that applies each mod's mixins with the real Mixin library, and the
// client entrypoints of each fabric.mod.json, started with the game client.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInLoader {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final List<Config> MIXIN_CONFIGS = new ArrayList<>();
    private static final List<Throwable> FAILURES = Collections.synchronizedList(new ArrayList<>());

    /** The game directory: -Dfabric.gameDir, else the working directory. */
    public static Path gameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "."));
    }

    /** Reads every fabric.mod.json on the class path, boots Mixin with their mixin configs and transforms each class as it loads. */
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                MODS.add(JsonParser.parseReader(in).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        for (JsonObject mod : MODS) {
            if (!mod.has("mixins")) continue;
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
        }
        MIXIN_CONFIGS.addAll(Mixins.getConfigs());
        MixinEnvironment environment = MixinEnvironment.getDefaultEnvironment();
        environment.setSide(MixinEnvironment.Side.CLIENT);
        environment.setObfuscationContext("named:intermediary");
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).enterDefaultPhase();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM would load the class unchanged: kept, so that the start fails.
                    FAILURES.add(t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** Loads every mixin target, fails if a mixin did not apply, then initializes each client entrypoint once. */
    public static void startClient() {
        try {
            for (Config config : MIXIN_CONFIGS) {
                for (String target : config.getConfig().getTargets()) Class.forName(target.replace('/', '.'));
            }
            if (!FAILURES.isEmpty()) throw new IllegalStateException("A mixin failed to apply", FAILURES.get(0));
            for (JsonObject mod : MODS) {
                if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has("client")) continue;
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
