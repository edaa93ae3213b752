/*
 * Implements the game window on GLFW and routes the org.lwjgl Keyboard, Mouse and Display classes
 * to it. init must run before any other method: it creates a hidden window centred on the primary
 * monitor, installs callbacks that keep the cached sizes, focus and resize flag current, sets the
 * icon, makes the GL context current and wires up input. Each frame, update polls events, which
 * runs those callbacks, and then swaps buffers. updateWindowState moves between windowed,
 * borderless and exclusive fullscreen, saving the windowed position and size so they can be
 * restored later; getFrequency and getMonitorAt use that saved geometry to pick a monitor.
 */
package net.minecraft.client.render.window;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.CombinedInputImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.PanelCrashReport;
import net.minecraft.core.Global;
import net.minecraft.core.UnexpectedThrowable;
import net.minecraft.core.util.helper.Color;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.MemoryUtil;

public class GameWindowGLFW implements GameWindow {
    public Minecraft mc;
    /**
     * GLFW window handle that every GLFW call here acts on, so init must set it before anything
     * else runs.
     */
    public long window;
    /**
     * Set by either size callback and cleared by wasResized, so a burst of resizes is reported
     * once.
     */
    private boolean wasResized = false;
    /**
     * True in both exclusive and borderless fullscreen; while it is true, updateWindowState does
     * not overwrite the saved windowed geometry.
     */
    private boolean isFullscreen = false;
    private boolean hasFocus = true;
    /**
     * Last windowed position and size captured by updateWindowState; all four stay 0 until its
     * first call, and they are used both to restore the window and to find the monitor under its
     * centre.
     */
    private int windowPosX;
    private int windowPosY;
    private int windowWidth;
    private int windowHeight;
    /**
     * Screen-coordinate size and framebuffer pixel size are kept apart because they differ on
     * displays that scale content.
     */
    private int widthScreenCoords;
    private int heightScreenCoords;
    private int widthPixels;
    private int heightPixels;

