// Stand-in for the base game's controller manager: there is no gamepad device here, so it hands out one stand-in pad (see ControllerInput) whatever controller is selected.
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;

public final class InputHandler {
    private static final ControllerInput PAD = new ControllerInput();

    private InputHandler() {
    }

    public static void init(Minecraft mc) {
    }

    public static ControllerInput getController(String name) {
        return PAD;
    }

    public static void poll() {
    }
}
