/*
 * Creative-mode variant of the inventory screen, adding a wider texture, a paged item list with a
 * search box, page and clear buttons, and paging by scroll wheel or shoulder buttons. Page state
 * lives in the CreativeInventoryMenu; after every change updatePageSwitcher re-reads page and
 * maxPage to enable the arrows and build the "n/m" label. Search text reaches container.searchPage
 * from key presses, from the field's change callback and from the clear button. Button and field
 * positions are recomputed in each background draw from the current screen size.
 */
package net.minecraft.client.gui.container;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.TextFieldElement;
import net.minecraft.client.gui.options.OptionsButtonElement;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.menu.CreativeInventoryMenu;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class InventoryScreenCreative extends InventoryScreen implements TextFieldElement.ITextChangeListener {
	
	protected ButtonElement lastPageButton;
	protected ButtonElement nextPageButton;
	protected OptionsButtonElement clearSearchButton;
	
	protected TextFieldElement searchField;
	
	protected CreativeInventoryMenu container;
	
	/**
	 * Placeholder until updatePageSwitcher first runs in init.
	 */
	protected String pageString = "1/1";

	public InventoryScreenCreative(Player player) {
		super(player);

		// Set right after super(), for the wider creative texture.
		this.xSize = 298;

		// Assumes the player's menu is a CreativeInventoryMenu; any other menu type throws
		// ClassCastException.
		this.container = (CreativeInventoryMenu)player.inventorySlots;

        // Shifts the protection panel and armor button further left for the wider layout, e.g. the
        // button at width / 2 - 81.
        this.armourValuesFloat = 186;
        this.armourButtonFloatX = 81;

        // The inherited field initializer used the old xSize, so the offset is reset here with
        // 298, giving -149.
        overlayButtonsLayout.setOffset(-(xSize) / 2, -(ySize / 2) - 10);
	}
	
	@Override
	public void init() {
		// super.init clears the button list, so these buttons go in after the armor and overlay
		// buttons.
		super.init();
		
		// Placed at (0, 0) here; drawGuiContainerBackgroundLayer moves them each frame.
		this.buttons.add(this.lastPageButton = new ButtonElement(500, 0, 0, 20, 20, "<"));
		this.buttons.add(this.nextPageButton = new ButtonElement(501, 0, 0, 20, 20, ">"));

		this.buttons.add(this.clearSearchButton = new OptionsButtonElement(0, 0, 10, 12, 20, "X"));
		
		// Starts from the container's stored search text and allows at most 14 characters.
		this.searchField = new TextFieldElement(this, this.font, 0, 0, 96, 18, this.container.searchText, I18n.getInstance().translateKey("gui.inventory.creative.label.search"));
		this.searchField.drawBackground = false;
		this.searchField.setMaxStringLength(14);
		this.searchField.setTextChangeListener(this);
		
		updatePageSwitcher();
		
		// Key repeat stays on while the screen is open and is turned off again in removed.
		Keyboard.enableRepeatEvents(true);
	}
	
	/**
	 * A positive direction steps to earlier pages and a negative one to later pages; only the sign
	 * matters. Steps are 1, 10 with Ctrl, or 100 with Ctrl and Shift, and each loop stops once its
	 * arrow disables at the first or last page. E.g. on page 3 (page = 2), Ctrl plus wheel up
	 * moves only two pages.
	 */
	public void scroll(int direction) {
		if (direction == 0) {
			return;
		}
		
		int count = 1;
		
		if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
			count = 10;
			
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
				count = 100;
			}
		}
		
		while(this.lastPageButton.enabled && direction > 0 && count > 0) {
			this.container.lastPage();
			updatePageSwitcher();
			--count;
		}
		
		while(this.nextPageButton.enabled && direction < 0 && count > 0) {
			this.container.nextPage();
			updatePageSwitcher();
			--count;
		}
	}
	
	@Override
	public void tick() {
		super.tick();
				
		this.searchField.updateCursorCounter();
	}
	
	@Override
	public void removed() {
		super.removed();
		
		Keyboard.enableRepeatEvents(false);
	}
	
	protected void updatePageSwitcher() {
		// page is zero-based, so page 0 of maxPage 4 shows "1/5".
		this.lastPageButton.enabled = this.container.page != 0;
		this.nextPageButton.enabled = this.container.page != this.container.maxPage;
		this.pageString = (this.container.page + 1) + "/" + (this.container.maxPage + 1);
	}
	
    @Override
	protected void buttonClicked(ButtonElement button) {
		// The parent handles the armor button before the disabled check below.
		super.buttonClicked(button);
		
		if (!button.enabled) {
			return;
		}

		if (button == this.lastPageButton) {
			scroll(1);
		} else if (button == this.nextPageButton) {
			scroll(-1);
		} else if (button == this.clearSearchButton) {
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
				// Delete the stacks in every inventory, crafting and result slot
				for(int i = 0; i < this.container.inventory.getContainerSize() + this.container.craftSlots.getContainerSize() + this.container.resultSlots.getContainerSize(); ++i) {
					// One delete action per slot index, from 0 up to the combined size of the
					// inventory, crafting and result containers.
					this.mc.playerController.handleInventoryMouseClick(this.container.containerId, InventoryAction.CREATIVE_DELETE, new int[] {i}, this.mc.thePlayer);
				}
			} else {
				// A plain click clears the query and restores the full listing.
				this.searchField.setText("");
				this.container.searchPage("");
				updatePageSwitcher();
			}
		}

		updatePageSwitcher();
	}
	
	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		
		// The field gets the click after the parent so it can gain or lose focus.
		this.searchField.mouseClicked(mx, my, buttonNum);
	}

    @Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// While focused the field takes every key except Escape, which falls through to the
		// parent. When not focused, 't' focuses the field and that key press is not typed.
		if (this.searchField.isFocused && eventKey != Keyboard.KEY_ESCAPE) { 
			this.searchField.textboxKeyTyped(eventCharacter, eventKey);
			this.container.searchPage(this.searchField.getText());
			updatePageSwitcher();
		} else if (!this.searchField.isFocused && eventCharacter == 't') {
			this.searchField.setFocused(true);
		} else {
			super.keyPressed(eventCharacter, eventKey, mx, my);
		}
	}

	@Override
	protected void drawGuiContainerForegroundLayer() {
		super.drawGuiContainerForegroundLayer();
		
		// Page label centred at (238, 146) relative to the container.
		this.drawStringCenteredNoShadow(this.font, this.pageString, 238, 146, 0x404040);			
	}
	
	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTick) {
		// The wheel is polled once per background draw.
		scroll(Mouse.getDWheel());
		
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/creative.png").bind();
		
		int x = (this.width - this.xSize) / 2;
		int y = (this.height - this.ySize) / 2;
		
		// Positions follow the container's top-left corner so they stay correct after a resize.
		this.lastPageButton.xPosition = x + 182;
		this.lastPageButton.yPosition = y + 140;
		this.nextPageButton.xPosition = x + 272;
		this.nextPageButton.yPosition = y + 140;

		this.clearSearchButton.xPosition = x + 280;
		this.clearSearchButton.yPosition = y + 6;
		
		this.searchField.xPosition = x + 183;
		this.searchField.yPosition = y + 7;
		
		drawTexturedModalRect((double)x, (double)y, 0, 0, this.xSize, this.ySize, this.xSize / 2, this.ySize / 2);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPushMatrix();
        // The same mouse-following player preview as the parent, repeated because this override
        // replaces the parent's background draw.
        GL11.glTranslatef((float)(x + 51), (float)(y + 75), 50.0F);
        float scale = 30.0F;
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        float savedBodyRot = this.mc.thePlayer.yBodyRot;
        float savedYaw = this.mc.thePlayer.yRot;
        float savedPitch = this.mc.thePlayer.xRot;
        float lookX = (float)(x + 51) - this.lastMouseX;
        float lookY = (float)(y + 75 - 50) - this.lastMouseY;
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        Lighting.enableLight();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-(float)Math.atan((double)(lookY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        this.mc.thePlayer.yBodyRot = (float)Math.atan((double)(lookX / 40.0F)) * 20.0F;
        this.mc.thePlayer.yRot = (float)Math.atan((double)(lookX / 40.0F)) * 40.0F;
        this.mc.thePlayer.xRot = -(float)Math.atan((double)(lookY / 40.0F)) * 20.0F;
        this.mc.thePlayer.entityBrightness = 1.0F;
        GL11.glTranslatef(0.0F, this.mc.thePlayer.heightOffset, 0.0F);
        EntityRenderDispatcher.instance.viewLerpYaw = 180.0F;
        EntityRenderDispatcher.instance.renderEntityWithPosYaw(Tessellator.instance, this.mc.thePlayer, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        this.mc.thePlayer.entityBrightness = 0.0F;
        this.mc.thePlayer.yBodyRot = savedBodyRot;
        this.mc.thePlayer.yRot = savedYaw;
        this.mc.thePlayer.xRot = savedPitch;
        GL11.glPopMatrix();
        Lighting.disable();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

		// Drawn last so the search text sits on top of the background.
		this.searchField.drawTextBox();
	}
	
	@Override
	public void textChanged(TextFieldElement textField) {
		this.container.searchPage(textField.getText());
		updatePageSwitcher();
	}
	
	@Override
	public void guiSpecificControllerInput(ControllerInput controller) {
		// The left shoulder goes to the previous page and the right shoulder to the next, before
		// the shared inventory controls run.
		if (controller.buttonLeftShoulder.pressedThisFrame()) {
			scroll(1);
		}

		if (controller.buttonRightShoulder.pressedThisFrame()) {
			scroll(-1);
		}

		super.guiSpecificControllerInput(controller);
	}
}
