// Stand-in for the base game's options screen row: receives layout, mouse and key calls; draws nothing.
package net.minecraft.client.gui.options.components;

public interface OptionsComponent {
    default void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
    }

    default int getHeight() {
        return 20;
    }

    default void tick() {
    }

    default void onKeyPress(int keyCode, char character) {
    }

    default void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
    }

    default void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
    }

    default void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
    }

    // The row's label that the options search matches, or null for a row it skips.
    default String getSearchLabel() {
        return null;
    }
}
