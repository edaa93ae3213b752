// Stand-in for the base game's active input kind.
package net.minecraft.client.input;

public enum InputType {
    KEYBOARD,
    CONTROLLER
}
