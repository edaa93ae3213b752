// Stand-in for the base game's painting arts: a few arts with sizes in pixels, stepped through in a ring.
package net.minecraft.core.enums;

public class ArtType {
    public static final ArtType Kebab = new ArtType("Kebab", "Artist", "minecraft:art/kebab", 16, 16);
    public static final ArtType Lake = new ArtType("Lake", "Artist", "minecraft:art/lake", 32, 16);
    public static final ArtType Tower = new ArtType("Tower", "Artist", "minecraft:art/tower", 16, 32);
    public static final ArtType Field = new ArtType("Field", "Artist", "minecraft:art/field", 64, 32);
    /**
     * Only four arts are listed here, where the base game has many more, so getNext and
     * getPrevious cycle through these four alone.
     */
    public static final ArtType[] values = {Kebab, Lake, Tower, Field};

    public final String title;
    public final String artist;
    public final String texture;
    public final int sizeX;
    public final int sizeY;

    private ArtType(String title, String artist, String texture, int sizeX, int sizeY) {
        this.title = title;
        this.artist = artist;
        this.texture = texture;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    private static int indexOf(ArtType art) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == art) {
                return i;
            }
        }
        return 0;
    }

    public static ArtType getNext(ArtType art) {
        return values[(indexOf(art) + 1) % values.length];
    }

    public static ArtType getPrevious(ArtType art) {
        return values[(indexOf(art) + values.length - 1) % values.length];
    }
}
