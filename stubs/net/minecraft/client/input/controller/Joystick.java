// Stand-in for the base game's controller stick: keeps the position that the pad's side sets.
package net.minecraft.client.input.controller;

public class Joystick {
    private final ControllerInput.Button button = new ControllerInput.Button();
    private float x;
    private float y;

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public ControllerInput.Button getButton() {
        return button;
    }
}
