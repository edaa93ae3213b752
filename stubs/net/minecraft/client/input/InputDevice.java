// Stand-in for the base game's input device kinds that key bindings are bound to.
package net.minecraft.client.input;

public enum InputDevice {
    keyboard,
    mouse
}
