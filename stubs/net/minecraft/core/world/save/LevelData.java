// Stand-in for the base game's level data: save version and cheats flag. The stand-ins keep a world's
// level data in a plain file of their own, level.dat in the world folder, as properties whose values
// carry their type ("int:19134", "string:name"); it is not the base game's binary file.
package net.minecraft.core.world.save;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.Properties;

import com.mojang.nbt.CompoundTag;

public class LevelData {
    public File worldDir;
    private int saveVersion = 19134;
    private boolean cheatsEnabled;

    public LevelData() {
    }

    // Throws an IOException where the world has no level data.
    public LevelData(File worldDir) throws IOException {
        this.worldDir = worldDir;
        this.saveVersion = (Integer) read(worldDir).values.getOrDefault("version", this.saveVersion);
    }

    public static CompoundTag read(File worldDir) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = new FileReader(new File(worldDir, "level.dat"))) {
            properties.load(reader);
        }
        CompoundTag tag = new CompoundTag();
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);
            if (value.startsWith("int:")) {
                tag.putInt(key, Integer.parseInt(value.substring(4)));
            } else {
                tag.putString(key, value.substring(value.indexOf(':') + 1));
            }
        }
        return tag;
    }

    public static void write(File worldDir, CompoundTag tag) throws IOException {
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
            properties.setProperty(entry.getKey(), (entry.getValue() instanceof Integer ? "int:" : "string:") + entry.getValue());
        }
        try (Writer writer = new FileWriter(new File(worldDir, "level.dat"))) {
            properties.store(writer, null);
        }
    }

    public int getSaveVersion() {
        return this.saveVersion;
    }

    public boolean getCheatsEnabled() {
        return this.cheatsEnabled;
    }

    public void setCheatsEnabled(boolean cheatsEnabled) {
        this.cheatsEnabled = cheatsEnabled;
    }
}
