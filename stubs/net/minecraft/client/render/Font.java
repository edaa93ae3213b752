// Stand-in for the base game's font: measures every character as 6 px wide and 9 px high; draws nothing.
package net.minecraft.client.render;

public class Font {
    public int fontHeight = 9;

    public int getCharWidth(char c) {
        return 6;
    }

    public int getStringWidth(String s) {
        return s == null ? 0 : s.length() * 6;
    }

    public void drawString(String s, int x, int y, int color) {
    }

    public void drawString(String s, int x, int y, int color, boolean shadow) {
    }

    public void drawStringWithShadow(String s, int x, int y, int color) {
    }

    public void drawCenteredString(String s, int x, int y, int color) {
    }
}
