// Stand-in for the base game's allowed chat characters: printable ASCII.
package net.minecraft.core.util.helper;

public class ChatAllowedCharacters {
    public static final String ALLOWED_CHARACTERS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
}
