/*
 * Builds the options screen's pages as static constants, each a tree of OptionsPage,
 * OptionsCategory and component objects tied either to fields of the shared game settings or to
 * click actions. Each page is passed through register inside its field initializer, so the
 * registry is filled as a side effect of loading this class, in declaration order, and init exists
 * only to force that load. Every component and action reaches the game through the one static mc
 * reference, so mc must be initialized before any page field. Shortcut actions run when clicked,
 * and three of them override render so their button is enabled only in suitable world or player
 * states.
 */
package net.minecraft.client.gui.options.data;

import java.io.File;

import javax.management.RuntimeErrorException;

import net.betterthanadventure.utils.DataDumper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ControllerSetupScreen;
import net.minecraft.client.gui.HudDesignerScreen;
import net.minecraft.client.gui.SoundTestScreen;
import net.minecraft.client.gui.TextureViewerScreen;
import net.minecraft.client.gui.achievements.AchievementsScreen;
import net.minecraft.client.gui.modelviewer.ModelViewerScreen;
import net.minecraft.client.gui.options.components.AvailableTexturePackListComponent;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.DifficultyOptionComponent;
import net.minecraft.client.gui.options.components.FloatOptionComponent;
import net.minecraft.client.gui.options.components.FramerateOptionComponent;
import net.minecraft.client.gui.options.components.IntegerOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.LanguagePackListComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.SearchFieldComponent;
import net.minecraft.client.gui.options.components.SelectedTexturePackListComponent;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.gui.options.components.TooltipPickerComponent;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.core.Global;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Utils;
import net.minecraft.core.world.World;

import org.useless.seedviewer.SeedViewerMain;

/**
 * Abstract and never instantiated in this code; it serves only as a holder for static page
 * constants and the register helper.
 */
public abstract class OptionsPages {
	/**
	 * Must stay first among the static fields: static initializers run in textual order, so moving
	 * this below a page field would leave mc null while that page reads mc.gameSettings, and class
	 * initialization would fail.
	 */
	private static final Minecraft mc = Minecraft.getMinecraft(OptionsPages.class);

	/**
	 * Hands the page to the singleton registry and returns the same instance, which lets each
	 * field initializer register and store the page in one expression. Nothing here checks for
	 * duplicates, so registering the same page twice passes it to the registry twice.
	 */
	public static OptionsPage register(OptionsPage page) {
		OptionsPageRegistry.getInstance().register(page);
		return page;
	}

