/*
 * Holds every client setting and key binding, reads them from and writes them to an options.txt
 * file in a given directory, and turns setting values into the labels menus show. The constructor
 * builds each option and binding with its default, then loadOptions overwrites the matching ones
 * from the file and saveOptions rewrites the file at once. Each file line is name:value: options
 * are matched by name, bindings by key_ plus their id, and one hudLayout line carries the HUD
 * layout. Loading and saving walk the static options and keys lists, so they see only what has
 * been put there, and those lists are shared by every instance. After a value changes,
 * optionChanged applies its side effects through the Minecraft instance, and getDisplayString
 * builds its label.
 */
package net.minecraft.client.option;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.discord.RichPresenceHandlerThread;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.enums.Colorblindness;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.option.enums.TooltipStyle;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.ITranslatable;

import org.lwjgl.input.Keyboard;
import org.slf4j.Logger;

public class GameSettings {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Translation keys for the animations setting, indexed by its value: 0 off, 1 procedural, 2
     * custom; filled in the static block.
     */
    private static final String[] ANIMATIONS;
    /**
     * The running client. optionChanged and the FPS label reach the window, renderers, textures,
     * world and player through it, so it must be set before either is called.
     */
    public final Minecraft mc;
    /**
     * The options.txt inside the directory given to the constructor. loadOptions reads nothing if
     * it does not exist, and saveOptions creates or overwrites it.
     */
    private final File optionsFile;
    /**
     * Field initializers run before the constructor body, so these two window options are built
     * before every other option.
     */
    public IntegerOption windowWidth = new IntegerOption(this, "windowWidth", 854);
    public IntegerOption windowHeight = new IntegerOption(this, "windowHeight", 480);
    /**
     * This field and every later one without an initializer are created in the constructor before
     * loadOptions runs, so values read from the file have an object to land in.
     */
    public VolumeOption masterVolume;
    public VolumeOption musicVolume;
    public VolumeOption worldSoundsVolume;
    public VolumeOption entitySoundsVolume;
    public VolumeOption caveSoundsVolume;
    public VolumeOption guiSoundsVolume;
    public VolumeOption weatherSoundsVolume;
    /**
     * getDisplayString treats this as a 0 to 1 fraction, showing the labels min at 0 and max at 1
     * and value*100+30 degrees in between.
     */
    public FloatOption FoV;
    public FloatOption mouseSensitivity;
    public FloatOption screenPadding;
    public FloatOption gamma;
    public FloatOption brightness;
    public FloatOption fxaa;
    public FloatOption controllerSensitivity;
    public FloatOption controllerMenuSensitivity;
    public FloatOption controllerDeadzoneLeft;
    public FloatOption controllerDeadzoneRight;
    public FloatOption blockOutlineWidth;
    public FloatOption flightSpeed;
    public FloatOption flightSmoothness;
    public BooleanOption invertMouse;
    public BooleanOption rawMouseInput;
    public BooleanOption viewBobbing;
    public BooleanOption advancedOpenGL;
    /**
     * Kept as an integer range, not a boolean; getDisplayString shows fancy only for 1 and fast
     * for any other value.
     */
    public RangeOption fancyGraphics;
    public BooleanOption treeShadows;
    public BooleanOption ambientOcclusion;
    public BooleanOption items3D;
    public BooleanOption smoothCamera;
    public BooleanOption lockCamera;
    public BooleanOption biomeWater;
    public BooleanOption vignette;
    public BooleanOption showPlayerList;
    public BooleanOption slimeParticles;
    public BooleanOption disableShaders;
    public StringOption shaderOverride;
    public BooleanOption autoHit;
    public BooleanOption easyBridge;
    public BooleanOption foodHealthRegenOverlay;
    public BooleanOption fpsInOverlay;
    public BooleanOption versionInOverlay;
    public BooleanOption controllerSwapShoulderButtons;
    public BooleanOption controllerSwapAB;
    public BooleanOption controllerSwapXY;
    public BooleanOption clouds;
    public FloatOption cloudHeight;
    public BooleanOption armorDurabilityOverlay;
    public BooleanOption armorProtectionOverlay;
    public BooleanOption heldItemCountOverlay;
    public BooleanOption pauseOnLostFocus;
    public BooleanOption showDebugScreen;
    public BooleanOption showFrameTimes;
    public BooleanOption showItemDebugInfo;
    public BooleanOption showChunkBorders;
    public BooleanOption showCollisionBoxes;
    public BooleanOption swapCraftingButtons;
    public BooleanOption forceUnicodeFont;
    public EnumOption<PlacementMode> placementMode;
    public BooleanOption discordRichPresence;
    public ImmersiveModeOption immersiveMode;
    public ColorOption guiBackgroundColor;
    public EnumOption<Difficulty> difficulty;
    public IntegerOption thirdPersonView;
    public RangeOption renderDistance;
    public BooleanOption enableVsync;
    public RangeOption customFpsLimit;
    public IntegerOption guiScale;
    public IntegerOption overlayMode;
    public IntegerOption rotationOverlayMode;
    public RangeOption animations;
    public BooleanOption customAnimations;
    public IntegerOption playerListPosition;
    public BooleanOption heldItemTooltips;
    public FloatOption colorCorrection;
    public BooleanOption sneakToggle;
    public FloatOption autosaveTimer;
    public BooleanOption enableItemDragging;
    public RangeOption bloom;
    public EnumOption<RenderScale> renderScale;
    public BooleanOption heatHaze;
    public BooleanOption alphaMenu;
    public BooleanOption enableItemClumping;
    public BooleanOption alwaysShowDescriptions;
    public BooleanOption turnWithVehicle;

    public BooleanOption disableCrashHandler;

    public BooleanOption enableMultiDrawRendering;
    public BooleanOption enableDevResourceLoading;

    public BooleanOption downloadSoundfiles;

    public BooleanOption allowSoundOverrides;
    public BooleanOption loadAllSounds;
    public BooleanOption overlayShowCoords;

