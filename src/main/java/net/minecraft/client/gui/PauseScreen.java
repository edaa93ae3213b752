/*
 * Runs the in-game pause menu. init lays out the buttons, and buttonClicked maps each button id to
 * leaving the world, resuming play, or opening another screen that gets this one as its parent
 * where the constructor takes it. render polls the world's pause-time save once per frame using
 * frameCounter, and shows a pulsing saving label while that save runs or during the first 20
 * ticks. tick only advances updateCounter, which times both the label's visibility and its pulse.
 */
package net.minecraft.client.gui;

import net.minecraft.client.gui.achievements.AchievementsScreen;
import net.minecraft.client.gui.guidebook.GuidebookScreen;
import net.minecraft.client.gui.guidebook.PageManager;
import net.minecraft.client.gui.guidebook.search.SearchPage;
import net.minecraft.client.gui.options.OptionsScreen;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputType;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

public class PauseScreen extends Screen {
	/**
	 * frameCounter is reset in init and advances once per rendered frame. updateCounter advances
	 * once per tick and is never reset.
	 */
	private int frameCounter = 0;
	private int updateCounter = 0;

	@Override
	public void init() {
		I18n i18n = I18n.getInstance();
		frameCounter = 0;
		buttons.clear();
		// Shifts the whole button column up by 16 pixels.
		byte yOffset = -16;

		buttons.add(new ButtonElement(1, width / 2 - 100, height / 4 + 120 + yOffset, i18n.translateKey("gui.ingame_menu.button.save_and_quit")));
		if (mc.isMultiplayerWorld()) {
			// Index 0 is the save-and-quit button, because it is the first button added after the
			// clear.
			buttons.get(0).displayString = i18n.translateKey("gui.ingame_menu.button.disconnect");
		}

		buttons.add(new ButtonElement(4, width / 2 - 100, height / 4 + 24 + yOffset, i18n.translateKey("gui.ingame_menu.button.back_to_game")));
		buttons.add(new ButtonElement(0, width / 2 - 100, height / 4 + 96 + yOffset, 98, 20, i18n.translateKey("gui.ingame_menu.button.options")));
		ButtonElement photoModeButton = new ButtonElement(7, width / 2 + 2, height / 4 + 96 + yOffset, 98, 20, i18n.translateKey("gui.ingame_menu.button.photo_mode"));
		buttons.add(photoModeButton);
		// A static flag shared by every pause screen, read only when init runs.
		if (photoModeDisabled) {
			photoModeButton.enabled = false;
		}

		buttons.add(new ButtonElement(5, width / 2 - 100, height / 4 + 48 + yOffset, 98, 20, I18n.getInstance().translateKey("gui.ingame_menu.button.achievements")));
		buttons.add(new ButtonElement(6, width / 2 + 2, height / 4 + 48 + yOffset, 98, 20, I18n.getInstance().translateKey("gui.ingame_menu.button.statistics")));
		// An 8-by-8 hidden button in the bottom-right corner that opens the debug options page.
		ButtonElement debugButton = new ButtonElement(9, width - 8, height - 8, 8, 8, "");
		debugButton.visible = false;
		buttons.add(debugButton);
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		if (button.id == 0) {
			mc.displayScreen(new OptionsScreen(this));
		}

		if (button.id == 1) {
			mc.statsCounter.add(StatList.leaveGameStat, 1);
			if (mc.isMultiplayerWorld()) {
				// On a multiplayer world, this disconnects, restores the local recipe registry,
				// and empties the guidebook search so its pages are rebuilt from the local
				// recipes.
				mc.theWorld.sendQuittingDisconnectingPacket();
				Registries.RECIPES = Registries.RECIPES_LOCAL_COPY;
				SearchPage.searchField.setText("");
				PageManager.searchQuery = SearchQuery.resolve(SearchPage.searchField.getText());
				GuidebookScreen.getPageManager().updatePages();
			}
			mc.changeWorld(null);
			mc.displayScreen(new MainMenuScreen());
		}

		if (button.id == 4) {
			mc.displayScreen(null);
			mc.setIngameFocus();
			if (mc.inputType == InputType.CONTROLLER) {
				// Cancels the controller A press that chose Back so it is not carried into the
				// game.
				mc.controllerInput.buttonA.cancelButtonPress();
			}
		}

		if (button.id == 5) {
			mc.displayScreen(new AchievementsScreen(this, mc.statsCounter));
		}

		if (button.id == 6) {
			mc.displayScreen(new StatsScreen(this, mc.statsCounter));
		}

		if (button.id == 7) {
			mc.displayScreen(new PhotoModeScreen());
		}

		if (button.id == 9) {
			mc.displayScreen(new OptionsScreen(this, OptionsPages.DEBUG));
		}
	}

	@Override
	public void tick() {
		super.tick();
		updateCounter++;
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		I18n i18n = I18n.getInstance();

		renderBackground();
		// With no world loaded, the pause menu closes itself.
		if (mc == null || mc.theWorld == null) {
			mc.displayScreen(null);
			return;
		}


		// pauseScreenSave returns false while saving is still in progress; frameCounter is passed
		// in and advanced once per frame.
		boolean isSaving = !mc.theWorld.pauseScreenSave(frameCounter++);

		// updateCounter is never reset, so the label also shows for the first 20 ticks after the
		// screen was created.
		if (isSaving || updateCounter < 20) {
			// The pulse has a period of 10 ticks and scales brightness between 0.6 and 1.0: at
			// phase 0.25 the sine is 1, giving 255; at phase 0.75 it is -1, giving 153. The same
			// value fills the red, green and blue channels, so the text stays grey.
			float pulse = ((float)(updateCounter % 10) + partialTick) / 10.0F;
			pulse = MathHelper.sin(pulse * (float)Math.PI * 2.0F) * 0.2F + 0.8F;
			int brightness = (int)(255.0F * pulse);
			drawString(font, i18n.translateKey("gui.ingame_menu.label.saving"), 8, height - 16, brightness << 16 | brightness << 8 | brightness);
		}

		drawStringCentered(font, i18n.translateKey("gui.ingame_menu.label.title"), width / 2, 40, 0xFFFFFF);
		String score = TextFormatting.YELLOW.toString() + mc.thePlayer.getScore();
		drawStringCentered(font, i18n.translateKeyAndFormat("gui.ingame_menu.label.score", score), width / 2, 56, 0xFEFEFE);
		super.render(xm, ym, partialTick);
	}

	public static boolean photoModeDisabled = false;
}
