// Stand-in for the base game's texture pack: answers resource lookups from the classpath (the default pack), a folder or a zip.
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TexturePack {
    public final String fileName;
    public final Manifest manifest;
    // Null for the default pack, which reads the classpath.
    private final File folder;
    private final ZipFile zip;

    public TexturePack(String fileName) {
        this.fileName = fileName;
        this.manifest = new Manifest(fileName);
        this.folder = null;
        this.zip = null;
    }

    // A folder or a .zip under texturepacks/; resource paths ("/assets/...") are relative to its root.
    public TexturePack(File file) throws IOException {
        this.fileName = file.getName();
        this.manifest = new Manifest(file.getName());
        this.folder = file.isDirectory() ? file : null;
        this.zip = file.isDirectory() ? null : new ZipFile(file);
    }

    private static String relative(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public InputStream getResourceAsStream(String path) {
        try {
            if (this.zip != null) {
                ZipEntry entry = this.zip.getEntry(relative(path));
                return entry == null ? null : this.zip.getInputStream(entry);
            }
            if (this.folder != null) {
                File file = new File(this.folder, relative(path));
                return file.isFile() ? new FileInputStream(file) : null;
            }
        } catch (IOException e) {
            return null;
        }
        return TexturePack.class.getResourceAsStream(path);
    }

    public boolean hasFile(String path) {
        if (this.zip != null) {
            return this.zip.getEntry(relative(path)) != null;
        }
        if (this.folder != null) {
            return new File(this.folder, relative(path)).isFile();
        }
        return TexturePack.class.getResource(path) != null;
    }

    // Names of the files directly in a folder of a pack under texturepacks/ ("lang/"); none for the default pack.
    public List<String> getFileNames(String directory) {
        List<String> names = new ArrayList<>();
        if (this.zip != null) {
            for (ZipEntry entry : Collections.list(this.zip.entries())) {
                String rest = entry.getName().startsWith(directory) ? entry.getName().substring(directory.length()) : "";
                if (!rest.isEmpty() && !rest.contains("/")) {
                    names.add(rest);
                }
            }
        } else if (this.folder != null) {
            File[] files = new File(this.folder, directory).listFiles(File::isFile);
            for (File file : files == null ? new File[0] : files) {
                names.add(file.getName());
            }
        }
        return names;
    }

    void close() {
        if (this.zip != null) {
            try {
                this.zip.close();
            } catch (IOException ignored) {
            }
        }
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
