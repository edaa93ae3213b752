/*
 * Contract for the game window: creation, switching between windowed and fullscreen modes, the
 * per-frame update, close and focus queries, sizes in both screen coordinates and framebuffer
 * pixels, vsync and crash display.
 */
package net.minecraft.client.render.window;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UnexpectedThrowable;

public interface GameWindow {
	void init(Minecraft mc, int width, int height);

	void toggleFullscreen();

	void updateWindowState();

	int getFrequency();

	void update();

	boolean shouldClose();

	void displayCrashReport(UnexpectedThrowable unexpectedThrowable, int crashErrorLine);

	int getWidthScreenCoords();

	int getHeightScreenCoords();

	int getWidthPixels();

	int getHeightPixels();

	boolean isFocused();

	boolean wasResized();

	void setVsync(boolean vsync);
}
