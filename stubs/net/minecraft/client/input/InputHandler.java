// Stand-in for the base game's controller manager: finds no controllers.
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;

public final class InputHandler {
    private InputHandler() {
    }

    public static void init(Minecraft mc) {
    }

    public static ControllerInput getController(String name) {
        return null;
    }

    public static void poll() {
    }
}