    public BooleanOption overlayShowDirection;
    public BooleanOption overlayShowTime;
    public BooleanOption overlayShowSeason;
    public BooleanOption overlayShowWeather;
    public BooleanOption overlayShowBiome;
    /**
     * The six overlay show flags in fixed order: coords, direction, time, season, weather, biome.
     * The array holds the same objects as the named fields, so changing an element changes that
     * field too.
     */
    public BooleanOption[] overlayElements;
    public StringOption lastServer;
    public StringOption skin;
    public StringOption selectedController;
    public StringOption language;
    public RangeOption mipmapLevels;
    public EnumOption<MipmapType> mipmapType;
    public BooleanOption fullscreen;
    public BooleanOption borderlessFullscreen;
    public BooleanOption startInFullscreen;
    public EnumOption<TooltipStyle> tooltipStyle;
    public EnumOption<LightmapStyle> lightmapStyle;
    public BooleanOption customLightmap;
    public BooleanOption fog;
    public BooleanOption hideUndiscoveredItems;
    public BooleanOption muteOnLostFocus;
    public BooleanOption aurora;
    public BooleanOption mobVariants;
    public EnumOption<Colorblindness> colorblindnessFix;
    public BooleanOption subtitles;
    public KeyBinding keyAttack;
    public KeyBinding keyInteract;
    public KeyBinding keyPickBlock;
    public KeyBinding keySortInventory;
    public KeyBinding keyForward;
    public KeyBinding keyLeft;
    public KeyBinding keyBack;
    public KeyBinding keyRight;
    public KeyBinding keyJump;
    public KeyBinding keyInventory;
    public KeyBinding keyDrop;
    public KeyBinding keyChat;
    public KeyBinding keyCommand;
    public KeyBinding keyToggleFog;
    public KeyBinding keyToggleGamma;
    public KeyBinding keySneak;
    public KeyBinding keyFly;
    public KeyBinding keyGuidebook;
    public KeyBinding keyShowRecipe;
    public KeyBinding keyShowUsage;
    public KeyBinding keyHotBarLeft;
    public KeyBinding keyHotBarRight;
    public KeyBinding keyHotBarSwitch;
    public KeyBinding keyHotBarSlot1;
    public KeyBinding keyHotBarSlot2;
    public KeyBinding keyHotBarSlot3;
    public KeyBinding keyHotBarSlot4;
    public KeyBinding keyHotBarSlot5;
    public KeyBinding keyHotBarSlot6;
    public KeyBinding keyHotBarSlot7;
    public KeyBinding keyHotBarSlot8;
    public KeyBinding keyHotBarSlot9;
    public KeyBinding keyLookLeft;
    public KeyBinding keyLookRight;
    public KeyBinding keyLookUp;
    public KeyBinding keyLookDown;
    public KeyBinding keyCenterView;
    public KeyBinding keyZoom;
    public KeyBinding keyPlayerList;
    public KeyBinding keyPhotoMode;
    public KeyBinding keyLockRotation;
    public KeyBinding keyScreenshot;
    public KeyBinding keyCinematicCamera;
    public KeyBinding keySwitchPerspective;
    public KeyBinding keyHideGui;
    public KeyBinding keyAutoWalk;
    public KeyBinding keySprint;
    public KeyBinding keyToggleOverlay;
    public KeyBinding keyOpenAchievements;
    public KeyBinding keyOpenStatistics;
    /**
     * Debug bindings gathered per instance after loading, unlike the static keys list.
     */
    public List<KeyBinding> debugsKeys;
    public KeyBinding keyToggleDebug;
    public KeyBinding keyReload;
    public KeyBinding keySwitchGamemode;
    public KeyBinding keyDumpTextures;
    public KeyBinding keyFullbright;
    public KeyBinding keyLightmaps;
    public KeyBinding keyCollisionBoxes;
    public KeyBinding keyChunkBorders;
    public KeyBinding keyClearChat;
    public KeyBinding keyPauseLostFocus;
    public KeyBinding keyToggleItemInfo;
    public KeyBinding keyReloadChunks;
    public KeyBinding keySmoothLighting;
    public KeyBinding keyReleaseCursor;
    public KeyBinding keyShowShortcuts;
    public KeyBinding keyToggleTextureAtlas;
    public KeyBinding keyLoadChunksQuickly;
    /**
     * Static, so every GameSettings instance loads and saves the same bindings; nothing in this
     * class adds to it, and getKey indexes into it.
     */
    public static final List<KeyBinding> keys;
    /**
     * Static list walked by loadOptions, saveOptions and getAllOptions; shared by all instances
     * and, like keys, never added to in this class.
     */
    public static final List<Option<?>> options;

    /**
     * Returns the live list itself, not a copy, so a caller that adds or removes entries changes
     * what is loaded and saved.
     */
    public List<Option<?>> getAllOptions() {
        return options;
    }

    /**
     * The index is a position in the static keys list; an index outside it throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public KeyBinding getKey(int index) {
        return keys.get(index);
    }

    /**
     * Translates the binding's id as an I18n key, for example key.jump, giving the localized
     * action name rather than the name of the bound key.
     */
    public String getKeyBindName(int id) {
        return I18n.getInstance().translateKey(this.getKey(id).getId());
    }

