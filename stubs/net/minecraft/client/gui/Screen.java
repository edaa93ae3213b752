// Stand-in for the base game's screen base: holds the buttons, turns Keyboard and Mouse events into key and click calls, fires buttons; draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.Font;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Screen extends Gui {
    public Minecraft mc;
    public Font font;
    public int width;
    public int height;
    public List<ButtonElement> buttons = new ArrayList<>();
    public boolean passEvents = false;
    protected Screen parentScreen;
    private ButtonElement selectedButton;

    public Screen() {
    }

    public Screen(Screen parentScreen) {
        this.parentScreen = parentScreen;
    }

    public Screen getParentScreen() {
        return parentScreen;
    }

    public void init(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.font = mc.font;
        this.width = width;
        this.height = height;
        this.buttons.clear();
        this.init();
    }

    public void init() {
    }

    public <T extends ButtonElement> T add(T button) {
        buttons.add(button);
        return button;
    }

    public void tick() {
    }

    public void render(int mx, int my, float partialTick) {
        for (ButtonElement button : new ArrayList<>(buttons)) {
            button.drawButton(mc, mx, my);
        }
    }

    public void renderBackground() {
    }

    public void renderTexturedBackground() {
    }

    public void removed() {
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void selectNextField() {
    }

    // Reads the queued Keyboard and Mouse events; mouse positions go from framebuffer pixels
    // (origin bottom-left) to GUI coordinates (origin top-left). Stops once this screen is closed.
    public void updateEvents() {
        boolean open = mc.currentScreen == this;
        while ((!open || mc.currentScreen == this) && Mouse.next()) {
            int mx = toGuiX(Mouse.getEventX());
            int my = toGuiY(Mouse.getEventY());
            int button = Mouse.getEventButton();
            if (button >= 0 && Mouse.getEventButtonState()) {
                mouseClicked(mx, my, button);
            } else {
                // Release of a button, or -1 for a move.
                mouseReleased(mx, my, button);
            }
        }
        while ((!open || mc.currentScreen == this) && Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                keyPressed(Keyboard.getEventCharacter(), Keyboard.getEventKey(), toGuiX(Mouse.getX()), toGuiY(Mouse.getY()));
            }
        }
    }

    private int toGuiX(int pixelX) {
        int pixels = mc.gameWindow.getWidthPixels();
        return pixels > 0 ? pixelX * width / pixels : pixelX;
    }

    private int toGuiY(int pixelY) {
        int pixels = mc.gameWindow.getHeightPixels();
        return height - (pixels > 0 ? pixelY * height / pixels : pixelY) - 1;
    }

    // Escape closes the screen only while a world is loaded.
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        if (eventKey == Keyboard.KEY_ESCAPE && mc.theWorld != null) {
            mc.displayScreen(null);
        }
    }

    // A left click fires the first enabled button under the cursor, visible or not.
    public void mouseClicked(int mx, int my, int buttonNum) {
        if (buttonNum != 0) {
            return;
        }
        for (ButtonElement button : new ArrayList<>(buttons)) {
            if (button.mouseClicked(mc, mx, my)) {
                selectedButton = button;
                if (button.getListener() != null) {
                    button.getListener().listen(button);
                }
                buttonClicked(button);
                return;
            }
        }
    }

    // buttonNum is -1 for a mouse move.
    public void mouseReleased(int mx, int my, int buttonNum) {
        if (buttonNum == 0 && selectedButton != null) {
            ButtonElement button = selectedButton;
            selectedButton = null;
            buttonReleased(button);
        }
    }

    protected void buttonClicked(ButtonElement button) {
    }

    protected void buttonReleased(ButtonElement button) {
    }

    public void controllerInput(ControllerInput controller) {
        guiSpecificControllerInput(controller);
    }

    public void guiSpecificControllerInput(ControllerInput controller) {
    }
}
