// Stand-in for the base game's texture pack: answers resource lookups from the classpath.
package net.minecraft.client.render.texturepack;

import java.io.InputStream;

public class TexturePack {
    public final String fileName;
    public final Manifest manifest;

    public TexturePack(String fileName) {
        this.fileName = fileName;
        this.manifest = new Manifest(fileName);
    }

    public InputStream getResourceAsStream(String path) {
        return TexturePack.class.getResourceAsStream(path);
    }

    public boolean hasFile(String path) {
        return TexturePack.class.getResource(path) != null;
    }

    public static class Manifest {
        private final String name;

        public Manifest(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
