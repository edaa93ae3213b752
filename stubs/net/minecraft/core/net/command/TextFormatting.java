// Stand-in for the base game's text formatting codes: each prints as a section sign and its code.
package net.minecraft.core.net.command;

public class TextFormatting {
    public static final TextFormatting WHITE = new TextFormatting('0');
    public static final TextFormatting LIGHT_BLUE = new TextFormatting('3');
    public static final TextFormatting YELLOW = new TextFormatting('4');
    public static final TextFormatting RED = new TextFormatting('e');
    public static final TextFormatting BOLD = new TextFormatting('l');

    public final char code;

    public TextFormatting(char code) {
        this.code = code;
    }

    public static TextFormatting get(int color) {
        return new TextFormatting(Character.forDigit(color & 15, 16));
    }

    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