    /**
     * Order matters here: all options and bindings are built with defaults first, then mc and the
     * file are set, the file is loaded and saved, and only then are the debug bindings listed.
     */
    public GameSettings(Minecraft minecraft, File dataDir) {
        this.masterVolume = new VolumeOption(this, "sound.master", 1.0F, SoundCategory.GUI_SOUNDS);
        this.musicVolume = new VolumeOption(this, "sound.music", 1.0F, SoundCategory.MUSIC);
        this.worldSoundsVolume = new VolumeOption(this, "sound.world", 1.0F, SoundCategory.WORLD_SOUNDS);
        this.entitySoundsVolume = new VolumeOption(this, "sound.entity", 1.0F, SoundCategory.ENTITY_SOUNDS);
        this.caveSoundsVolume = new VolumeOption(this, "sound.cave", 1.0F, SoundCategory.CAVE_SOUNDS);
        this.guiSoundsVolume = new VolumeOption(this, "sound.gui", 1.0F, SoundCategory.GUI_SOUNDS);
        this.weatherSoundsVolume = new VolumeOption(this, "sound.weather", 1.0F, SoundCategory.WEATHER_SOUNDS);
        // Traced through getDisplayString, this default shows as (int)(0.40140846*100+30) =
        // (int)70.14, which is 70°.
        this.FoV = new FloatOption(this, "fov", 0.40140846F);
        this.mouseSensitivity = new FloatOption(this, "mouseSensitivity", 0.5F);
        this.screenPadding = new FloatOption(this, "screenPadding", 0.0f);
        this.gamma = new FloatOption(this, "gamma", 0.5F);
        this.brightness = new FloatOption(this, "brightness", 0.5F);
        this.fxaa = new FloatOption(this, "fxaa", 0.0F);
        this.controllerSensitivity = new FloatOption(this, "controllerSensitivity", 0.5F);
        this.controllerMenuSensitivity = new FloatOption(this, "controllerMenuSensitivity", 0.5F);
        this.controllerDeadzoneLeft = new FloatOption(this, "controllerDeadzoneL", 0.25F);
        this.controllerDeadzoneRight = new FloatOption(this, "controllerDeadzoneR", 0.25F);
        this.blockOutlineWidth = new FloatOption(this, "blockOutlineWidth", 0.25F);
        this.flightSpeed = new FloatOption(this, "flightSpeed", 0.5F);
        this.flightSmoothness = new FloatOption(this, "flightSmoothness", 0.5F);
        // The saved name can differ from the field name: invertMouse is stored as invertYMouse,
        // viewBobbing as bobView, items3D as 3Ditems. Renaming one of these strings leaves
        // existing file lines unmatched, so the setting falls back to its default.
        this.invertMouse = new BooleanOption(this, "invertYMouse", false);
        this.rawMouseInput = new BooleanOption(this, "rawMouseInput", false);
        this.viewBobbing = new BooleanOption(this, "bobView", true);
        this.advancedOpenGL = new BooleanOption(this, "advancedOpengl", false);
        this.fancyGraphics = new RangeOption(this, "fancyGraphics", 1, 2);
        this.treeShadows = new BooleanOption(this, "treeShadows", true);
        this.ambientOcclusion = new BooleanOption(this, "ambientOcclusion", true);
        this.items3D = new BooleanOption(this, "3Ditems", false);
        this.smoothCamera = new BooleanOption(this, "smoothCamera", false);
        this.lockCamera = new BooleanOption(this, "lockCamera", false);
        this.biomeWater = new BooleanOption(this, "biomeWater", true);
        this.vignette = new BooleanOption(this, "vignette", true);
        this.showPlayerList = new BooleanOption(this, "showPlayerList", false);
        this.slimeParticles = new BooleanOption(this, "slimeParticles", true);
        this.disableShaders = new BooleanOption(this, "disableShaders", false);
        this.shaderOverride = new StringOption(this, "shaderOverride", "");
        this.autoHit = new BooleanOption(this, "autoHit", true);
        this.easyBridge = new BooleanOption(this, "easyBridge", true);
        this.foodHealthRegenOverlay = new BooleanOption(this, "foodHealthRegenOverlay", true);
        this.fpsInOverlay = new BooleanOption(this, "fpsInOverlay", false);
        this.versionInOverlay = new BooleanOption(this, "versionInOverlay", false);
        this.controllerSwapShoulderButtons = new BooleanOption(this, "controllerSwapShoulderButtons", false);
        this.controllerSwapAB = new BooleanOption(this, "controllerSwapAB", false);
        this.controllerSwapXY = new BooleanOption(this, "controllerSwapXY", false);
        this.clouds = new BooleanOption(this, "clouds", true);
        this.cloudHeight = new FloatOption(this, "cloudHeight", 0.0f);
        this.armorDurabilityOverlay = new BooleanOption(this, "armorDurabilityOverlay", false);
        this.armorProtectionOverlay = new BooleanOption(this, "armorProtectionOverlay", true);
        this.heldItemCountOverlay = new BooleanOption(this, "heldItemCountOverlay", false);
        this.pauseOnLostFocus = new BooleanOption(this, "pauseOnLostFocus", true);
        this.showDebugScreen = new BooleanOption(this, "showDebugScreen", false);
        this.showFrameTimes = new BooleanOption(this, "showFrameTimes", false);
        this.showItemDebugInfo = new BooleanOption(this, "showItemDebugInfo", false);
        this.showChunkBorders = new BooleanOption(this, "showChunkBorders", false);
        this.showCollisionBoxes = new BooleanOption(this, "showCollisionBoxes", false);
        this.swapCraftingButtons = new BooleanOption(this, "swapCraftingButtons", false);
        this.forceUnicodeFont = new BooleanOption(this, "forceUnicodeFont", false);
        // setIsSlider(false) is chained on, so the field holds whatever that call returns.
        this.placementMode = new EnumOption<>(this, "placementMode", PlacementMode.class, PlacementMode.DEFAULT).setIsSlider(false);
        this.discordRichPresence = new BooleanOption(this, "discordRichPresence", false);
        this.immersiveMode = new ImmersiveModeOption(this);
        this.guiBackgroundColor = new ColorOption(this, "guiBackgroundColor", new Color().setARGB(-1072689136));
        this.difficulty = new EnumOption<>(this, "difficulty", Difficulty.class, Difficulty.NORMAL);
        this.thirdPersonView = new IntegerOption(this, "thirdPersonView", 0);
        this.renderDistance = new RangeOption(this, "renderDistance", 8, 2, 64);
        this.enableVsync = new BooleanOption(this, "enableVsync", false);
        // When vsync is off, getDisplayString resets any limit under 15 to 0, which it labels
        // unlimited, and clamps values above 240 down to 240.
        this.customFpsLimit = new RangeOption(this, "customFpsLimit", 0, 241);
        this.guiScale = new IntegerOption(this, "guiScale", 0);
        this.overlayMode = new IntegerOption(this, "overlayMode", 0);
        this.rotationOverlayMode = new IntegerOption(this, "rotationOverlayMode", 0);
        // The value indexes ANIMATIONS, so it must stay within 0 to 2 or getDisplayString throws
        // ArrayIndexOutOfBoundsException.
        this.animations = new RangeOption(this, "animations", 2, 3);
        this.customAnimations = new BooleanOption(this, "customAnimations", true);
        this.playerListPosition = new IntegerOption(this, "playerListPosition", 2);
        this.heldItemTooltips = new BooleanOption(this, "heldItemTooltips", true);
        this.colorCorrection = new FloatOption(this, "colorCorrection", 0.5f);
        this.sneakToggle = new BooleanOption(this, "sneakToggle", false);
        // Traced through getDisplayString: (int)(0.041666668*24) = 1, shown as 1*5 = 5 seconds; a
        // value of 0 shows off.
        this.autosaveTimer = new FloatOption(this, "autosaveTimer", 0.041666668F);
        this.enableItemDragging = new BooleanOption(this, "enableItemDragging", true);
        this.bloom = new RangeOption(this, "bloom", 0, 3);
        this.renderScale = new EnumOption<>(this, "renderScale", RenderScale.class, RenderScale.SCALE_100);
        this.heatHaze = new BooleanOption(this, "heatHaze", false);
        // Saved and loaded under the name old, not alphaMenu.
        this.alphaMenu = new BooleanOption(this, "old", false);
        this.enableItemClumping = new BooleanOption(this, "enableItemClumping", false);
        this.alwaysShowDescriptions = new BooleanOption(this, "alwaysShowDescriptions", false);
        this.turnWithVehicle = new BooleanOption(this, "turnWithVehicle", true);
        this.disableCrashHandler = new BooleanOption(this, "disableCrashHandler", false);
        this.enableMultiDrawRendering = new BooleanOption(this, "enableMultiDrawRendering", true);
        this.enableDevResourceLoading = new BooleanOption(this, "enableDevResourceLoading", false);
        this.downloadSoundfiles = new BooleanOption(this, "downloadSoundfiles", true);
        this.allowSoundOverrides = new BooleanOption(this, "allowSoundOverrides", false);
        this.loadAllSounds = new BooleanOption(this, "loadAllSounds", false);
        this.overlayShowCoords = new BooleanOption(this, "overlayShowCoords", true);
        this.overlayShowDirection = new BooleanOption(this, "overlayShowDirection", true);
        this.overlayShowTime = new BooleanOption(this, "overlayShowTime", true);
        this.overlayShowSeason = new BooleanOption(this, "overlayShowSeason", true);
        this.overlayShowWeather = new BooleanOption(this, "overlayShowWeather", true);
        this.overlayShowBiome = new BooleanOption(this, "overlayShowBiome", true);
        // Must be built after the six flags it lists; moved above them, the array would hold
        // nulls.
        this.overlayElements = new BooleanOption[]{this.overlayShowCoords, this.overlayShowDirection, this.overlayShowTime, this.overlayShowSeason, this.overlayShowWeather, this.overlayShowBiome};
        this.lastServer = new StringOption(this, "lastServer", "");
        this.skin = new StringOption(this, "skin", "Default");
        this.selectedController = new StringOption(this, "selectedController", "");
        this.language = new StringOption(this, "language", "en_US");
        this.mipmapLevels = new RangeOption(this, "mipmapLevels", 0, 5);
        this.mipmapType = new EnumOption<>(this, "mipmapType", MipmapType.class, MipmapType.SMOOTH);
        this.fullscreen = new BooleanOption(this, "fullscreen", false);
        this.borderlessFullscreen = new BooleanOption(this, "borderlessFullscreen", true);
        this.startInFullscreen = new BooleanOption(this, "startInFullscreen", true);
        this.tooltipStyle = new EnumOption<>(this, "tooltipStyle", TooltipStyle.class);
        this.lightmapStyle = new EnumOption<>(this, "lightmapStyle", LightmapStyle.class, LightmapStyle.GRAY);
        this.customLightmap = new BooleanOption(this, "customLightmap", true);
        this.fog = new BooleanOption(this, "fog", true);
        this.hideUndiscoveredItems = new BooleanOption(this, "hideUndiscoveredItems", true);
        this.muteOnLostFocus = new BooleanOption(this, "muteOnLostFocus", false);
        this.aurora = new BooleanOption(this, "aurora", true);
        this.mobVariants = new BooleanOption(this, "mobVariants", true);
        this.colorblindnessFix = new EnumOption<>(this, "colorblindnessFix", Colorblindness.class, Colorblindness.NONE);
        this.subtitles = new BooleanOption(this, "subtitles", false);
        // Mouse defaults use button numbers 0, 1 and 2; pick block and sort inventory both default
        // to button 2.
        this.keyAttack = (new KeyBinding("key.attack")).setDefault(InputDevice.mouse, 0);
        this.keyInteract = (new KeyBinding("key.interact")).setDefault(InputDevice.mouse, 1);
        this.keyPickBlock = (new KeyBinding("key.pickBlock")).setDefault(InputDevice.mouse, 2);
        this.keySortInventory = (new KeyBinding("key.sortInventory")).setDefault(InputDevice.mouse, 2);
        this.keyForward = (new KeyBinding("key.forward")).setDefault(InputDevice.keyboard, Keyboard.KEY_W);
        this.keyLeft = (new KeyBinding("key.left")).setDefault(InputDevice.keyboard, Keyboard.KEY_A);
        this.keyBack = (new KeyBinding("key.back")).setDefault(InputDevice.keyboard, Keyboard.KEY_S);
        this.keyRight = (new KeyBinding("key.right")).setDefault(InputDevice.keyboard, Keyboard.KEY_D);
        this.keyJump = (new KeyBinding("key.jump")).setDefault(InputDevice.keyboard, Keyboard.KEY_SPACE);
        this.keyInventory = (new KeyBinding("key.inventory")).setDefault(InputDevice.keyboard, Keyboard.KEY_E);
        this.keyDrop = (new KeyBinding("key.drop")).setDefault(InputDevice.keyboard, Keyboard.KEY_Q);
        this.keyChat = (new KeyBinding("key.chat")).setDefault(InputDevice.keyboard, Keyboard.KEY_T);
        this.keyCommand = (new KeyBinding("key.command")).setDefault(InputDevice.keyboard, Keyboard.KEY_SLASH);
        this.keyToggleFog = (new KeyBinding("key.fog")).setDefault(InputDevice.keyboard, Keyboard.KEY_F);
        this.keyToggleGamma = (new KeyBinding("key.gamma")).setDefault(InputDevice.keyboard, Keyboard.KEY_G);
        this.keySneak = (new KeyBinding("key.sneak")).setDefault(InputDevice.keyboard, Keyboard.KEY_LSHIFT);
        this.keyFly = (new KeyBinding("key.fly")).setDefault(InputDevice.keyboard, Keyboard.KEY_LCONTROL);
        // R is the default for the guidebook, show recipe and debug reload bindings alike.
        this.keyGuidebook = (new KeyBinding("key.guidebook")).setDefault(InputDevice.keyboard, Keyboard.KEY_R);
        this.keyShowRecipe = (new KeyBinding("key.showRecipe")).setDefault(InputDevice.keyboard, Keyboard.KEY_R);
        this.keyShowUsage = (new KeyBinding("key.showUsage")).setDefault(InputDevice.keyboard, Keyboard.KEY_U);
        this.keyHotBarLeft = (new KeyBinding("key.hotbar.left")).setDefault(InputDevice.keyboard, Keyboard.KEY_COMMA);
        this.keyHotBarRight = (new KeyBinding("key.hotbar.right")).setDefault(InputDevice.keyboard, Keyboard.KEY_PERIOD);
        this.keyHotBarSwitch = (new KeyBinding("key.hotbar.switch")).setDefault(InputDevice.keyboard, Keyboard.KEY_TAB);
        this.keyHotBarSlot1 = (new KeyBinding("key.hotbar.1")).setDefault(InputDevice.keyboard, Keyboard.KEY_1);
        this.keyHotBarSlot2 = (new KeyBinding("key.hotbar.2")).setDefault(InputDevice.keyboard, Keyboard.KEY_2);
        this.keyHotBarSlot3 = (new KeyBinding("key.hotbar.3")).setDefault(InputDevice.keyboard, Keyboard.KEY_3);
        this.keyHotBarSlot4 = (new KeyBinding("key.hotbar.4")).setDefault(InputDevice.keyboard, Keyboard.KEY_4);
        this.keyHotBarSlot5 = (new KeyBinding("key.hotbar.5")).setDefault(InputDevice.keyboard, Keyboard.KEY_5);
        this.keyHotBarSlot6 = (new KeyBinding("key.hotbar.6")).setDefault(InputDevice.keyboard, Keyboard.KEY_6);
        this.keyHotBarSlot7 = (new KeyBinding("key.hotbar.7")).setDefault(InputDevice.keyboard, Keyboard.KEY_7);
        this.keyHotBarSlot8 = (new KeyBinding("key.hotbar.8")).setDefault(InputDevice.keyboard, Keyboard.KEY_8);
        this.keyHotBarSlot9 = (new KeyBinding("key.hotbar.9")).setDefault(InputDevice.keyboard, Keyboard.KEY_9);
        this.keyLookLeft = (new KeyBinding("key.look.left")).setDefault(InputDevice.keyboard, Keyboard.KEY_LEFT);
        this.keyLookRight = (new KeyBinding("key.look.right")).setDefault(InputDevice.keyboard, Keyboard.KEY_RIGHT);
        this.keyLookUp = (new KeyBinding("key.look.up")).setDefault(InputDevice.keyboard, Keyboard.KEY_UP);
        this.keyLookDown = (new KeyBinding("key.look.down")).setDefault(InputDevice.keyboard, Keyboard.KEY_DOWN);
        this.keyCenterView = (new KeyBinding("key.look.center")).setDefault(InputDevice.keyboard, Keyboard.KEY_END);
        this.keyZoom = (new KeyBinding("key.zoom")).setDefault(InputDevice.keyboard, Keyboard.KEY_C);
        this.keyPlayerList = (new KeyBinding("key.playerList")).setDefault(InputDevice.keyboard, Keyboard.KEY_L);
        this.keyPhotoMode = (new KeyBinding("key.photoMode")).setDefault(InputDevice.keyboard, Keyboard.KEY_P);
        this.keyLockRotation = (new KeyBinding("key.lockRotation")).setDefault(InputDevice.keyboard, Keyboard.KEY_Z);
        this.keyScreenshot = (new KeyBinding("key.screenshot")).setDefault(InputDevice.keyboard, Keyboard.KEY_F2);
        this.keyCinematicCamera = (new KeyBinding("key.cinematicCamera")).setDefault(InputDevice.keyboard, Keyboard.KEY_F8);
        this.keySwitchPerspective = (new KeyBinding("key.switchPerspective")).setDefault(InputDevice.keyboard, Keyboard.KEY_F5);
        this.keyHideGui = (new KeyBinding("key.immersiveMode")).setDefault(InputDevice.keyboard, Keyboard.KEY_F1);
        // No setDefault call here, as with openAchievements, openStatistics and the texture atlas
        // and quick chunk loading debug bindings.
        this.keyAutoWalk = new KeyBinding("key.autoWalk");
        this.keySprint = new KeyBinding("key.sprint");
        this.keyToggleOverlay = (new KeyBinding("key.toggleOverlay")).setDefault(InputDevice.keyboard, Keyboard.KEY_F4);
        this.keyOpenAchievements = new KeyBinding("key.openAchievements");
        this.keyOpenStatistics = new KeyBinding("key.openStatistics");
        // Created empty and filled only after loading and saving, at the end of the constructor.
        this.debugsKeys = new ArrayList<>();
        // The debug bindings below reuse letters that regular actions also default to, such as F
        // for fog and fullbright, G for gamma and chunk borders, L for player list and lightmaps,
        // and C for zoom and clear chat.
        this.keyToggleDebug = (new KeyBinding("key.toggleDebug")).setDefault(InputDevice.keyboard, Keyboard.KEY_F3);
        this.keyReload = (new KeyBinding("key.debug.reload")).setDefault(InputDevice.keyboard, Keyboard.KEY_R);
        this.keySwitchGamemode = (new KeyBinding("key.debug.gamemode")).setDefault(InputDevice.keyboard, Keyboard.KEY_N);
        this.keyDumpTextures = (new KeyBinding("key.debug.dumptextures")).setDefault(InputDevice.keyboard, Keyboard.KEY_D);
        this.keyFullbright = (new KeyBinding("key.debug.fullbright")).setDefault(InputDevice.keyboard, Keyboard.KEY_F);
        this.keyLightmaps = (new KeyBinding("key.debug.lightmap")).setDefault(InputDevice.keyboard, Keyboard.KEY_L);
        this.keyCollisionBoxes = (new KeyBinding("key.debug.collision")).setDefault(InputDevice.keyboard, Keyboard.KEY_B);
        this.keyChunkBorders = (new KeyBinding("key.debug.chunkborders")).setDefault(InputDevice.keyboard, Keyboard.KEY_G);
        this.keyClearChat = (new KeyBinding("key.debug.clearchat")).setDefault(InputDevice.keyboard, Keyboard.KEY_C);
        this.keyPauseLostFocus = (new KeyBinding("key.debug.pauseFocus")).setDefault(InputDevice.keyboard, Keyboard.KEY_P);
        this.keyToggleItemInfo = (new KeyBinding("key.debug.iteminfo")).setDefault(InputDevice.keyboard, Keyboard.KEY_H);
        this.keyReloadChunks = (new KeyBinding("key.debug.reloadchunks")).setDefault(InputDevice.keyboard, Keyboard.KEY_A);
        this.keySmoothLighting = (new KeyBinding("key.debug.smoothlighting")).setDefault(InputDevice.keyboard, Keyboard.KEY_S);
        this.keyReleaseCursor = (new KeyBinding("key.debug.releasecursor")).setDefault(InputDevice.keyboard, Keyboard.KEY_F12);
        this.keyShowShortcuts = (new KeyBinding("key.debug.shortcuts")).setDefault(InputDevice.keyboard, Keyboard.KEY_Q);
        this.keyToggleTextureAtlas = (new KeyBinding("key.debug.textureAtlas"));
        this.keyLoadChunksQuickly = (new KeyBinding("key.debug.loadChunksQuickly"));
        // Set only after every option exists and before loadOptions, which reads optionsFile.
        this.mc = minecraft;
        this.optionsFile = new File(dataDir, "options.txt");
        // Loading overwrites defaults with file values, then saving rewrites the file at once.
        // Options not yet in the file are written with defaults, lines that matched nothing or
        // failed to parse are dropped, and a missing file is created.
        this.loadOptions();
        this.saveOptions();
        // Thirteen debug bindings in this order; toggleDebug, texture atlas and quick chunk
        // loading are not added.
        this.debugsKeys.add(this.keyShowShortcuts);
        this.debugsKeys.add(this.keyReload);
        this.debugsKeys.add(this.keySwitchGamemode);
        this.debugsKeys.add(this.keyDumpTextures);
        this.debugsKeys.add(this.keyFullbright);
        this.debugsKeys.add(this.keyLightmaps);
        this.debugsKeys.add(this.keyCollisionBoxes);
        this.debugsKeys.add(this.keyChunkBorders);
        this.debugsKeys.add(this.keyClearChat);
        this.debugsKeys.add(this.keyPauseLostFocus);
        this.debugsKeys.add(this.keyToggleItemInfo);
        this.debugsKeys.add(this.keyReloadChunks);
        this.debugsKeys.add(this.keySmoothLighting);
    }

