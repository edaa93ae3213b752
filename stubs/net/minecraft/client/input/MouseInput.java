// Stand-in for the base game's mouse look input: reads mouse deltas and grabs the cursor.
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public class MouseInput {
    public final Minecraft mc;
    public int deltaX;
    public int deltaY;
    public boolean rawInput;

    public MouseInput(Minecraft mc) {
        this.mc = mc;
    }

    public void update() {
        deltaX = Mouse.getDX();
        deltaY = Mouse.getDY();
    }

    public void setRawInput(boolean rawInput) {
        this.rawInput = rawInput;
    }

    public void grabCursor() {
        Mouse.setGrabbed(true);
        Mouse.getDX();
        Mouse.getDY();
        deltaX = 0;
        deltaY = 0;
    }

    public void releaseCursor() {
        Mouse.setGrabbed(false);
        deltaX = 0;
        deltaY = 0;
    }
}
