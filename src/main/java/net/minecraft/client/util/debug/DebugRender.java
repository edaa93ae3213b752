/*
 * Draws a profiler overlay: each render call records the selected profiler's time and the base
 * profiler's time into two 512-entry ring buffers, plots them as bar graphs and lists the selected
 * profiler's children as text. keyPressed walks the profiler tree with the arrow keys by changing
 * the shared static selectedProfiler and selection. Switching profiler clears only the selected
 * profiler's history. All state is static, so there is a single overlay.
 */
package net.minecraft.client.util.debug;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DebugRender {
    /**
     * Profiler whose time is graphed and whose children are listed; starts as the base profiler.
     */
    private static Debug.Profiler selectedProfiler;
    /**
     * Ring buffer of the selected profiler's times, written at pos; its length must be a power of
     * two because drawFrameTimes masks with length - 1.
     */
    private static final long[] frametimes;
    private static final long[] baseframetimes;
    /**
     * Next slot to write, which is also the oldest entry once the buffer has wrapped.
     */
    private static int pos;
    /**
     * Time units per pixel of bar height: a value of 16666666 becomes a bar 83 pixels tall.
     */
    private static int scale;
    /**
     * Index of the highlighted child in selectedProfiler.allProfilers.
     */
    private static int selection;

    public static void onDebugMenuOpened() {
    }

    /**
     * Returns true for each of the four handled keys even when nothing changes, and false for any
     * other key.
     */
    public static boolean keyPressed(int key) {
        // 203/200/208/205 are the arrow keys left/up/down/right
        if (key == 203) {
            if (selectedProfiler.parent != null) {
                Debug.Profiler prev = selectedProfiler;
                set(selectedProfiler.parent);
                // Highlights the child just left, so left then right returns to the same profiler.
                selection = selectedProfiler.allProfilers.indexOf(prev);
            }

            return true;
        } else if (key == 200) {
            // Up wraps from the first entry to the last; with an empty list this sets -1, which
            // the bounds check on the right arrow then ignores.
            if (selection == 0) {
                selection = selectedProfiler.allProfilers.size() - 1;
            } else {
                --selection;
            }

            return true;
        } else if (key == 208) {
            // Down wraps past the last entry to 0; with an empty list size - 1 is -1, so the
            // selection also becomes 0.
            if (selection >= selectedProfiler.allProfilers.size() - 1) {
                selection = 0;
            } else {
                ++selection;
            }

            return true;
        } else if (key == 205) {
            if (selection >= 0 && selection < selectedProfiler.allProfilers.size()) {
                set(selectedProfiler.allProfilers.get(selection));
                selection = 0;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The base history stays, since the base profiler is the same whichever profiler is selected.
     */
    private static void set(Debug.Profiler profiler) {
        selectedProfiler = profiler;
        resetFrametimes();
    }

    public static void dontRender(){

    }
    public static void render(Font font) {
        // Samples are stored before drawing, so after the increment the newest value sits at pos -
        // 1.
        frametimes[pos] = selectedProfiler.time;
        baseframetimes[pos] = Debug.baseProfiler.time;
        ++pos;
        if (pos >= frametimes.length) {
            pos = 0;
        }

        int w = Display.getWidth();
        int h = Display.getHeight();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Orthographic projection in window pixels with y growing downward, so y = h is the bottom
        // edge where the bars start.
        GL11.glOrtho(0.0, w, h, 0.0, -1.0, 1.0);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Tessellator tessellator = Tessellator.instance;
        int x = w - frametimes.length;
        int y = h;
        // When a child is selected, its graph goes at the left edge and the base graph at the
        // right edge, but only when the window is wider than both (1024 pixels), so they cannot
        // overlap.
        if (selectedProfiler != Debug.baseProfiler) {
            if (w > frametimes.length + baseframetimes.length) {
                drawFrameTimes(tessellator, x, y, baseframetimes);
            }

            drawFrameTimes(tessellator, 0, y, frametimes);
        } else {
            drawFrameTimes(tessellator, 0, y, baseframetimes);
        }

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
        int lineHeight = 8;
        int x1 = frametimes.length;
        // The text starts right of the left graph, and its top is placed so the lines, each 16
        // screen pixels after the 2x scale, end at the bottom: with 3 children y1 = h - 64, and
        // the last line covers offsets 48 to 64.
        int y1 = h - (selectedProfiler.allProfilers.size() + 1) * lineHeight * 2;
        GL11.glTranslated(x1, y1, 0.0);
        x1 = 0;
        y1 = 0;
        GL11.glScaled(2.0, 2.0, 2.0);
        int fps = Debug.getFps();
        if (fps >= 0) {
            // The fps and average lines sit above y1 at negative offsets; the fps line is skipped
            // when getFps returns a negative value.
            font.drawString("fps: " + fps, x1, y1 - 2 * lineHeight, -1);
        }

        // getAvgTime has already divided by 1000, so dividing by 1000.0 again gives the
        // milliseconds shown.
        font.drawString("avg: " + getAvgTime(frametimes) / 1000.0 + " ms", x1, y1 - lineHeight, -1);
        font.drawString(selectedProfiler.name + ": ", x1, y1, -1);

        for(int i = 0; i < selectedProfiler.allProfilers.size(); ++i) {
            Debug.Profiler p = selectedProfiler.allProfilers.get(i);
            int color = -1;
            if (i == selection) {
                color = -16711681;
            }

            font.drawString(i + ": " + p.name, x1, y1 + (i + 1) * lineHeight, color);
        }

        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Averages only positive entries, so cleared or not yet filled slots do not drag the mean
     * down. Each entry is divided by 1000 before summing, dropping its remainder. With no positive
     * entry the result is 1, shown as 0.001 ms.
     */
    private static long getAvgTime(long[] frametimes) {
        long avg = 0L;
        int count = 0;

        for(int i = 0; i < frametimes.length; ++i) {
            long time = frametimes[i];
            if (time > 0L) {
                avg += frametimes[i] / 1000L;
                ++count;
            }
        }

        if (count == 0) {
            return 1L;
        } else {
            avg /= count;
            return avg;
        }
    }

    private static void drawFrameTimes(Tessellator tessellator, int x, int y, long[] frametimes) {
        // Reference heights: 16666666 / 200000 = 83 and 33333333 / 200000 = 166 pixels; the two
        // translucent rectangles overlap, so the lower band is darker.
        int height60Fps = 16666666 / scale;
        int height30Fps = 33333333 / scale;
        tessellator.startDrawingQuads();
        tessellator.setColorRGBA(0, 0, 0, 127);
        drawRectangle(tessellator, x, y - height30Fps, frametimes.length, height30Fps);
        drawRectangle(tessellator, x, y - height60Fps, frametimes.length, height60Fps);
        tessellator.setColorOpaque_I(16777215);

        int i;
        int b;
        float brightness;
        int time;
        for(i = 0; i < frametimes.length; ++i) {
            // older entries in the ring buffer are drawn darker
            brightness = (float)(i - pos & frametimes.length - 1) / frametimes.length;
            brightness *= brightness;
            b = MathHelper.clamp((int)(brightness * 255.0F), 0, 255);
            tessellator.setColorOpaque_I(b << 16 | b << 8 | b);
            time = (int)(frametimes[i] / scale);
            drawRectangle(tessellator, x + i, y - time, 1, time);
        }

        // Horizontal line at 5.0E7 / 200000 = 250 pixels.
        int tickLagHeight = (int)(5.0E7 / scale);
        tessellator.setColorOpaque_I(16711680);
        drawRectangle(tessellator, x, y - tickLagHeight, frametimes.length, 1);
        Minecraft mc = Minecraft.getMinecraft(Minecraft.class);
        // Vsync takes precedence over the fps limit and uses the display frequency: 60 Hz gives
        // 1000 / 60 * 1e6 / 200000 = 83 pixels, level with the first band.
        if (mc.gameSettings.customFpsLimit.value > 0 || mc.gameSettings.enableVsync.value) {
            tessellator.setColorOpaque_I(65280);
            int fps = 0;
            if (mc.gameSettings.enableVsync.value) {
                fps = mc.gameWindow.getFrequency();
            }else {
                fps = mc.gameSettings.customFpsLimit.value;
            }
            int frameLagHeight = (int)(1000.0 / fps * 1000.0 * 1000.0 / scale);
            drawRectangle(tessellator, x, y - frameLagHeight, frametimes.length, 1);
        }

        tessellator.draw();
    }

    /**
     * Adds the four corners of a w by h rectangle with top-left (x, y); bars pass y - height so
     * they grow upward from y.
     */
    private static void drawRectangle(Tessellator tessellator, int x, int y, int w, int h) {
        tessellator.addVertex(x, y, 0.0);
        tessellator.addVertex(x + w, y, 0.0);
        tessellator.addVertex(x + w, y + h, 0.0);
        tessellator.addVertex(x, y + h, 0.0);
    }

    private static void resetFrametimes() {
        for(int i = 0; i < frametimes.length; ++i) {
            frametimes[i] = 0L;
        }

    }

    static {
        selectedProfiler = Debug.baseProfiler;
        // Both buffers must share this length, because the layout in render uses frametimes.length
        // for both.
        frametimes = new long[512];
        baseframetimes = new long[512];
        pos = 0;
        scale = 200000;
        selection = 0;
    }
}
