/*
 * A texture inspection screen that shows one entry of GLAllocation.textureNames at a time, picked
 * by texIndex. The arrow keys and the < > buttons step texIndex, and other buttons toggle a
 * checker backdrop, a vertical flip and the text overlay, or dump textures. render binds the
 * chosen GL name and reads its level-0 size from GL. It then fits a quad to the space between top
 * and bottom, and lists the size and the matching Texture from the texture manager's map. init
 * must run before render, because it sets top and bottom.
 */
package net.minecraft.client.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.gui.modelviewer.elements.IListenerElement;
import net.minecraft.client.gui.modelviewer.elements.ListenerButtonElement;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.Utils;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class TextureViewerScreen extends Screen {
    /**
     * Serves as the height of the title bar and as the Done button's distance from the bottom
     * edge.
     */
    private static final int TOP_SPACING = 24;
    private static final int BUTTON_SPACING = 4;
	protected int top;
	protected int bottom;
    protected ListenerButtonElement leftTexCycle;
    /**
     * cycleTexture keeps this in [0, size), and render applies the modulo again before use.
     */
    protected int texIndex = 0;
    protected boolean drawCheckers = true;
    protected boolean flip = false;
    protected boolean drawText = true;

    public TextureViewerScreen(Screen screen) {
        super(screen);
    }

    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        if (eventKey == Keyboard.KEY_LEFT) {
            this.cycleTexture(-1);
        } else if (eventKey == Keyboard.KEY_RIGHT) {
            this.cycleTexture(+1);
        } else if (eventKey == Keyboard.KEY_ESCAPE) {
            mc.displayScreen(this.parentScreen);
        }

        // Iterating a copy lets a listener add or remove buttons without a
        // ConcurrentModificationException.
        List<ButtonElement> buttonsCopy = new ArrayList<>(this.buttons);
        for (ButtonElement button : buttonsCopy) {
            // Keys reach only listener buttons that are under the mouse.
            if (button instanceof IListenerElement && button.isHovered(mx, my))
                ((IListenerElement) button).onKeyTyped(eventCharacter, eventKey);
        }
    }

    @Override
    public void tick() {
        List<ButtonElement> buttonsCopy = new ArrayList<>(this.buttons);
        for (ButtonElement button : buttonsCopy) {
            if (button instanceof ListenerButtonElement)
                ((ListenerButtonElement) button).tick();
        }
    }

    @Override
    public void init() {
        top = TOP_SPACING;
        bottom = height - 28;

        this.add(new ListenerButtonElement(0, width / 2 - 100, height - TOP_SPACING, 200, 20, I18n.getInstance().translateKey("gui.options.button.done"))
            .setActionListener(() -> {
                // Done closes to no screen, while Escape in keyPressed returns to the parent
                // screen.
                this.removed();
                this.mc.displayScreen(null);
            }));

        this.leftTexCycle = this.add(new ListenerButtonElement(1, width - 48, bottom - 24, 20, 20, "<").setActionListener(() -> this.cycleTexture(-1)));
        this.add(new ListenerButtonElement(2, width - 24, bottom - 24, 20, 20, ">").setActionListener(() -> this.cycleTexture(+1)));

        this.add(new ListenerButtonElement(11, 4, bottom - BUTTON_SPACING - 20, 20, 20, "V").setActionListener(() -> this.drawCheckers = !this.drawCheckers));
        this.add(new ListenerButtonElement(11, 28, bottom - BUTTON_SPACING - 20, 20, 20, "F").setActionListener(() -> this.flip = !this.flip));
        this.add(new ListenerButtonElement(12, 52, bottom - BUTTON_SPACING - 20, 20, 20, "D").setActionListener(() -> {
            // Dumps the textures, then opens the dumpTextures directory relative to the working
            // directory.
            Textures.dumpTextures();
            Utils.openDirectory(new File("dumpTextures"));
        }));
        this.add(new ListenerButtonElement(13, 76, bottom - BUTTON_SPACING - 20, 20, 20, "T").setActionListener(() -> this.drawText = !this.drawText));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        // Nothing
    }

    @Override
    protected void buttonReleased(ButtonElement button) {
        // Nothing
    }

    protected void cycleTexture(int dir){
        List<Integer> textureList = GLAllocation.textureNames;
        // Wraps in both directions; for example, with 5 textures, 0 - 1 gives -1, then 4, and 4 +
        // 1 gives 5 % 5 = 0. An empty list makes the modulo throw ArithmeticException.
        this.texIndex += dir;
        if (this.texIndex < 0) {
            this.texIndex += textureList.size();
        }
        this.texIndex %= textureList.size();
    }

	@Override
	public void render(int xm, int ym, float partialTick) {
        renderBackground();
		font.drawCenteredString(I18n.getInstance().translateKey("gui.texture_viewer.label.title"), width / 2, 5, 0xffffff);
		
        final List<Integer> textureList = GLAllocation.textureNames;
        // The modulo again covers a list that shrank since the last cycle.
        final int id = this.texIndex % textureList.size();
        // Binding first makes the glGetTexLevelParameteri calls below read this texture's size.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureList.get(id));
        final Texture texture = this.mc.textureManager.idToTextureMap.get(textureList.get(id));

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        double ratio;
        double imgWidth;
        double imgHeight;
        double texWidth = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        double texHeight = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);

        ratio = texWidth / texHeight;
        // Takes the free height minus 40 and derives the width from the aspect ratio. If that is
        // wider than 75% of the screen, the width is capped and the height recomputed. For
        // example, on a 400x300 screen with top 24 and bottom 272, a 256x16 texture gets height
        // 208 and width 3328, which caps to 300 wide by 18.75 high.
        imgHeight = bottom - top - 40;
        imgWidth = imgHeight * ratio;

        if (imgWidth > width * 0.75) {
            imgWidth = width * 0.75F;
            imgHeight = imgWidth / ratio;
        }

        // Centred on the whole screen, not on the top..bottom band.
        double x = (width - imgWidth) / 2.0D;
        double y = (height - imgHeight) / 2.0D;

        Tessellator tessellator = Tessellator.instance;
        if (this.drawCheckers) {
            this.mc.textureManager.bindTexture((this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/designer_bg.png")));
            tessellator.startDrawingQuads();
            // UVs of half the quad size repeat the backdrop image once per 2 units of screen
            // space.
            tessellator.addVertexWithUV(x + 0.0, y + imgHeight, (double) this.zLevel, 0.0D, imgHeight / 2.0D);
            tessellator.addVertexWithUV(x + imgWidth, y + imgHeight, (double) this.zLevel, imgWidth / 2.0D, imgHeight / 2.0D);
            tessellator.addVertexWithUV(x + imgWidth, y + 0.0, (double) this.zLevel, imgWidth / 2.0D, 0.0D);
            tessellator.addVertexWithUV(x + 0.0, y + 0.0, (double) this.zLevel, 0.0D, 0.0D);
            tessellator.draw();
        }

        // Rebinds the inspected texture, because the checker backdrop bound a different one.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureList.get(id));
        tessellator.startDrawingQuads();
        // Flip gives the bottom edge v = 0 instead of 1, which mirrors the image vertically.
        if (this.flip) {
            tessellator.addVertexWithUV(x + 0.0, y + imgHeight, this.zLevel, 0.0, 0.0);
            tessellator.addVertexWithUV(x + imgWidth, y + imgHeight, this.zLevel, 1.0, 0.0);
            tessellator.addVertexWithUV(x + imgWidth, y + 0.0, this.zLevel, 1.0, 1.0);
            tessellator.addVertexWithUV(x + 0.0, y + 0.0, this.zLevel, 0.0, 1.0);
        } else {
            tessellator.addVertexWithUV(x + 0.0, y + imgHeight, this.zLevel, 0.0, 1.0);
            tessellator.addVertexWithUV(x + imgWidth, y + imgHeight, this.zLevel, 1.0, 1.0);
            tessellator.addVertexWithUV(x + imgWidth, y + 0.0, this.zLevel, 1.0, 0.0);
            tessellator.addVertexWithUV(x + 0.0, y + 0.0, this.zLevel, 0.0, 0.0);
        }
        tessellator.draw();

        // Buttons are drawn after the image, so they appear on top of it.
        super.render(xm, ym, partialTick);

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        if (this.drawText) {
            // Shows the list index, not the GL texture name.
            this.font.drawString("Tex ID: " + id, 1, this.top + 1, 0xffffff, true);
            this.font.drawString("Tex Width: " + (int) texWidth, 1, this.top + 11, 0xffffff, true);
            this.font.drawString("Tex Height: " + (int) texHeight, 1, this.top + 21, 0xffffff, true);

            String info;
            // A GL name with no entry in idToTextureMap shows "None". Otherwise the Texture's
            // toString is split on newlines and drawn 10 pixels apart.
            if (texture == null) {
                info = "None";
            } else {
                info = texture.toString();
            }
            String[] lines = info.split("\n");
            int yOff = this.top + 31;
            for (String line : lines) {
                this.font.drawString(line, 1, yOff, 0xffffff, true);
                yOff += 10;
            }

        }
	}
    @Override
    public void renderBackground() {
        super.renderBackground();
        // With no world loaded, tiles the background image across the top..bottom band, darkened
        // to 0x202020 and repeating every 32 units. With a world loaded, it instead draws
        // translucent bars over the title and footer areas.
        if (mc.theWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            float scale = 32.0F;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(0x202020);
            tessellator.addVertexWithUV(0.0, bottom, 0, 0, bottom / scale);
            tessellator.addVertexWithUV(width, bottom, 0, width / scale, bottom / scale);
            tessellator.addVertexWithUV(width, top, 0, width / scale, top / scale);
            tessellator.addVertexWithUV(0.0, top, 0.0D, 0, top / scale);
            tessellator.draw();
        } else {
            int barColor = 0x5f000000;
            drawRect(0, 0, width, top, barColor);
            drawRect(0, bottom, width, height, barColor);
        }
    }
}