    /**
     * Builds the label for an option's current value: empty text for null, then fixed formats for
     * particular options picked by identity, then generic formats by option type. The FPS branch
     * can also change customFpsLimit's stored value.
     */
    public String getDisplayString(Option<?> option) {
        if (option == null) {
            return "";
        } else {
            I18n trans = I18n.getInstance();
            String key;
            if (option instanceof FloatOption) {
                FloatOption floatOption = (FloatOption)option;
                float value = floatOption.value;
                // Brightness is shown doubled: 0 gives min, 0.5 gives 100 and the default label, 1
                // gives 200 and max, and 0.3 gives 60%.
                if (option == this.brightness) {
                    int percent = (int)(value * 200.0F);
                    if (percent == 0) {
                        return trans.translateKey("options.brightness.min");
                    } else if (percent == 100) {
                        return trans.translateKey("options.brightness.default");
                    } else {
                        return percent == 200 ? trans.translateKey("options.brightness.max") : percent + "%";
                    }
                } else if (option == this.mouseSensitivity) {
                    // Exact float comparisons, so only exactly 0 and 1 get the min and max labels;
                    // 0.5 shows (int)(0.5*200) = 100%.
                    if (value == 0.0F) {
                        return trans.translateKey("options.mouseSensitivity.min");
                    } else if (value == 1.0F) {
                        return trans.translateKey("options.mouseSensitivity.max");
                    } else {
                        return (int)(value * 200.0F) + "%";
                    }
                } else if (option == this.FoV) {
                    // Between the min and max labels the value maps to degrees: 0.5 shows
                    // (int)(50+30) = 80°.
                    if (value == 0.0F) {
                        return trans.translateKey("options.fov.min");
                    } else {
                        return value == 1.0F ? trans.translateKey("options.fov.max") : (int)(value * 100.0F + 30.0F) + "\u00b0";
                    }
                } else if (option == this.screenPadding) {
                    // Truncated to a whole percent: 0.5 shows 50%.
                    int percent = (int)(value * 100.0F);
                    return percent + "%";
                } else if (option == this.gamma) {
                    // Doubled like brightness but without named labels: the 0.5 default shows
                    // 100%.
                    int percent = (int)(value * 200.0F);
                    return percent + "%";
                } else if (option == this.autosaveTimer) {
                    // Scaled to 24 steps of five seconds: 0.5 gives 12, shown as 60 seconds. The
                    // word seconds is not translated.
                    int timer = (int)(value * 24.0F);
                    return timer == 0 ? trans.translateKey("options.autosaveTimer.off") : timer * 5 + " seconds";
                } else if (option == this.cloudHeight) {
                    // Offset by 100: 0 gives 100 and the default label, 0.25 shows 125%.
                    int percent = (int)(value * 100.0F + 100.0F);
                    return percent == 100 ? trans.translateKey("options.cloudHeight.default") : percent + "%";
                } else {
                    // Covers every other FloatOption: exactly 0 shows off, otherwise a whole
                    // percent, so fxaa at 0.5 shows 50%.
                    return value == 0.0F ? trans.translateKey("options.off") : (int)(value * 100.0F) + "%";
                }
            } else if (option == this.guiScale) {
                // 0 means automatic scaling; 3 shows 3x.
                return this.guiScale.value == 0 ? trans.translateKey("options.guiScale.auto") : this.guiScale.value + "x";
            } else if (option == this.customFpsLimit) {
                // Read once before any clamping, so the checks below use the value as it was on
                // entry.
                int value = this.customFpsLimit.value;
                int maxValue = 240;
                if (this.enableVsync.value) {
                    // With vsync on, the label is the window's refresh frequency and the stored
                    // limit is left untouched.
                    return String.valueOf(this.mc.gameWindow.getFrequency());
                } else {
                    // A value over 240 is stored as 240, but the check below still uses the local
                    // value and the result comes from option.value.toString().
                    if (value > maxValue) {
                        this.customFpsLimit.set(maxValue);
                    }

                    // Any limit under 15, including 0, is stored as 0 and labeled unlimited; 10,
                    // for example, becomes 0.
                    if (value < 15) {
                        this.customFpsLimit.set(0);
                        return trans.translateKey("options.customFpsLimit.unlimited");
                    } else {
                        return option.value.toString();
                    }
                }
            } else if (option == this.animations) {
                // Indexes ANIMATIONS directly, so only values 0 to 2 have a label.
                return trans.translateKey(ANIMATIONS[this.animations.value]);
            } else if (option == this.fancyGraphics) {
                return this.fancyGraphics.value == 1 ? trans.translateKey("options.graphics.fancy") : trans.translateKey("options.graphics.fast");
            } else if (option == this.lightmapStyle) {
                // Handled before the generic EnumOption branch, so the key is the enum value's own
                // translation key, without the options.lightmapStyle prefix.
                return trans.translateKey(this.lightmapStyle.value.getTranslationKey());
            } else {
                // Bloom values 0, 1 and 2 have named labels; any other value falls through to the
                // type checks below.
                if (option == this.bloom) {
                    if (this.bloom.value == 0) {
                        return trans.translateKey("options.off");
                    }

                    if (this.bloom.value == 1) {
                        return trans.translateKey("options.bloom.low");
                    }

                    if (this.bloom.value == 2) {
                        return trans.translateKey("options.bloom.high");
                    }
                }

                if (option instanceof BooleanOption) {
                    Boolean enabled = (Boolean)option.value;
                    if (enabled) {
                        return trans.translateKey("options.on");
                    } else {
                        return trans.translateKey("options.off");
                    }
                } else if (option instanceof EnumOption) {
                    // Builds options.<name>.<key>. A value whose enum is not ITranslatable and
                    // prints as NORMAL, under an option named difficulty, gives
                    // options.difficulty.normal.
                    EnumOption<?> enumOption = (EnumOption)option;
                    if (enumOption.value instanceof ITranslatable) {
                        ITranslatable translatable = (ITranslatable)enumOption.value;
                        key = translatable.getTranslationKey();
                    } else {
                        key = enumOption.value.toString().toLowerCase();
                    }

                    return trans.translateKey("options." + enumOption.name + "." + key);
                } else {
                    // Any other option type shows its value's toString.
                    return option.value.toString();
                }
            }
        }
    }

