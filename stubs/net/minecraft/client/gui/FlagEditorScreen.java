// Stand-in for the base game's flag editor: a canvas of palette cells over its pixel array, a button for each colour and a clear button.
package net.minecraft.client.gui;

import net.minecraft.core.item.ItemStack;

public class FlagEditorScreen extends Screen {
    private static final int SCALE = 4;
    public final ItemStack flag;
    public final byte[] pixels = new byte[24 * 16];
    public final DrawableSurfaceElement surface = new DrawableSurfaceElement(24, 16, SCALE, this.pixels);
    public byte colorIndex = 1;

    public FlagEditorScreen(ItemStack flag) {
        this.flag = flag;
        this.surface.colors = new int[]{0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
    }

    public int canvasX() {
        return this.width / 2 - 48;
    }

    public int canvasY() {
        return 20;
    }

    @Override
    public void init() {
        for (int i = 1; i < this.surface.colors.length; i++) {
            this.buttons.add(new ButtonElement(i, canvasX() + (i - 1) * 24, 90, 20, 20, "" + i));
        }
        this.buttons.add(new ButtonElement(0, canvasX(), 114, 96, 20, "Clear"));
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        this.surface.render(canvasX(), canvasY());
        super.render(mx, my, partialTick);
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            this.surface.clear();
        } else {
            this.colorIndex = (byte) button.id;
        }
    }

    // A left click on the canvas paints the cell under it with the chosen palette index.
    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        if (buttonNum == 0 && mx >= canvasX() && my >= canvasY()) {
            this.surface.setPixelValue((mx - canvasX()) / SCALE, (my - canvasY()) / SCALE, this.colorIndex);
        }
    }
}
