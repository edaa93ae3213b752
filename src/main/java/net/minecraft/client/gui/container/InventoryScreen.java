/*
 * Draws the survival inventory screen: the container background with a 3D player model that turns
 * toward the mouse, a crafting label, an armor toggle button, a row of overlay toggle buttons, and
 * an optional panel of protection bars per damage type. init builds the armor button and calls
 * updateOverlayButtons, which rebuilds the overlay layout from the items the player carries and
 * fills the parallel uvs list; render reads both lists by the same index to pick each button's
 * icon. tick re-runs checkForArmor, and the armor button's enabled flag then gates both its icon
 * and the protection panel. render records the mouse position that the background layer uses to
 * aim the player model.
 */
package net.minecraft.client.gui.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.GuiElement;
import net.minecraft.client.gui.ListLayout;
import net.minecraft.client.gui.options.OverlayButtonElement;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.BooleanOption;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.DamageType;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class InventoryScreen extends AbstractContainerScreen {
	
    /**
     * Kept invisible and drawn by render from the inventory texture; its enabled flag also means
     * "at least one armor slot is filled".
     */
    private ButtonElement armorButton;
    /**
     * Distance left of screen centre for the protection panel, whose left edge is width / 2 -
     * armourValuesFloat - 4.
     */
    protected int armourValuesFloat = 130;
    /**
     * Distance left of screen centre for the armor button; the creative subclass widens this along
     * with armourValuesFloat.
     */
    protected int armourButtonFloatX = 20;

    /**
     * A horizontal, centred row of 11x11 cells with a 1-pixel margin, shifted by half the
     * container width left and half its height plus 10 up. It is evaluated during construction, so
     * it uses the xSize in effect at that moment.
     */
    protected ListLayout overlayButtonsLayout = new ListLayout(this).setAlign(0.5D, 0.5D).setVertical(false).setElementSize(11, 11).setOffset(-(xSize) / 2, -(ySize / 2) - 10).setMargin(1);
    /**
     * Parallel to overlayButtonsLayout.elements: entry i is the icon row for button i, drawn from
     * texture v = 9 + 9 * uvs[i]. Both lists must be cleared and filled together in the same
     * order.
     */
    private final List<Integer> uvs = new ArrayList<>();
	
	public InventoryScreen(Player player) {
		// The player's own menu is the container this screen shows.
		super(player.inventorySlots);

        passEvents = true;
		
		// Adds to the open-inventory stat every time one of these screens is constructed.
		player.addStat(Achievements.OPEN_INVENTORY, 1);
	}
	
	@Override
	public void init() {
        // Clearing first keeps a repeated init from piling up duplicate armor and overlay buttons,
        // because updateOverlayButtons only appends to buttons.
        buttons.clear();
        // A 9x9 button with id 100; with the default offsets it sits at (width / 2 - 20, height /
        // 2 - 74).
        this.armorButton = new ButtonElement(100, this.width / 2 - armourButtonFloatX, this.height / 2 - 74, 9, 9, "");
        this.armorButton.visible = false;
        // Must come after armorButton is assigned, since checkForArmor writes its enabled flag.
        checkForArmor();	// set correct enabled state

        buttons.add(this.armorButton);
        updateOverlayButtons();
	}
	
	@Override
	public void tick() {
		checkForArmor();
	}

    /**
     * Enables the armor button as soon as any armor slot holds a stack; with all slots empty it
     * stays disabled, which also hides the protection panel.
     */
    protected void checkForArmor() {
        boolean enableArmorButton = false;

        for (int i = 0; i < mc.thePlayer.inventory.armorInventory.length; ++i) {
            ItemStack itemStack = mc.thePlayer.inventory.armorItemInSlot(i);

            if (itemStack != null) {
                enableArmorButton = true;
                break;
            }
        }

        armorButton.enabled = enableArmorButton;
    }

    /**
     * Rebuilds the overlay toggles from what the player carries: a compass unlocks coordinates and
     * direction, a clock unlocks time, a calendar unlocks season, weather and biome.
     */
    public void updateOverlayButtons() {
        GameSettings settings = mc.gameSettings;

        boolean clock = false;
        boolean compass = false;
        boolean rotaryCalendar = false;
        // Creative mode unlocks all three groups without scanning the inventory.
        if (mc.thePlayer.getGamemode() == Gamemode.creative) {
            clock = true;
            compass = true;
            rotaryCalendar = true;
        } else {
            for (int slot = 0; slot < mc.thePlayer.inventory.getContainerSize(); ++slot) {
                ItemStack item = mc.thePlayer.inventory.getItem(slot);

                if (item != null) {
                    if (item.itemID == Items.TOOL_CLOCK.id) {
                        clock = true;
                    }

                    if (item.itemID == Items.TOOL_COMPASS.id) {
                        compass = true;
                    }

                    if (item.itemID == Items.TOOL_CALENDAR.id) {
                        rotaryCalendar = true;
                    }
                }
            }
        }

        // Both lists are reset together so indexes keep lining up.
        overlayButtonsLayout.elements.clear();
        uvs.clear();
        // Icon rows are fixed per option, e.g. holding only a clock yields one button with uvs
        // [2], drawn from v = 9 + 9 * 2 = 27.
        if (compass) {
            overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowCoords));
            uvs.add(0);
            overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowDirection));
            uvs.add(1);
        }

        if (clock) {
            overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowTime));
            uvs.add(2);
        }

        if (rotaryCalendar) {
            overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowSeason));
            uvs.add(3);
            overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowWeather));
            uvs.add(4);
            overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowBiome));
            uvs.add(5);
        }

        // Positions are laid out before the buttons are handed to the screen.
        overlayButtonsLayout.updateElementPositions();
        for (GuiElement element : overlayButtonsLayout.elements) {
            ButtonElement button = (ButtonElement) element;

            // Hidden so that render can draw their icons itself from the inventory texture.
            button.visible = false;
            buttons.add(button);
        }
    }

	@Override
	protected void drawGuiContainerForegroundLayer() {
		// Drawn at (86, 16) relative to the container in dark grey 0x404040.
		font.drawString(I18n.getInstance().translateKey("gui.inventory.label.crafting"), 86, 16, 0x404040);
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
        super.render(xm, ym, partialTick);
        // Written after super.render returns, so anything that reads them during that call sees
        // the previous frame's position.
        lastMouseX = xm;
        lastMouseY = ym;

        //armour display popup rendering
        if (mc.gameSettings.armorProtectionOverlay.value && this.armorButton.enabled) {
            // The panel appears only when the option is on and armor is equipped.
            drawProtectionOverlay(xm, ym);
        }

        // Rebinds the inventory texture and resets colour, blend and texturing, since the
        // protection panel may have bound icon textures and changed GL state.
        mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/inventory.png").bind();
        GL11.glColor4d(1, 1, 1, 1);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // Hovered and normal states use u = 185 and u = 176 in the top row of the texture.
        if (this.armorButton.enabled) { //armour button
            if (this.armorButton.isHovered(xm, ym)) {
                this.drawTexturedModalRect(this.armorButton.xPosition, this.armorButton.yPosition, 185, 0, this.armorButton.width, this.armorButton.height);
            } else {
                this.drawTexturedModalRect(this.armorButton.xPosition, this.armorButton.yPosition, 176, 0, this.armorButton.width, this.armorButton.height);
            }
        }

        for (int i = 0; i < overlayButtonsLayout.elements.size(); ++i) {
            OverlayButtonElement<?> button = (OverlayButtonElement<?>) overlayButtonsLayout.elements.get(i);
            // Each 9x9 icon sits 1 pixel inside its 11x11 cell; e.g. the season button (uvs 3)
            // samples v = 36.
            this.drawTexturedModalRect(button.xPosition + 1, button.yPosition + 1, 176, 9 + 9 * (uvs.get(i)), 9, 9);

            boolean enabled = true;
            // Only boolean options can show as switched off; any other option type is always drawn
            // as enabled.
            if (button.option instanceof BooleanOption) {
                enabled = (Boolean) button.option.value;
            }

            if (!enabled) {
                // A 9x9 marker from u = 194, v = 0 is drawn over the icon of a switched-off
                // option.
                this.drawTexturedModalRect(button.xPosition + 1, button.yPosition + 1, 194, 0, 9, 9);
            }
        }

        // Tooltips are drawn in a second pass so they end up above every icon.
        for (int i = 0; i < overlayButtonsLayout.elements.size(); ++i) {
            OverlayButtonElement<?> button = (OverlayButtonElement<?>) overlayButtonsLayout.elements.get(i);

            if (button.isHovered(xm, ym)) {
                tooltipElement.render(button.option.getDisplayStringName() + ": " + button.displayString, xm, ym, 8, -8);
            }
        }
	}

    /**
     * Black at alpha 127, about half transparent.
     */
    protected Color protectionOverlayBgColor = new Color().setRGBA(0, 0, 0, 127);
    protected float lastMouseX;
    protected float lastMouseY;
    private DamageType hoveredDamageType;

    /**
     * Draws a 44x44 panel with one 10-pixel row per displayed damage type, each with an icon, a
     * shadowed bar whose length is proportional to protection, and a tooltip for the row under the
     * mouse.
     */
    public void drawProtectionOverlay(int mouseX, int mouseY) {
        hoveredDamageType = null;
        int x = this.width / 2 - this.armourValuesFloat - 4;
        int y = this.height / 2 - 79;
        int overlayWidth = 44;
        int overlayHeight = 44;

        GL11.glEnable(GL11.GL_BLEND);
        this.drawGradientRect(x, y, x + overlayWidth, y + overlayHeight, protectionOverlayBgColor.getARGB(), protectionOverlayBgColor.getARGB());
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);

        int barMaxWidth = 26;
        int barX = x;
        int barHeight = 4;

        int index = 0;
        // index advances for every damage type, including those not displayed, so a hidden type
        // leaves an empty row.
        for (DamageType damageType : DamageType.values()) {
            if (damageType.shouldDisplay()) {
                int rowY = y + index * 10;
                float protection = mc.thePlayer.inventory.getTotalProtectionAmount(damageType);
                // Clamped so the fill never exceeds barMaxWidth.
                if (protection > 1F)
                    protection = 1F;

                //giving colour depending on how much protection
                int shade = (int)(protection * 255F);
                // Puts 255 - shade in red, shade in green and 255 in alpha. For example,
                // protection 0.5 gives shade 127 and colour 0xFF807F00, so bars go from red
                // towards green as protection rises.
                int color = ~shade << 16 |
                            shade << 8 |
                            255   << 24;

                GL11.glEnable(GL11.GL_TEXTURE_2D);
                GL11.glColor4d(1, 1, 1, 1);
                this.drawGuiIcon(barX + 2, rowY + 2, 9, 9, TextureRegistry.getTexture(damageType.getIcon()));

                // Texturing is off so the bars are flat colour; with protection 0.5 the fill is 13
                // of 26 pixels.
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                // shadow
                this.drawRectWidthHeight(barX + 14, rowY + 4, barMaxWidth + 2, barHeight + 1, 0xFF000000);
                // fill
                this.drawRectWidthHeight(barX + 15, rowY + 4, (int)(protection * barMaxWidth), barHeight, color);

                // The hover area spans the full panel width and rows from rowY + 2 to rowY + 12.
                if (mouseX >= barX && mouseY >= rowY + 2 && mouseX <= barX + overlayWidth && mouseY <= rowY + 12) {
                    hoveredDamageType = damageType;
                }
            }

            index++;
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        if (hoveredDamageType != null) {
            // Shown as a whole percentage clamped to 0..100, e.g. 0.456 becomes 46.
            int protection = Math.round(mc.thePlayer.inventory.getTotalProtectionAmount(hoveredDamageType) * 100F);
            if (protection < 0)
                protection = 0;
            if (protection > 100)
                protection = 100;

            String tooltip = I18n.getInstance().translateKey(hoveredDamageType.getLanguageKey()) + ":\n" + protection + " / 100";

            tooltipElement.render(tooltip, mouseX, mouseY, 8, -8);
        }
    }

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTick) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);		
		mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/inventory.png").bind();
        // Top-left corner that centres the container on screen.
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
		drawTexturedModalRect(left, top, 0, 0, xSize, ySize);

        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPushMatrix();
        // Model origin sits at (left + 51, top + 75) at depth 50. Negative x scale mirrors it, and
        // the 180-degree turn about z puts it upright on the y-down GUI.
        GL11.glTranslatef((float)(left + 51), (float)(top + 75), 50.0F);
        float scale = 30.0F;
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // The player's real rotations are saved here and restored after the draw, so the preview
        // pose never changes where the player actually faces.
        float savedBodyRot = mc.thePlayer.yBodyRot;
        float savedYaw = mc.thePlayer.yRot;
        float savedPitch = mc.thePlayer.xRot;
        // Offsets from the model to the mouse, with lookY measured from 50 pixels above the
        // origin. atan(d / 40) * 20 keeps the angle within about ±31; e.g. a mouse 40 px to the
        // right gives lookX = -40, body -15.7 and head yaw -31.4.
        float lookX = (float)(left + 51) - lastMouseX;
        float lookY = (float)(top + 75 - 50) - lastMouseY;
        // Lighting is set up inside a 135-degree turn that is undone at once, so the lights are
        // rotated but the model is not.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        Lighting.enableLight();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-(float)Math.atan((double)(lookY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        mc.thePlayer.yBodyRot = (float)Math.atan((double)(lookX / 40.0F)) * 20.0F;
        mc.thePlayer.yRot = (float)Math.atan((double)(lookX / 40.0F)) * 40.0F;
        mc.thePlayer.xRot = -(float)Math.atan((double)(lookY / 40.0F)) * 20.0F;
        // Full brightness for the preview only, reset to 0 after drawing.
        mc.thePlayer.entityBrightness = 1.0F;
        GL11.glTranslatef(0.0F, mc.thePlayer.heightOffset, 0.0F);
        EntityRenderDispatcher.instance.viewLerpYaw = 180.0F;
        EntityRenderDispatcher.instance.renderEntityWithPosYaw(Tessellator.instance, mc.thePlayer, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        mc.thePlayer.entityBrightness = 0.0F;
        mc.thePlayer.yBodyRot = savedBodyRot;
        mc.thePlayer.yRot = savedYaw;
        mc.thePlayer.xRot = savedPitch;
        GL11.glPopMatrix();
        Lighting.disable();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
        // Toggles the protection panel option; the panel still needs armor equipped to appear.
        if (button == this.armorButton) {
            mc.gameSettings.armorProtectionOverlay.toggle();
        }
	}

	@Override
	public void guiSpecificControllerInput(ControllerInput controller) {
		// Controller navigation of the slots is left to the shared inventory handler.
		controller.inventoryHandler.handleInventory(this);
	}
}
