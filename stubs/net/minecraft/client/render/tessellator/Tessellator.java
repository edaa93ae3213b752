// Stand-in for the base game's vertex batcher: one shared instance; accepts vertices and colours and draws nothing.
package net.minecraft.client.render.tessellator;

public class Tessellator {
    public static final Tessellator instance = new Tessellator();

    public void startDrawingQuads() {
    }

    /**
     * Empty here, unlike the game's tessellator, which sends the batched vertices to GL on draw
     * and resets its buffer.
     */
    public void draw() {
    }

    public void setColorOpaque_I(int rgb) {
    }

    public void setColorOpaque(int r, int g, int b) {
    }

    public void setColorRGBA_I(int rgb, int alpha) {
    }

    public void setColorRGBA(int r, int g, int b, int a) {
    }

    public void setColorRGBA_F(float r, float g, float b, float a) {
    }

    public void setColorOpaque_F(float r, float g, float b) {
    }

    public void setLightmapCoord(int lightmapCoord) {
    }

    public void setNormal(float x, float y, float z) {
    }

    public void addVertex(double x, double y, double z) {
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
    }

    public void drawRectangle(int x, int y, int width, int height) {
    }

    public void drawRectangleWithUV(int x, int y, int width, int height, double u, double v, double uWidth, double vHeight) {
    }
}
