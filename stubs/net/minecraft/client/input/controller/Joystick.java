// Stand-in for the base game's controller stick: always centred.
package net.minecraft.client.input.controller;

public class Joystick {
    private final ControllerInput.Button button = new ControllerInput.Button();

    public float getX() {
        return 0.0F;
    }

    public float getY() {
        return 0.0F;
    }

    public ControllerInput.Button getButton() {
        return button;
    }
}