	/**
	 * The whole chain is evaluated once, during class initialization, and the outermost chain
	 * yields the OptionsPage that register receives. Each component is given the gameSettings
	 * option object read at that moment. GENERAL is the first page registered.
	 */
	public static final OptionsPage GENERAL =
		register(new OptionsPage("gui.options.page.general.title", new ItemStack(Blocks.GRASS_RETRO))
			.withComponent(new OptionsCategory("gui.options.page.general.category.gameplay")
				.withComponent(new FloatOptionComponent(mc.gameSettings.FoV))
				.withComponent(new DifficultyOptionComponent(mc.gameSettings.difficulty))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.placementMode))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.autoHit))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.easyBridge))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.viewBobbing))
			)
			.withComponent(new OptionsCategory("gui.options.page.general.category.user_interface")
				.withComponent(new ShortcutComponent("gui.options.page.general.button.edit_hud", () -> {
					// mc.currentScreen is read when the lambda runs, not when the class loads, so
					// the HUD designer receives whichever screen is open at the time of the click.
					mc.displayScreen(new HudDesignerScreen(mc.currentScreen));
				}))
				.withComponent(new IntegerOptionComponent(mc.gameSettings.guiScale))
				.withComponent(new FloatOptionComponent(mc.gameSettings.screenPadding))
				.withComponent(new TooltipPickerComponent<>(mc.gameSettings.tooltipStyle))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.fpsInOverlay))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.versionInOverlay))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.foodHealthRegenOverlay))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.armorDurabilityOverlay))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.heldItemCountOverlay))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.heldItemTooltips))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.alwaysShowDescriptions))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.hideUndiscoveredItems))
			)
			.withComponent(new OptionsCategory("gui.options.page.general.category.miscellaneous")
				.withComponent(new BooleanOptionComponent(mc.gameSettings.discordRichPresence))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.enableItemClumping))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.forceUnicodeFont))
				.withComponent(new FloatOptionComponent(mc.gameSettings.autosaveTimer))
			)
			.withComponent(new ShortcutComponent("gui.options.page.general.button.open_worlds_folder", () -> {
				// The saves directory is opened as it is. Unlike the screenshots action, nothing
				// creates it first, so how a missing directory is handled is left to
				// Utils.openDirectory.
				Utils.openDirectory(new File(mc.getMinecraftDir(), "saves"));
			}))
			.withComponent(new ShortcutComponent("gui.options.page.general.button.open_screenshots_folder", () -> {
				File f = new File(mc.getMinecraftDir(), "screenshots");
				// Creates the screenshots directory and any missing parents before opening it.
				// mkdirs returns false when the directory already exists, and that result is
				// ignored.
				f.mkdirs();
				Utils.openDirectory(f);
			}))
		);

	/**
	 * Registered second, straight after GENERAL, because field initializers run in order. All of
	 * the page's controls sit in a single category.
	 */
	public static final OptionsPage AUDIO =
		register(new OptionsPage("gui.options.page.audio.title", new ItemStack(Items.RECORD_CAT))
			.withComponent(new OptionsCategory("gui.options.page.audio.category.audio")
				.withComponent(new BooleanOptionComponent(mc.gameSettings.subtitles))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.muteOnLostFocus))
				.withComponent(new FloatOptionComponent(mc.gameSettings.masterVolume))
				.withComponent(new FloatOptionComponent(mc.gameSettings.musicVolume))
				.withComponent(new FloatOptionComponent(mc.gameSettings.worldSoundsVolume))
				.withComponent(new FloatOptionComponent(mc.gameSettings.weatherSoundsVolume))
				.withComponent(new FloatOptionComponent(mc.gameSettings.entitySoundsVolume))
				.withComponent(new FloatOptionComponent(mc.gameSettings.caveSoundsVolume))
				.withComponent(new FloatOptionComponent(mc.gameSettings.guiSoundsVolume))
			)
		);

	/**
	 * Registered third. Settings with more than two states use ToggleableOptionComponent, whose
	 * type argument the diamond infers from the option passed in, while plain on/off settings use
	 * BooleanOptionComponent.
	 */
	public static final OptionsPage VIDEO =
		register(new OptionsPage("gui.options.page.video.title", new ItemStack(Items.FLAG))
			.withComponent(new OptionsCategory("gui.options.page.video.category.graphics")
				.withComponent(new BooleanOptionComponent(mc.gameSettings.fullscreen))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.borderlessFullscreen))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.renderScale))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.fancyGraphics))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.renderDistance))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.ambientOcclusion))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.mipmapLevels))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.mipmapType))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.colorblindnessFix))
			)
			.withComponent(new OptionsCategory("gui.options.page.video.category.performance")
				.withComponent(new BooleanOptionComponent(mc.gameSettings.enableVsync))
				.withComponent(new FramerateOptionComponent(mc.gameSettings.customFpsLimit))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.advancedOpenGL))
			)
			.withComponent(new OptionsCategory("gui.options.page.video.category.post_processing")
				.withComponent(new FloatOptionComponent(mc.gameSettings.gamma))
				.withComponent(new FloatOptionComponent(mc.gameSettings.colorCorrection))
				.withComponent(new FloatOptionComponent(mc.gameSettings.fxaa))
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.bloom))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.heatHaze))
			)
			.withComponent(new OptionsCategory("gui.options.page.video.category.visuals")
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.lightmapStyle))
				.withComponent(new FloatOptionComponent(mc.gameSettings.brightness))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.fog))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.biomeWater))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.treeShadows))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.vignette))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.items3D))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.clouds))
				.withComponent(new FloatOptionComponent(mc.gameSettings.cloudHeight))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.aurora))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.slimeParticles))
				.withComponent(new FloatOptionComponent(mc.gameSettings.blockOutlineWidth))
			)
		);

	/**
	 * Registered fourth. keyToggleDebug appears here under user interface and again on the
	 * unregistered DEBUG page, so two components are built around the same key binding object.
	 */
	public static final OptionsPage CONTROLS =
		register(new OptionsPage("gui.options.page.controls.title", new ItemStack(Items.BOAT))
			.withComponent(new OptionsCategory("gui.options.page.controls.category.mouse")
				.withComponent(new FloatOptionComponent(mc.gameSettings.mouseSensitivity))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.invertMouse))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.rawMouseInput))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.enableItemDragging))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.smoothCamera))
				.withComponent(new FloatOptionComponent(mc.gameSettings.flightSmoothness))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.turnWithVehicle))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.keyboard")
				.withComponent(new BooleanOptionComponent(mc.gameSettings.sneakToggle))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.swapCraftingButtons))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.controller")
				.withComponent(new ShortcutComponent("gui.options.page.controls.button.controller_setup", () -> {
					// As with the HUD designer, mc.currentScreen is read at click time and handed
					// to the controller setup screen.
					mc.displayScreen(new ControllerSetupScreen(mc.currentScreen));
				}))
				.withComponent(new FloatOptionComponent(mc.gameSettings.controllerSensitivity))
				.withComponent(new FloatOptionComponent(mc.gameSettings.controllerMenuSensitivity))
				.withComponent(new FloatOptionComponent(mc.gameSettings.controllerDeadzoneLeft))
				.withComponent(new FloatOptionComponent(mc.gameSettings.controllerDeadzoneRight))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.controllerSwapShoulderButtons))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.controllerSwapAB))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.controllerSwapXY))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.interactions")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyAttack))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyInteract))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyPickBlock))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.movement")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyForward))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyBack))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLeft))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyRight))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyJump))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keySneak))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyFly))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyAutoWalk))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keySprint))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.user_interface")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyInventory))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyChat))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyCommand))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyGuidebook))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyShowRecipe))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyShowUsage))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyOpenAchievements))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyOpenStatistics))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyPlayerList))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHideGui))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleDebug))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleOverlay))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keySortInventory))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.hotbar")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarLeft))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarRight))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSwitch))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyDrop))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot1))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot2))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot3))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot4))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot5))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot6))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot7))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot8))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyHotBarSlot9))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.view")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLookLeft))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLookRight))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLookUp))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLookDown))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyCenterView))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyZoom))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyCinematicCamera))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keySwitchPerspective))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyPhotoMode))
			)
			.withComponent(new OptionsCategory("gui.options.page.controls.category.miscellaneous")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleFog))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleGamma))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLockRotation))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyScreenshot))
			)
		);

	/**
	 * Registered fifth. The apply shortcut sits between the texture options and the two pack-list
	 * categories, in chain order.
	 */
	public static final OptionsPage TEXTURE_PACKS =
		register(new OptionsPage("gui.options.page.texture_packs.title", new ItemStack(Items.PAINTING))
			.withComponent(new ShortcutComponent("gui.options.page.texture_packs.button.open_folder", () -> {
				// Like the saves action, this opens the texturepacks directory without creating it
				// first.
				Utils.openDirectory(new File(mc.getMinecraftDir(), "texturepacks"));
			}))
			.withComponent(new OptionsCategory("gui.options.page.texture_packs.category.textures")
				.withComponent(new ToggleableOptionComponent<>(mc.gameSettings.animations))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.customAnimations))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.mobVariants))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.customLightmap))
			)
			.withComponent(new ShortcutComponent("gui.options.page.texture_packs.button.apply", () -> {
				// Calls refreshIfReady rather than forcing a refresh, so whether a click reloads
				// anything depends on that method's own readiness check.
				mc.texturePackList.refreshIfReady();
			}))
			.withComponent(new OptionsCategory("gui.options.page.texture_packs.category.texture_packs.selected")
				.withComponent(new SelectedTexturePackListComponent())
			)
			.withComponent(new OptionsCategory("gui.options.page.texture_packs.category.texture_packs.available")
				.withComponent(new AvailableTexturePackListComponent())
			)
		);

	/**
	 * Registered sixth. The page holds only a folder shortcut and one category containing the
	 * language pack list.
	 */
	public static final OptionsPage LANGUAGE =
		register(new OptionsPage("gui.options.page.language_packs.title", new ItemStack(Items.BOOK))
			.withComponent(new ShortcutComponent("gui.options.page.language_packs.button.open_folder", () -> {
				Utils.openDirectory(new File(mc.getMinecraftDir(), "languages"));
			}))
			.withComponent(new OptionsCategory("gui.options.page.language_packs.category.language_packs")
				.withComponent(new LanguagePackListComponent())
			)
		);

	/**
	 * Nothing in this class reads the field, hence the suppression. Registration alone places the
	 * page in the registry, and it is the last page registered.
	 */
	@SuppressWarnings("unused")
	public static final OptionsPage SEARCH =
		register(new OptionsPage("gui.options.page.search.title", new ItemStack(Blocks.GLASS))
			.withComponent(new SearchFieldComponent())
		);

	// Not registered with the page registry
	@SuppressWarnings("unused")
	public static final OptionsPage DEBUG =
		new OptionsPage("gui.options.page.debug.title", Blocks.BEDROCK.getDefaultStack())
			.withComponent(new OptionsCategory("gui.options.page.debug.category.controls")
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleTextureAtlas))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleDebug))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyShowShortcuts))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyReload))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keySwitchGamemode))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyDumpTextures))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyFullbright))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLightmaps))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyCollisionBoxes))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyChunkBorders))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyClearChat))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyPauseLostFocus))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyToggleItemInfo))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyReloadChunks))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keySmoothLighting))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyReleaseCursor))
				.withComponent(new KeyBindingComponent(mc.gameSettings.keyLoadChunksQuickly))
			)
			.withComponent(new OptionsCategory("gui.options.page.debug.category.settings")
				.withComponent(new BooleanOptionComponent(mc.gameSettings.alphaMenu))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.lockCamera))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.showDebugScreen))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.showFrameTimes))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.showChunkBorders))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.showCollisionBoxes))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.showItemDebugInfo))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.disableCrashHandler))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.startInFullscreen))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.disableShaders))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.loadAllSounds))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.allowSoundOverrides))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.downloadSoundfiles))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.enableDevResourceLoading))
				.withComponent(new BooleanOptionComponent(mc.gameSettings.enableMultiDrawRendering))
			)
			.withComponent(new OptionsCategory("gui.options.page.debug.category.utility")
				.withComponent(
					new ShortcutComponent("gui.options.page.debug.button.open.model_viewer", () -> {
						// Installs a new single-player controller and switches to a fresh World
						// before the viewer screen is displayed, so that world is already current
						// when the screen opens. The render override keeps this button clickable
						// only while theWorld is null.
						mc.playerController = new PlayerControllerSP(mc);
						mc.changeWorld(new World(), "Loading Model Viewer");
						mc.displayScreen(new ModelViewerScreen());
					}) {
						// Anonymous subclass of ShortcutComponent that overrides only render, so
						// the click action above is unchanged.
						@Override
						public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
							// Recomputed on every render call, so the button follows the current
							// world state: it is enabled while theWorld is null and disabled once
							// a world is loaded.
							this.button.enabled = OptionsPages.mc.theWorld == null;
							super.render(x, y, width, relativeMouseX, relativeMouseY);
						}
					}
				)
				.withComponent(
					new ShortcutComponent("gui.options.page.debug.button.open.sound_test", () -> {
						// Same pattern as the other screen shortcuts: the screen open at click
						// time is passed to the new screen.
						mc.displayScreen(new SoundTestScreen(mc.currentScreen));
					})
				)
				.withComponent(
					new ShortcutComponent("gui.options.page.debug.button.open.texture_viewer", () -> {
						// Same pattern again; the texture viewer receives mc.currentScreen as read
						// when the button is clicked.
						mc.displayScreen(new TextureViewerScreen(mc.currentScreen));
					})
				)
				.withComponent(
					new ShortcutComponent("gui.options.page.debug.button.open.biome_finder", () -> {
						// SeedViewerMain.main runs on a new thread with an empty argument array,
						// so the click handler returns at once. Global.accessor is assigned to mc
						// after start() returns.
						new Thread(() -> SeedViewerMain.main(new String[] { })).start();
						Global.accessor = mc;
					})
				)
				.withComponent(
					new ShortcutComponent("gui.options.page.debug.button.open.datadumper", () -> {
						// Unlike the biome finder, this runs on the calling thread. The infodump
						// directory under the game directory is opened only after DataDumper.main
						// returns, and Global.accessor is set last.
						DataDumper.main(new String[] { });
						Utils.openDirectory(new File(mc.getMinecraftDir(), "infodump"));
						Global.accessor = mc;
					})
				)
				.withComponent(
					new ShortcutComponent("gui.options.page.debug.button.open.achievements", () -> {
						// Passes the shared mc.statsCounter, the same counter the wipe button acts
						// on, together with the screen open at click time.
						mc.displayScreen(new AchievementsScreen(mc.currentScreen, mc.statsCounter));
					})
				)
			)
			.withComponent(new OptionsCategory("gui.options.page.debug.category.test")
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.music.skip", () -> {
					// Stops the sound-system source named BgMusic, then sets ticksBeforeMusic to
					// -1 and calls tick once directly, rather than waiting for the next game tick
					// to handle the new countdown.
					SoundEngine.getSoundSystem().stop("BgMusic");
					mc.sndManager.ticksBeforeMusic = -1;
					mc.sndManager.tick();
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.cheat", () -> {
					// Reads mc.theWorld without a null check. The render override below keeps this
					// button disabled unless a world is loaded and it is not client side.
					mc.theWorld.getLevelData().setCheatsEnabled(true);
				}) {
					@Override
					public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						// Enabled only when a world exists and is not client side. When theWorld
						// is null, the && short-circuits before isClientSide is read, so render
						// itself never dereferences null.
						this.button.enabled = OptionsPages.mc.theWorld != null && !OptionsPages.mc.theWorld.isClientSide;
						super.render(x, y, width, relativeMouseX, relativeMouseY);
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.wipestats", () -> {
					// Acts on the same mc.statsCounter object that the achievements shortcut
					// passes to its screen. The string argument is passed to wipe unchanged.
					mc.statsCounter.wipe("I want to delete all the saved stats");
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.unlockedall", () -> {
					// The render override below keeps this button disabled while mc.thePlayer is
					// null. The loop visits every stat that StatList.getAllStats returns.
					for (Stat stat : StatList.getAllStats()) {
						// The amount is 1 when getStat reports 0 and 0 otherwise. For example,
						// stats currently at 0 and 5 receive amounts 1 and 0, so only stats never
						// recorded are touched.
						mc.thePlayer.addStat(stat, mc.thePlayer.getStat(stat) == 0 ? 1 : 0);
					}
				}) {
					@Override
					public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
						this.button.enabled = OptionsPages.mc.thePlayer != null;
						super.render(x, y, width, relativeMouseX, relativeMouseY);
					}
				})
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.crash.soft", () -> {
					// Throws an unchecked RuntimeException straight out of the click action,
					// leaving whatever invokes the action to decide how it is handled.
					throw new RuntimeException("Test Soft Exception");
				}))
				.withComponent(new ShortcutComponent("gui.options.page.debug.button.crash.hard", () -> {
					// RuntimeErrorException is the javax.management wrapper for an Error and is
					// itself a RuntimeException, which is why a lambda with no throws clause can
					// throw it. Here it wraps a bare new Error() with the given message.
					throw new RuntimeErrorException(new Error(), "Test Hard Exception");
				}))
			);

	/**
	 * Has no body: invoking any static method forces class initialization, which runs every field
	 * initializer above in order and so registers the pages. Later calls do nothing, since a class
	 * is initialized only once.
	 */
	static void init() { }
}
