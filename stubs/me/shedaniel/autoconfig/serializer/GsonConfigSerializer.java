// Stand-in for the config library's GsonConfigSerializer: config/<name>.json under the game directory, through Gson.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.standin.StandInLoader;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.file = StandInLoader.gameDir().resolve("config").resolve(definition.name() + ".json");
        this.configClass = configClass;
    }

    @Override
    public void serialize(T config) throws IOException {
        Files.createDirectories(file.getParent());
        try (Writer out = Files.newBufferedWriter(file)) {
            GSON.toJson(config, out);
        }
    }

    /** Reads the file, or writes the defaults of the no-argument constructor when it is missing. */
    @Override
    public T deserialize() throws IOException {
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                return GSON.fromJson(in, configClass);
            }
        }
        try {
            // Fails unless the no-argument constructor is accessible from here, whereas the real
            // library calls setAccessible on it first.
            T defaults = configClass.getDeclaredConstructor().newInstance();
            serialize(defaults);
            return defaults;
        } catch (ReflectiveOperationException e) {
            // The real serializer throws its own SerializationException here.
            throw new IOException(e);
        }
    }
}