    @Override
    public void init(Minecraft minecraft, int width, int height) {
        this.mc = minecraft;

        System.out.println("GLFW Init");

        // None of the later steps can work without the library, so a failure here stops startup.
        if (!GLFW.glfwInit()) {
            throw new RuntimeException("GLFW Init failed!");
        }

        // Window stays hidden until it has been positioned and given its icon
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_AUTO_ICONIFY, GLFW.GLFW_TRUE);
		GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);

        // Created hidden because of the hint above, with a NULL monitor (so windowed) and no
        // shared context.
        window = GLFW.glfwCreateWindow(width, height, "Better than Adventure! " + Global.VERSION, MemoryUtil.NULL, MemoryUtil.NULL);

        int[] w = new int[1];
        int[] h = new int[1];
        GLFW.glfwGetWindowSize(window, w, h);
        widthScreenCoords = w[0];
        heightScreenCoords = h[0];
        // The same arrays are reused; the framebuffer can report more pixels than the
        // screen-coordinate size.
        GLFW.glfwGetFramebufferSize(window, w, h);
        widthPixels = w[0];
        heightPixels = h[0];

        MonitorInfo monitor = new MonitorInfo(GLFW.glfwGetPrimaryMonitor());
        // Centres on the primary monitor's current mode; e.g. a 1920x1080 mode and an 854x480
        // window give (533, 300).
        GLFW.glfwSetWindowPos(window, (monitor.widthScreenCoords - widthScreenCoords) / 2, (monitor.heightScreenCoords - heightScreenCoords) / 2);

        // Sizes are clamped to at least 1, so a callback that reports 0 never leaves a zero
        // dimension for callers; the lambda's window parameter shadows the field.
        GLFW.glfwSetWindowSizeCallback(window, (window, ww, hh) -> {
            widthScreenCoords = Math.max(1, ww);
            heightScreenCoords = Math.max(1, hh);
            wasResized = true;
        });
        GLFW.glfwSetFramebufferSizeCallback(window, (window, ww, hh) -> {
            widthPixels = Math.max(1, ww);
            heightPixels = Math.max(1, hh);
            wasResized = true;
        });

        // Keeps isFocused current; the field starts true before any focus event arrives.
        GLFW.glfwSetWindowFocusCallback(window, (window, focused) -> {
            hasFocus = focused;
        });

        {
            // Every size must load. On the first failure the loop stops early, so no icon is set
            // at all; the buffer belongs to the JVM and is not freed by hand.
            int[] resolutions = {16, 32, 64, 128, 256};
            GLFWImage.Buffer icons = GLFWImage.create(resolutions.length);
            int i = 0;
            for (; i < resolutions.length; ++i) {
                int res = resolutions[i];

                ByteBuffer icon = getImageBuffer("/icon/" + res + ".png");

                if (icon == null) {
                    System.err.println("Icon at resolution '" + res + "' is null! Skipping icons!");

                    break;
                }

                // Each icon is square, res by res, and its pixel data comes from getImageBuffer.
                GLFWImage iconImage = GLFWImage.create().set(res, res, icon);
                icons.put(i, iconImage);
            }

            // Only set the icon when every resolution was loaded
            if (i == resolutions.length) {
                GLFW.glfwSetWindowIcon(window, icons);
            }
        }

        // Shown only now, after the position and icon are set.
        GLFW.glfwShowWindow(window);

        GLFW.glfwMakeContextCurrent(window);

        // Must follow glfwMakeContextCurrent, because it loads GL functions for the context that
        // is current on this thread.
        GL.createCapabilities();

        Display.setWindow(this);

        // The Keyboard.create and Mouse.create overloads taking an InputImplementation are reached
        // by reflection with access checks off. One combined GLFW implementation serves both, and
        // any reflection failure aborts init as a RuntimeException.
        Method createKeyboard = null;
        Method createMouse = null;
        try {
            createKeyboard = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
            createKeyboard.setAccessible(true);
            createMouse = Mouse.class.getDeclaredMethod("create", InputImplementation.class);
            createMouse.setAccessible(true);

            CombinedInputImplementation inputImplementation = new CombinedInputImplementation(new GLFWKeyboardImplementation(), new GLFWMouseImplementation());
            createKeyboard.invoke(null, inputImplementation);
            createMouse.invoke(null, inputImplementation);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }

        // Applied last because the swap interval acts on the current context, which was made
        // current above.
        setVsync(mc.gameSettings.enableVsync.value);
    }

    @Override
    public void toggleFullscreen() {
        // The setting is flipped first so that updateWindowState reads the new value.
        mc.gameSettings.fullscreen.value = !mc.gameSettings.fullscreen.value;
        this.updateWindowState();
    }

    @Override
    public void updateWindowState() {
        // Geometry is saved only while windowed, so leaving fullscreen restores the last windowed
        // place and size instead of the monitor's.
        if (!this.isFullscreen) {
            int[] x = new int[1];
            int[] y = new int[1];
            GLFW.glfwGetWindowPos(this.window, x, y);
            int[] w = new int[1];
            int[] h = new int[1];
            GLFW.glfwGetWindowSize(this.window, w, h);

            this.windowPosX = x[0];
            this.windowPosY = y[0];
            this.windowWidth = w[0];
            this.windowHeight = h[0];
        }

        boolean fullscreen = this.mc.gameSettings.fullscreen.value;
        boolean borderless = this.mc.gameSettings.borderlessFullscreen.value;

        // Hidden for the whole change and shown again after every branch.
        GLFW.glfwHideWindow(this.window);
        if (fullscreen && !borderless) {
            System.out.println("Change to Fullscreen");

            // The monitor is chosen by the centre of the saved window; e.g. position (100, 50) and
            // size 854x480 give (527, 290).
            int x = this.windowPosX + this.windowWidth / 2;
            int y = this.windowPosY + this.windowHeight / 2;
            MonitorInfo monitor = getMonitorAt(x, y);

            // Exclusive fullscreen attaches the window to that monitor using its current mode and
            // refresh rate.
            GLFW.glfwSetWindowMonitor(this.window, monitor.handle, monitor.posX, monitor.posY, monitor.widthScreenCoords, monitor.heightScreenCoords, monitor.refreshRate);
            this.isFullscreen = true;
        } else {
            // Detaching from any monitor restores the saved windowed geometry; the refresh rate
            // does not matter for a windowed window.
            GLFW.glfwSetWindowMonitor(this.window, MemoryUtil.NULL, this.windowPosX, this.windowPosY, this.windowWidth, this.windowHeight, 0);

            if (fullscreen && borderless) {
                System.out.println("Change to Borderless Fullscreen");

                int x = this.windowPosX + this.windowWidth / 2;
                int y = this.windowPosY + this.windowHeight / 2;
                MonitorInfo monitor = getMonitorAt(x, y);

                // Borderless is an undecorated window that covers the monitor without being
                // attached to it, so getFrequency falls back to the monitor lookup.
                GLFW.glfwSetWindowAttrib(this.window, GLFW.GLFW_DECORATED, GLFW.GLFW_FALSE);
                GLFW.glfwSetWindowPos(this.window, monitor.posX, monitor.posY);
                GLFW.glfwSetWindowSize(this.window, monitor.widthScreenCoords, monitor.heightScreenCoords);

                this.isFullscreen = true;
            } else {
                System.out.println("Change to Windowed");
                // Decoration is turned back on, undoing an earlier borderless switch.
                GLFW.glfwSetWindowAttrib(this.window, GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);
                this.isFullscreen = false;
            }
        }
        GLFW.glfwShowWindow(this.window);
    }

    public MonitorInfo getMonitorAt(int x, int y) {
        // Monitors are checked in GLFW's order and the first whose rectangle holds the point wins,
        // with right and bottom edges excluded. For example, with two 1920-wide monitors at x 0
        // and 1920, x 1920 lands on the second. A point on no monitor gives the primary one.
        PointerBuffer monitorPointers = GLFW.glfwGetMonitors();
        for (int i = monitorPointers.position(); i < monitorPointers.limit(); i++) {
            long monitor = monitorPointers.get(i);

            MonitorInfo info = new MonitorInfo(monitor);

            if (x >= info.posX && y >= info.posY && x < info.posX + info.widthScreenCoords && y < info.posY + info.heightScreenCoords) {
                return info;
            }
        }
        return new MonitorInfo(GLFW.glfwGetPrimaryMonitor());
    }

    @Override
    public void displayCrashReport(UnexpectedThrowable unexpectedThrowable, int crashErrorLine) {
        JFrame frame = new JFrame();

        // Shown in its own Swing frame at 1280x720, centred on screen; closing it disposes only
        // that frame.
        Panel panel = new PanelCrashReport(mc, unexpectedThrowable, crashErrorLine);
        panel.setPreferredSize(new Dimension(1280, 720));
        frame.add(panel);
        frame.pack();

        frame.setLocationRelativeTo(null);

        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }

    @Override
    public int getFrequency() {
        // Only a fullscreen window has a monitor of its own
        long monitorHandle = GLFW.glfwGetWindowMonitor(this.window);
        // NULL in windowed and borderless mode, so the rate then comes from the monitor under the
        // saved window centre.
        GLFWVidMode vidMode = monitorHandle != MemoryUtil.NULL ? GLFW.glfwGetVideoMode(monitorHandle) : null;

        if (vidMode != null) {
            return vidMode.refreshRate();
        } else {
            int x = this.windowPosX + this.windowWidth / 2;
            int y = this.windowPosY + this.windowHeight / 2;
            MonitorInfo monitor = this.getMonitorAt(x, y);
            return monitor.refreshRate;
        }
    }

    @Override
    public void update() {
        // Events are polled first so the callbacks refresh the sizes, focus and resize flag before
        // Keyboard and Mouse are polled and the frame is swapped.
        GLFW.glfwPollEvents();
		Keyboard.poll();
		Mouse.poll();

		GLFW.glfwSwapBuffers(this.window);
    }

    @Override
    public boolean shouldClose() {
        // Only reports the close request; the window is not destroyed here.
        return GLFW.glfwWindowShouldClose(this.window);
    }

    @Override
    public int getWidthScreenCoords() {
		return this.widthScreenCoords;
    }

    @Override
    public int getHeightScreenCoords() {
		return this.heightScreenCoords;
    }

    @Override
    public int getWidthPixels() {
        return this.widthPixels;
    }

    @Override
    public int getHeightPixels() {
        return this.heightPixels;
    }

    @Override
    public boolean isFocused() {
        return this.hasFocus;
    }

    @Override
    public boolean wasResized() {
        // Read-and-clear: after two resizes, the first call returns true and the next returns
        // false.
        if (this.wasResized) {
            this.wasResized = false;
            return true;
        }
        return false;
    }

    @Override
    public void setVsync(boolean vsync) {
        if (vsync) {
            // Interval 1 waits for one vertical blank per swap and 0 swaps at once; it applies to
            // the context current on the calling thread.
            GLFW.glfwSwapInterval(1);
        } else {
            GLFW.glfwSwapInterval(0);
        }
    }

	/**
	 * Snapshot of a monitor's position, current video mode size and refresh rate taken at
	 * construction; later mode changes are not reflected.
	 */
	public static class MonitorInfo {
		public final long handle;
		public final int posX;
		public final int posY;
		public final int widthScreenCoords;
		public final int heightScreenCoords;
		public final int refreshRate;

		public MonitorInfo(long monitor) {
			this.handle = monitor;
			GLFWVidMode vidmode = GLFW.glfwGetVideoMode(monitor);
			int[] x = new int[1];
			int[] y = new int[1];
			GLFW.glfwGetMonitorPos(monitor, x, y);
			this.posX = x[0];
			this.posY = y[0];
			this.widthScreenCoords = vidmode.width();
			this.heightScreenCoords = vidmode.height();
			this.refreshRate = vidmode.refreshRate();
		}
	}

    public static ByteBuffer getImageBuffer(String resource) {
        // Any exception while opening or reading the image is logged and turned into a null
        // result.
        try (InputStream stream = GameWindowGLFW.class.getResourceAsStream(resource)) {
            BufferedImage image = ImageIO.read(stream);

            // Four RGBA bytes per pixel, row by row from the top; e.g. a 16x16 icon needs 1024
            // bytes.
            ByteBuffer buf = BufferUtils.createByteBuffer(image.getWidth() * image.getHeight() * 4);

            int index = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int color = image.getRGB(x, y);

                    // Absolute puts leave the buffer position unchanged; the Color helpers split
                    // the packed ARGB int from getRGB into channels.
                    buf.put(index + 0, (byte) Color.redFromInt(color));
                    buf.put(index + 1, (byte) Color.greenFromInt(color));
                    buf.put(index + 2, (byte) Color.blueFromInt(color));
                    buf.put(index + 3, (byte) Color.alphaFromInt(color));

                    index += 4;
                }
            }

            // The position goes back to 0 so the whole buffer is readable.
            buf.rewind();

            return buf;
        } catch (Exception e) {
            System.out.println("Couldn't open icon image...");
            e.printStackTrace();
            return null;
        }
    }
}