    /**
     * Applies side effects after an option's value has changed. Options are compared by identity,
     * null is ignored, and an option with no branch here triggers nothing. The branches are
     * independent, so each listed option runs only its own actions.
     */
    public void optionChanged(Option<?> option) {
        if (option != null) {
            // Pushed to the world only while one is loaded.
            if (option == this.difficulty && this.mc.theWorld != null) {
                this.mc.theWorld.setDifficulty(this.difficulty.value, false);
            }

            if (option == this.enableVsync) {
                this.mc.gameWindow.setVsync(this.enableVsync.value);
            }

            // Changing graphics quality, ambient occlusion, advanced OpenGL, biome water or tree
            // shadows calls loadRenderers; biome water also refreshes dynamic textures.
            if (option == this.fancyGraphics) {
                this.mc.renderGlobal.loadRenderers();
            }

            if (option == this.ambientOcclusion) {
                this.mc.renderGlobal.loadRenderers();
            }

            if (option == this.advancedOpenGL) {
                this.mc.renderGlobal.loadRenderers();
            }

            if (option == this.biomeWater) {
                this.mc.renderGlobal.loadRenderers();
                this.mc.textureManager.updateDynamicTextures(false);
            }

            if (option == this.treeShadows) {
                this.mc.renderGlobal.loadRenderers();
            }

            if (option == this.placementMode && this.mc.thePlayer != null) {
                this.mc.thePlayer.syncPlacementMode();
            }

            // Both animation settings reload textures and refresh dynamic ones, so switching
            // between procedural and custom takes effect at once.
            if (option == this.animations || option == this.customAnimations) {
                this.mc.textureManager.refreshTexturesAndDisplayErrors();
                this.mc.textureManager.updateDynamicTextures(false);
            }

            if (option == this.fullscreen) {
                this.mc.gameWindow.updateWindowState();
            }

            // Borderless mode matters only while fullscreen is on, so the window state is
            // refreshed only then.
            if (option == this.borderlessFullscreen && this.fullscreen.value) {
                this.mc.gameWindow.updateWindowState();
            }

            if (option == this.guiScale) {
                // max comes from the current window size, and (value+max)%max wraps the scale:
                // with max 4, a value of 4 becomes 0 (auto), 2 stays 2 and -1 becomes 3. The scale
                // is then applied and the open screen is rebuilt at the new scaled size.
                int max = ScaledResolution.getMaxScale(this.mc.gameWindow.getWidthScreenCoords(), this.mc.gameWindow.getHeightScreenCoords());
                this.guiScale.value = (this.guiScale.value + max) % max;
                this.mc.resolution.setScale(this.guiScale.value);
                if (this.mc.currentScreen != null) {
                    this.mc.currentScreen.init(this.mc, this.mc.resolution.getScaledWidthScreenCoords(), this.mc.resolution.getScaledHeightScreenCoords());
                }
            }

            // Either mipmap setting reloads textures so the new filtering is used.
            if (option == this.mipmapType || option == this.mipmapLevels) {
                this.mc.textureManager.refreshTexturesAndDisplayErrors();
            }

            if (option == this.autosaveTimer) {
                int max = 24;
                this.autosaveTimer.value = (this.autosaveTimer.value + max) % max;
            }

            // A thread is started only when the option is switched on and mc.rpcThread is null.
            // Nothing here stops it when the option is switched off.
            if (option == this.discordRichPresence && this.discordRichPresence.value && this.mc.rpcThread == null) {
                this.mc.rpcThread = new RichPresenceHandlerThread(this.mc);
                this.mc.rpcThread.start();
            }

            // Rebuilds the open screen so its labels are translated again in the new language.
            if (option == this.language && this.mc.currentScreen != null) {
                this.mc.currentScreen.init(this.mc, this.mc.resolution.getScaledWidthScreenCoords(), this.mc.resolution.getScaledHeightScreenCoords());
            }

            // Runs only when renderGlobal exists.
            if (option == this.lightmapStyle && this.mc.renderGlobal != null) {
                this.mc.renderGlobal.loadRenderers();
            }

            // Sets up the lightmap helper again so the custom lightmap setting takes effect.
            if (option == this.customLightmap) {
                this.mc.worldRenderer.lightmapHelper.setup();
            }

            // Passes the new value straight to mouse input.
            if (option == this.rawMouseInput) {
                this.mc.mouseInput.setRawInput(this.rawMouseInput.value);
            }

        }
    }

