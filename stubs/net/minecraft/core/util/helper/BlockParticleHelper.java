// Stand-in for the base game's block particle data packing: decodes to neutral values.
package net.minecraft.core.util.helper;

public class BlockParticleHelper {
    public static int decodeBlockID(int data) {
        return 0;
    }

    public static Side decodeBlockSide(int data) {
        return null;
    }

    public static int decodeBlockMeta(int data) {
        return 0;
    }
}
