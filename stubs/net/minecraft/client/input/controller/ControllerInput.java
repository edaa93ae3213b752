// Stand-in for the base game's game controller: buttons that are never pressed.
package net.minecraft.client.input.controller;

import java.util.List;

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
    public final InventoryHandler inventoryHandler = new InventoryHandler();
    public double cursorX;
    public double cursorY;

    public void update() {
    }

    public void moveCursor() {
    }

    public static class Button {
        public boolean isPressed() {
            return false;
        }

        public boolean pressedThisFrame() {
            return false;
        }

        public boolean releasedThisFrame() {
            return false;
        }

        public void cancelButtonPress() {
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