    /**
     * Reads options.txt line by line and applies each name:value pair. When the file is missing,
     * every value stays as it is.
     */
    public void loadOptions() {
        // Stores the current HUD layout as the default before any hudLayout line in the file
        // replaces it.
        HudComponents.DEFAULT_LAYOUT = HudComponents.INSTANCE.toSettingsString();
        if (this.optionsFile.exists()) {
            try (BufferedReader br = new BufferedReader(new FileReader(this.optionsFile))) {
                String line = "";

                nextLine:
                while((line = br.readLine()) != null) {
                    try {
                        int separator = line.indexOf(':');
                        String key = line.substring(0, separator);
                        String value = line.substring(separator + 1);
                        if (key.equals("hudLayout")) {
                            HudComponents.INSTANCE.fromSettingsString(value);
                        } else {
                            // Options are checked first, by case-insensitive name; if none
                            // matches, bindings are checked for an exact key_<id>. The first match
                            // is applied, and the outer loop moves on to the next line.
                            Iterator iterator = this.getAllOptions().iterator();

                            while(true) {
                                if (!iterator.hasNext()) {
                                    iterator = keys.iterator();

                                    KeyBinding keyBinding;
                                    do {
                                        if (!iterator.hasNext()) {
                                            // No option or binding matched, so the line is dropped
                                            // without a warning.
                                            continue nextLine;
                                        }

                                        keyBinding = (KeyBinding)iterator.next();
                                    } while(!key.equals("key_" + keyBinding.getId()));

                                    keyBinding.fromOptionsString(value);
                                    continue nextLine;
                                }

                                Option<?> option = (Option)iterator.next();
                                if (option.name.equalsIgnoreCase(key)) {
                                    // If parse throws, the per-line catch logs the error and the
                                    // option keeps its earlier value.
                                    option.parse(value);
                                    continue nextLine;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // One bad line does not stop loading; later lines are still applied.
                        LOGGER.warn("Skipping bad option: {}", line, e);
                    }
                }
            } catch (Exception e) {
                // A failure to open or read the file is logged; values applied before the failure
                // stay set.
                LOGGER.error("Failed to load options", e);
            }

        }
    }

    /**
     * Overwrites the whole file: every option, then every binding, then the HUD layout, each as
     * name:value, the format loadOptions expects.
     */
    public void saveOptions() {
        try {
            PrintWriter printwriter = new PrintWriter(new FileWriter(this.optionsFile));
            Iterator iterator = this.getAllOptions().iterator();

            while(iterator.hasNext()) {
                Option<?> option = (Option)iterator.next();
                // getValueString must produce text that parse accepts, or on the next load that
                // line is skipped and the option keeps its default.
                printwriter.println(option.name + ":" + option.getValueString());
            }

            iterator = keys.iterator();

            while(iterator.hasNext()) {
                KeyBinding key = (KeyBinding)iterator.next();
                // The key_ prefix must match the one loadOptions looks for.
                printwriter.println("key_" + key.getId() + ":" + key.toOptionsString());
            }

            String hudComponentsString = HudComponents.INSTANCE.toSettingsString();
            // With a null layout no hudLayout line is written, and the next load keeps whatever
            // layout HudComponents already holds.
            if (hudComponentsString != null) {
                printwriter.println("hudLayout:" + hudComponentsString);
            }

            printwriter.close();
        } catch (Exception exception) {
            // Errors are logged and not rethrown, so callers never learn that a save failed.
            LOGGER.error("Failed to save options", exception);
        }

    }

    static {
        // Order must match the animations values 0, 1 and 2.
        ANIMATIONS = new String[]{"options.animations.off", "options.animations.procedural", "options.animations.custom"};
        // Created empty; nothing in this class adds to either list.
        keys = new ArrayList<>();
        options = new ArrayList<>();
    }
}
