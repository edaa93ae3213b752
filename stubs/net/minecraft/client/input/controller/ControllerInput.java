// Stand-in for the base game's game controller: a connected gamepad with no device behind it.
// Nothing in the running game presses it; the pad's side (a test, as TestClient plays the mouse)
// sets the buttons with setPressed and the stick with setPosition, and update moves each button on
// by one frame.
package net.minecraft.client.input.controller;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;

public class ControllerInput {
    public final Button buttonA = new Button();
    public final Button buttonB = new Button();
    public final Button buttonX = new Button();
    public final Button buttonY = new Button();
    public final Button buttonBack = new Button();
    public final Button buttonStart = new Button();
    public final Button buttonLeftShoulder = new Button();
    public final Button buttonRightShoulder = new Button();
    public final Button buttonLeftTrigger = new Button();
    public final Button buttonRightTrigger = new Button();
    public final DigitalPad digitalPad = new DigitalPad();
    public final Joystick joyLeft = new Joystick();
    public final List<Joystick> joysticks = List.of(joyLeft);
    private final List<Button> buttons = List.of(buttonA, buttonB, buttonX, buttonY, buttonBack, buttonStart, buttonLeftShoulder, buttonRightShoulder, buttonLeftTrigger, buttonRightTrigger, digitalPad.up, digitalPad.down, digitalPad.left, digitalPad.right, joyLeft.getButton());
    public final InventoryHandler inventoryHandler = new InventoryHandler();
    public double cursorX;
    public double cursorY;

    public void update() {
        for (Button button : buttons) {
            button.update();
        }
    }

    // Moves the cursor by the stick, at most 10 scaled pixels a frame at sensitivity 1, inside the
    // scaled screen.
    public void moveCursor() {
        Minecraft mc = Minecraft.getMinecraft(this);
        float speed = 10.0F * mc.gameSettings.controllerMenuSensitivity.value;
        cursorX = Math.max(0, Math.min(mc.resolution.getScaledWidthScreenCoords() - 1, cursorX + joyLeft.getX() * speed));
        cursorY = Math.max(0, Math.min(mc.resolution.getScaledHeightScreenCoords() - 1, cursorY + joyLeft.getY() * speed));
    }

    public static class Button {
        private boolean down;
        private boolean pressed;
        private boolean wasPressed;
        private boolean cancelled;

        public void setPressed(boolean down) {
            this.down = down;
        }

        // A cancelled press stays unpressed until the button is let go.
        private void update() {
            wasPressed = pressed;
            cancelled &= down;
            pressed = down && !cancelled;
        }

        public boolean isPressed() {
            return pressed;
        }

        public boolean pressedThisFrame() {
            return pressed && !wasPressed;
        }

        public boolean releasedThisFrame() {
            return !pressed && wasPressed;
        }

        public void cancelButtonPress() {
            cancelled = true;
            pressed = false;
            wasPressed = false;
        }
    }

    public static class DigitalPad {
        public final Button up = new Button();
        public final Button down = new Button();
        public final Button left = new Button();
        public final Button right = new Button();
    }

    public static class InventoryHandler {
        public void handleInventory(Screen screen) {
        }
    }
}
