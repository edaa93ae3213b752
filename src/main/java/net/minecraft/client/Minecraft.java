/*
 * Client entry point and central hub: main parses launch arguments, startMainThread builds a
 * session and window, and run calls startGame once before looping frames until running is cleared.
 * Each frame advances the timer, runs zero or more fixed-rate ticks through runTick, then renders
 * and handles focus, resize and screenshots. runTick polls mouse, keyboard and controller events
 * and routes them through checkBoundInputs, clickMouse and mineBlocks, then advances the world,
 * entities and particles. The shared state theWorld, thePlayer and currentScreen is only swapped
 * through changeWorld, respawn and displayScreen, which also save stats and move cursor focus.
 * Throwables caught in the loop go to onMinecraftCrash, which either recovers to a menu or shuts
 * down.
 */
package net.minecraft.client;

import com.mojang.logging.LogUtils;
import com.mojang.nbt.CompoundTag;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.minecraft.client.discord.RichPresenceHandlerThread;
import net.minecraft.client.entity.ClientSkinVariantList;
import net.minecraft.client.entity.player.LocalPlayer;
import net.minecraft.client.entity.player.MultiplayerLocalPlayer;
import net.minecraft.client.gui.BadJavaArchScreen;
import net.minecraft.client.gui.ConflictWarningScreen;
import net.minecraft.client.gui.ConnectingScreen;
import net.minecraft.client.gui.CreateWorldScreen;
import net.minecraft.client.gui.ExceptionPopupElement;
import net.minecraft.client.gui.GameOverScreen;
import net.minecraft.client.gui.MainMenuBackground;
import net.minecraft.client.gui.MainMenuScreen;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.OutOfMemoryScreen;
import net.minecraft.client.gui.PauseScreen;
import net.minecraft.client.gui.PhotoModeScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.SelectWorldScreen;
import net.minecraft.client.gui.SleepScreenSP;
import net.minecraft.client.gui.StatsScreen;
import net.minecraft.client.gui.achievements.AchievementsScreen;
import net.minecraft.client.gui.chat.ChatScreen;
import net.minecraft.client.gui.chat.SleepScreenMP;
import net.minecraft.client.gui.container.InventoryScreen;
import net.minecraft.client.gui.container.InventoryScreenCreative;
import net.minecraft.client.gui.hud.IngameHud;
import net.minecraft.client.gui.modelviewer.ModelViewerScreen;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.gui.subtitles.SubtitleTracker;
import net.minecraft.client.gui.toasts.HudToastsElement;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseInput;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.controller.Joystick;
import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.client.net.thread.ThreadDownloadResources;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.FallbackRenderer;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.ItemRenderer;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.LoadingScreenRenderer;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.PostProcessingManager;
import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.shader.Shaders;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.terrain.ChunkRenderer;
import net.minecraft.client.render.terrain.TerrainRenderer;
import net.minecraft.client.render.terrain.TerrainRendererLegacy;
import net.minecraft.client.render.terrain.TerrainRendererMultiDraw;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.render.window.GameWindow;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.client.sound.SoundEngine;
import net.minecraft.client.sound.SoundRepository;
import net.minecraft.client.util.debug.Debug;
import net.minecraft.client.util.debug.DebugRender;
import net.minecraft.client.util.helper.ScreenshotHelper;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.client.world.chunk.provider.ChunkProviderDynamic;
import net.minecraft.core.Global;
import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.MinecraftError;
import net.minecraft.core.MinecraftException;
import net.minecraft.core.Timer;
import net.minecraft.core.UnexpectedThrowable;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.core.block.BaseLeavesBlock;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.DataLoader;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.entity.ItemEntity;
import net.minecraft.core.entity.SkinVariantList;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumOS;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.PlayerProfile;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.net.command.util.CommandHelper;
import net.minecraft.core.player.Session;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.LoggedPrintStream;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.ScreenShot;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.helper.Time;
import net.minecraft.core.util.helper.UUIDHelper;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.PortalHandler;
import net.minecraft.core.world.SpawnerMobs;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.provider.BiomeProviderOverworld;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.chunk.IChunkLoader;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.save.DimensionData;
import net.minecraft.core.world.save.ISaveConverter;
import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.save.SaveConverters;
import net.minecraft.core.world.save.SaveFormats;
import net.minecraft.core.world.save.mcregion.SaveFormat19134;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

/**
 * Implements MinecraftAccessor so shared code reaches this instance through Global.accessor, which
 * the constructor sets. The static INSTANCE is handed out only by getMinecraft, and only to
 * callers outside the core and server packages.
 */
public class Minecraft implements MinecraftAccessor {
    public static Logger LOGGER = LogUtils.getLogger();
    public static final String VERSION = Global.VERSION;
    public static final boolean isMultiplayerDisabled = false;
    /**
     * When false, the run loop forces partialTicks to 1.0 every frame, so rendering shows the
     * latest tick state with no interpolation between ticks.
     */
    public static boolean doPartialTick = true;
    /**
     * Set at the end of the constructor; getOutlineWidth and getAutosaveTimer read settings
     * through it rather than through this.
     */
    private static Minecraft INSTANCE;

    public PlayerController playerController;
    public boolean hasCrashed;
    public UnexpectedThrowable lastCrash;
    private final Timer timer;
    public World theWorld;
    public RenderGlobal renderGlobal;
    public LocalPlayer thePlayer;
    public ICamera activeCamera;
    public ParticleEngine particleEngine;
    public Session session;
    public String worldPresetName = null;
    public String worldPresetSeed = null;
    public int worldPresetX;
    public int worldPresetY;
    public int worldPresetZ;
    public String minecraftUri;
    public boolean hideQuitButton;
    /**
     * Recomputed at the end of every frame: true only outside multiplayer while the open screen
     * reports isPauseScreen. While it is set, runTick skips the player controller, renderer,
     * entity, cloud and particle updates, and the run loop freezes partialTicks.
     */
    public volatile boolean isGamePaused;
    public TextureManager textureManager;
    public Font font;
    @Nullable
    public Screen currentScreen;
    public LoadingScreenRenderer loadingScreen;
    public WorldRenderer worldRenderer;
    public ThreadDownloadResources downloadResourcesThread;
    /**
     * Count of fixed ticks since start, incremented before each runTick call, so the session check
     * in runTick fires exactly once, when the count reaches 6000.
     */
    private int ticksRan;
    public HudToastsElement guiToasts;
    public IngameHud ingameHud;
    public boolean skipRenderWorld;
    public HitResult objectMouseOver;
    public GameSettings gameSettings;
    public SoundEngine sndManager;
    public final SubtitleTracker subtitleTracker = new SubtitleTracker();
    public TexturePackList texturePackList;
    private File mcDataDir;
    private ISaveFormat saveFormat;
    public static int numRecordedFrameTimes = 0;
    /**
     * Zero until the background session check gets a 400 response, after which it holds the time
     * of that response in milliseconds.
     */
    public static long hasPaidCheckTime = 0L;
    public StatsCounter statsCounter;
    private String serverName;
    private int serverPort;
    private static File minecraftDir = null;
    /**
     * Cleared by shutdown and by the fatal crash paths; the frame loop and the timer thread both
     * poll it from different threads, hence volatile.
     */
    public volatile boolean running;
    public String debug;
    public String debugFPS;
    /**
     * Edge latch for the screenshot key: it stays set while the key is held, so holding the key
     * saves only one image.
     */
    boolean isTakingScreenshot;
    public boolean inGameHasFocus;
    /**
     * Tick of the last click, used to throttle held attack and use buttons. It is pushed 10000
     * ticks ahead whenever focus returns or a screen is open, so held buttons do not repeat until
     * a fresh click resets it.
     */
    private int mouseTicksRan;
    public boolean isRaining;
    /**
     * Wall-clock time at the end of the last runTick; mouse events read more than 200 ms after it
     * are ignored. changeWorld sets it to 0, which discards the whole pending mouse queue on the
     * next tick.
     */
    long systemTime;
    /**
     * Counts ticks with a player present; on the 30th tick it wraps to 0 and the player is
     * rejoined to nearby entities.
     */
    private int joinPlayerCounter;
    /**
     * Set when the fly key is pressed and cleared on release; while set, the scroll wheel adjusts
     * flight speed instead of the hotbar slot.
     */
    protected boolean toggleFlyPressed = false;
    /**
     * Time of the latest fly key press; a release within 400 ms of it toggles noclip.
     */
    protected long flyPressedTime = 0;
    /**
     * Set to 1 when the hotbar row steps forward and to -1 when it steps back, by both the hotbar
     * switch key and the controller d-pad.
     */
    public float hotbarSwapAnimationProgress = 0.0f;

    public ScaledResolution resolution;

    public boolean fullbright = false;


    public Renderer renderer;
    public ControllerInput controllerInput;

    public final MouseInput mouseInput;
    public InputType inputType;
    public final ScreenshotHelper screenshotHelper;
    /**
     * True while the debug key is down and no debug combination has been used; on release it
     * decides whether the debug screen or the frame times toggle.
     */
    private boolean f3Press;
    public Thread rpcThread;
    public PostProcessingManager ppm;
    /**
     * Last frame time at which the window had focus; with pauseOnLostFocus on, the pause menu
     * opens only after 250 ms without focus, so brief focus flickers are ignored.
     */
    private long lastFocusTime;
    public GameWindow gameWindow;
    public ClientSkinVariantList skinVariantList = new ClientSkinVariantList(this);
    public MainMenuBackground mainMenuBackground;
    /**
     * Set at the end of startGame; before that, any crash shuts the game down instead of trying to
     * show a recovery popup.
     */
    private boolean gameStarted = false;
    /**
     * Random value from 0 to 199, fixed at construction; loadScreen picks the alternate logo
     * texture only when it is 0, a 1 in 200 chance per run.
     */
    private int mojrand;
    public TerrainRenderer terrainRenderer;

    /**
     * Builds the input, screenshot, post-processing and menu background helpers first, since they
     * all take this instance. No window or GL work happens here; that is left to startGame, which
     * run calls next. The Timer is created with 20.0F.
     */
    public Minecraft(GameWindow gameWindow) {

        mouseInput = new MouseInput(this);
        inputType = InputType.KEYBOARD;
        screenshotHelper = new ScreenshotHelper(this);
        f3Press = false;
        rpcThread = null;
        ppm = new PostProcessingManager(this);
        mainMenuBackground = new MainMenuBackground(this);
        this.gameWindow = gameWindow;
        resolution = new ScaledResolution(this.gameWindow);

        mojrand = new Random(System.currentTimeMillis()).nextInt(200);

        // Publishes this instance to shared code before any later setup can call through the
        // accessor.
        Global.accessor = this;

        LoggedPrintStream.wrapStreams();
        this.hasCrashed = false;
        this.timer = new Timer(20.0F);
        this.session = null;
        this.hideQuitButton = false;
        this.isGamePaused = false;
        this.currentScreen = null;
        this.loadingScreen = new LoadingScreenRenderer(this);
        this.ticksRan = 0;
        this.guiToasts = new HudToastsElement(this);
        this.skipRenderWorld = false;
        this.objectMouseOver = null;
        this.sndManager = new SoundEngine();
        this.running = true;
        this.debug = "";
        this.isTakingScreenshot = false;
        this.inGameHasFocus = false;
        this.mouseTicksRan = 0;
        this.isRaining = false;
        this.systemTime = System.currentTimeMillis();
        this.joinPlayerCounter = 0;
        // Daemon thread that sleeps for the largest int number of milliseconds in a loop until
        // running is cleared; as a daemon it never keeps the JVM alive on exit. Its instance
        // initializer starts it, so no reference to it is kept.
        new Thread("Timer hack thread") {
            {
                this.setDaemon(true);
                this.start();
            }

            @Override
            public void run() {
                while(Minecraft.this.running) {
                    try {
                        Thread.sleep(Integer.MAX_VALUE);
                    } catch (InterruptedException e) {
                    }
                }

            }
        };
        INSTANCE = this;
    }

    /**
     * Three cases shut down with a crash report: a crash before startGame finished, a crash with
     * disableCrashHandler set, and a further crash while hasCrashed is already true, which uses
     * report mode 2 instead of 1. Any other crash is stored in lastCrash and the player is sent to
     * a menu with a popup, so play can continue.
     */
    public void onMinecraftCrash(UnexpectedThrowable crash) {
        if (!this.gameStarted) {
            this.running = false;
            LOGGER.error("An exception has occurred while trying to start the game!", crash.exception);
            gameWindow.displayCrashReport(crash, 1);
            hasCrashed = true;
            this.shutdownMinecraftApplet();
            return;
        }

        // gameSettings is safe to read here because gameStarted is only set after startGame has
        // created the settings.
        boolean disableCrashHandler = this.gameSettings.disableCrashHandler.value;
        if (disableCrashHandler) {
            this.running = false;
            LOGGER.error("An exception has occurred while trying to start the game!", crash.exception);
            gameWindow.displayCrashReport(crash, 1);
            hasCrashed = true;
            this.shutdownMinecraftApplet();
            return;
        }

        // A crash during recovery, or any crash after an earlier one that was not cleared, ends
        // the game rather than stacking popups.
        if (this.hasCrashed) {
            this.running = false;
            LOGGER.error("An exception has occurred while trying to start the game!", crash.exception);
            gameWindow.displayCrashReport(crash, 2);
            this.shutdownMinecraftApplet();
            return;
        }

        Debug.reset();
        LOGGER.error("Minecraft has crashed!", crash.exception);
        this.hasCrashed = true;
        this.lastCrash = crash;

        try {
            if (!this.gameStarted) {
                PopupScreen popup = ExceptionPopupElement.createStartupError(crash.exception, this);
                this.displayScreen(popup);
                return;
            } else if (crash.exception instanceof RuntimeException) {
                this.changeWorld(null);
                MainMenuScreen screen = new MainMenuScreen();
                this.displayScreen(screen);
                PopupScreen popup = ExceptionPopupElement.create(screen, crash.exception, this);
                this.displayScreen(popup);
                return;
            }

            // Other throwables, such as errors, also leave the world but show a fatal popup with
            // no menu underneath.
            this.changeWorld(null);
            PopupScreen popup = ExceptionPopupElement.createFatal(crash.exception, this);
            this.displayScreen(popup);
        } catch (Throwable t) {
            // If showing the handler fails, the recursive call sees hasCrashed already set and
            // takes the shutdown branch, so this recursion goes at most one level deep.
            onMinecraftCrash(new UnexpectedThrowable("Trying to display crash handler", t));
        }
    }

    /**
     * Must be called before run; when serverName is non-null, startGame opens a ConnectingScreen
     * to this server instead of the main menu.
     */
    public void setServer(String serverName, int serverPort) {
        this.serverName = serverName;
        this.serverPort = serverPort;
    }

    /**
     * Initializes in dependency order: static registries, settings, window and GL capability
     * probing, terrain and post renderers, textures, sounds, input, GL state, recipes and stats,
     * then the first screen. loadScreen redraws the logo between stages so the window shows
     * progress. run passes any throwable from here to onMinecraftCrash, and since gameStarted is
     * still false at that point, the game shuts down.
     */
    public void startGame() throws LWJGLException {
        LOGGER.info("LWJGL version = {}", Sys.getVersion());
        // Only the first character of the LWJGL version is parsed, so 3.3.1 gives 3; any major
        // version below 3 shows a blocking dialog and exits with status 1.
        if (Integer.parseInt(Sys.getVersion().substring(0, 1)) < 3) {
            JOptionPane.showMessageDialog(null, new Object[] {"Better than Adventure! requires LWJGL 3 to run.", "If you're using MultiMC or Prism Launcher to run BTA!,", "please review the installation guide at", new JLabel("<html><a href=\"\">betterthanadventure.net</a>.</html>") {
                        {
                            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
                            this.addMouseListener(new MouseAdapter() {
                                @Override
                                public void mouseClicked(MouseEvent e) {
                                    try {
                                        Desktop.getDesktop().browse((new URL("https://www.betterthanadventure.net/installation-guide/")).toURI());
                                    } catch (Exception ex) {
                                        Minecraft.LOGGER.error("Exception occurred when attempting to open URL 'https://www.betterthanadventure.net/installation-guide/'!", ex);
                                    }

                                }
                            });
                        }
                    }}, "LWJGL Version Error", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        this.mcDataDir = getMinecraftDir();
        Blocks.init();
        Items.init();
        Dimension.init();
        CommandHelper.init();
        // Settings must be loaded before the window is created, because the initial window size is
        // read from them on the next lines.
        this.gameSettings = new GameSettings(this, this.mcDataDir);
        LOGGER.info("Java Version: {}", System.getProperty("java.version"));
        printWrongJavaVersionInfo();
        this.gameWindow.init(this, this.gameSettings.windowWidth.value, this.gameSettings.windowHeight.value);
        LOGGER.info("Resolution: {} x {}", this.gameWindow.getWidthPixels(), this.gameWindow.getHeightPixels());
        resolution.setScale(this.gameSettings.guiScale.value);
        // The save format is rooted at the saves folder in the data directory; startWorld reads
        // save versions and save handlers from it.
        this.saveFormat = new SaveFormat19134(new File(this.mcDataDir, "saves"));
        I18n.initialize(gameSettings.language.value);
        // The saved fullscreen flag is kept only when startInFullscreen is on; updateWindowState
        // at the end of startup then applies the result.
        if(!this.gameSettings.startInFullscreen.value) {
            this.gameSettings.fullscreen.value = false;
        }

        this.resolution.setScale(this.gameSettings.guiScale.value);
        // Capability probing must run before the terrain renderer is chosen, because the MultiDraw
        // path requires OpenGLHelper.gl20; without it, or with the setting off, the legacy
        // renderer is used.
        OpenGLHelper.testCapabilities(this);
        if (this.gameSettings.enableMultiDrawRendering.value) {
            if (OpenGLHelper.gl20) {
                System.out.println("Using MultiDraw terrain renderer");
                this.terrainRenderer = new TerrainRendererMultiDraw(this);
            } else {
                System.out.println("MultiDraw not supported, using legacy terrain renderer");
                this.terrainRenderer = new TerrainRendererLegacy(this);
            }
        } else {
            System.out.println("MultiDraw disabled, using legacy terrain renderer");
            this.terrainRenderer = new TerrainRendererLegacy(this);
        }

        // setRenderer calls reload on the new renderer, so this needs the GL context created by
        // gameWindow.init above.
        if (Shaders.enableShaders) {
            this.setRenderer(new ShadersRenderer(this));
        } else {
            this.setRenderer(new FallbackRenderer(this));
        }

        this.texturePackList = new TexturePackList(this, this.mcDataDir);
        this.textureManager = new TextureManager(this, this.texturePackList, this.gameSettings);
        this.font = new Font();

        SoundRepository.initialize(this);

        this.loadScreen();
        BiomeProviderOverworld.init();
        this.worldRenderer = new WorldRenderer(this);
        BlockModelDispatcher.getInstance();
        ItemModelDispatcher.getInstance();
        // The shared item renderer is attached only after the world renderer and both model
        // dispatchers exist.
        EntityRenderDispatcher.instance.itemRenderer = new ItemRenderer(this);
        this.loadScreen();
        LOGGER.info("Initializing input");

        // Input setup failures are logged, not fatal; controllerInput then stays null and every
        // controller branch in the loop is skipped.
        try {
            InputHandler.init(this);
            this.controllerInput = InputHandler.getController(this.gameSettings.selectedController.value);
        } catch (Exception e) {
            LOGGER.error("Input init error!", e);
        }

        this.mouseInput.setRawInput(this.gameSettings.rawMouseInput.value);

        LOGGER.info("Input done!");
        LOGGER.info("Setting up OpenGL values...");
        OpenGLHelper.checkError("pre startup");
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glClearDepth(1.0D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glCullFace(GL11.GL_BACK);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        OpenGLHelper.checkError("startup");
        this.sndManager.init(this.gameSettings);
        this.loadScreen();
        Colorizers.init(this);
        this.textureManager.refreshTextures(new ArrayList<>());
        this.loadScreen();
        LOGGER.info("Initializing Renderer...");
        TextureRegistry.blockAtlas.bind();
        this.renderGlobal = new RenderGlobal(this, this.textureManager);
        GL11.glViewport(0, 0, this.gameWindow.getWidthPixels(), this.gameWindow.getHeightPixels());
        // theWorld is still null here; changeWorld later hands the real world to the particle
        // engine through setWorld.
        this.particleEngine = new ParticleEngine(this.theWorld);

        // A failure to start the download thread is logged and startup continues without it.
        try {
            LOGGER.info("Starting Resource Download Thread...");
            this.downloadResourcesThread = new ThreadDownloadResources(this.mcDataDir, this);
            this.downloadResourcesThread.start();
        } catch (Exception e) {
            LOGGER.error("Failed to start Resource Download Thread!", e);
        }

        OpenGLHelper.checkError("post startup");
        this.ingameHud = new IngameHud(this);

        new Registries();

        DataLoader.loadRecipesFromFile("/recipes/blast_furnace.json");
        DataLoader.loadRecipesFromFile("/recipes/furnace.json");
        DataLoader.loadRecipesFromFile("/recipes/trommel.json");
        DataLoader.loadRecipesFromFile("/recipes/workbench.json");

        DataLoader.loadDataPacks(this);

        // After data packs are loaded, the local copy refers to the same recipe registry object as
        // RECIPES.
        Registries.RECIPES_LOCAL_COPY = Registries.RECIPES;

        int recipes = Registries.RECIPES.getAllRecipes().size();
        int groups = Registries.RECIPES.getAllGroups().size();
        int namespaces = Registries.RECIPES.size();
        int itemGroups = Registries.ITEM_GROUPS.size();
        LOGGER.info(String.format("%d item groups.", itemGroups));
        LOGGER.info(String.format("%d recipes in %d groups in %d namespaces.", recipes, groups, namespaces));

        StatList.init();

        this.statsCounter = new StatsCounter(this.session, this.mcDataDir);
        // The formatters run whenever the description is shown, so they use the current
        // keybinding; an unbound key yields a hint instead of a formatted key name.
        Achievements.OPEN_INVENTORY.setDescriptionFormatter((s) -> !this.gameSettings.keyInventory.isBound() ? "Set your inventory keybind in the controls menu!" : String.format(s, this.gameSettings.keyInventory.getKeyName()));
        Achievements.OPEN_GUIDEBOOK.setDescriptionFormatter((s) -> !this.gameSettings.keyGuidebook.isBound() ? "Set your guidebook keybind in the controls menu!" : String.format(s, this.gameSettings.keyGuidebook.getKeyName()));
        this.loadScreen();

        // The rich presence thread starts only if its setting is on at startup; toggling it later
        // has no effect here.
        if (this.gameSettings.discordRichPresence.value) {
            this.rpcThread = new RichPresenceHandlerThread(this);
            this.rpcThread.start();
        }

        // From here on, crashes take the recovery path in onMinecraftCrash.
        this.gameStarted = true;

        // The vanilla beta 1.7.3 client is expected on the classpath; class "a" is one of its obfuscated classes
        boolean hasBeta173 = true;
        try {
            Class.forName("a");
        } catch (Exception e) {
            hasBeta173 = false;
        }
        // The order sets precedence: a missing required class beats a 32-bit JVM, which beats a
        // server set through setServer, then a world preset, then the plain main menu.
        if (!hasBeta173) {
            this.displayScreen(new MissingMinecraftScreen());
        } else if (System.getProperty("sun.arch.data.model").equals("32")) {
            this.displayScreen(new BadJavaArchScreen());
        } else if (this.serverName != null) {
            this.displayScreen(new ConnectingScreen(this, this.serverName, this.serverPort));
        } else if (this.worldPresetName != null && this.worldPresetSeed != null) {
            SelectWorldScreen selectWorldScreen = new SelectWorldScreen(null);
            this.displayScreen(selectWorldScreen);
            selectWorldScreen.deletePresetWorld(this.worldPresetName);
            CreateWorldScreen screen = new CreateWorldScreen(null);
            this.displayScreen(screen);
            screen.runPreset(worldPresetName, worldPresetSeed, worldPresetX, worldPresetY, worldPresetZ);
        } else {
            this.displayScreen(new MainMenuScreen());
        }

        this.gameWindow.updateWindowState();
    }

    /**
     * Linux only. The major version is read from the first dot-separated part, so 17.0.2 gives 17
     * and logs a warning while 1.8.0_292 gives 1 and does not; an unparsable string logs an error
     * and warns anyway.
     */
    private void printWrongJavaVersionInfo() {
        String javaVersion = System.getProperty("java.version");
        if (getOs() == EnumOS.linux && javaVersion != null) {
            try {
                int major = Integer.parseInt(javaVersion.split("\\.")[0]);
                if (major > 8) {
                    LOGGER.warn("Detected a probably incompatible Java version. If the game crashes with a message similar to \n\"Inconsistency detected by ld.so: dl-lookup.c: 111: check_match: Assertion `version->filename == NULL || ! _dl_name_match_p (version->filename, map)' failed!\", \nuse Java 8!");
                }
            } catch (Exception e) {
                LOGGER.error("Failed to retrieve Java version!", e);
                LOGGER.warn("If the game crashes with a message similar to \n\"Inconsistency detected by ld.so: dl-lookup.c: 111: check_match: Assertion `version->filename == NULL || ! _dl_name_match_p (version->filename, map)' failed!\", \nuse Java 8!");
            }

        }
    }

    /**
     * Draws one loading frame. It sets an orthographic projection sized in scaled GUI units with
     * depth range 1000 to 3000, moves the view to z -2000 so geometry drawn at z 0 falls inside
     * that range, clears, draws a full-window quad and the centered logo, then presents the frame
     * through gameWindow.update.
     */
    private void loadScreen() throws LWJGLException {
        LOGGER.info("Drawing Loading Screen...");
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, (double)this.resolution.getExactScaledWidthScreenCoords(), (double)this.resolution.getExactScaledHeightScreenCoords(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glViewport(0, 0, this.gameWindow.getWidthPixels(), this.gameWindow.getHeightPixels());
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        Tessellator tessellator = Tessellator.instance;
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_FOG);
        // mojrand is 0 in one of 200 runs, which picks the alternate logo texture.
        if(this.mojrand == 0) {
            this.textureManager.loadTexture("/assets/minecraft/textures/gui/title/majonk.png").bind();
        } else {
            this.textureManager.loadTexture("/assets/minecraft/textures/gui/title/mojang.png").bind();
        }
        tessellator.startDrawingQuads();
        tessellator.setColorOpaque_I(16777215);
        tessellator.addVertexWithUV(0.0D, (double)this.gameWindow.getHeightPixels(), 0.0D, 0.0D, 0.0D);
        tessellator.addVertexWithUV((double)this.gameWindow.getWidthPixels(), (double)this.gameWindow.getHeightPixels(), 0.0D, 0.0D, 0.0D);
        tessellator.addVertexWithUV((double)this.gameWindow.getWidthPixels(), 0.0D, 0.0D, 0.0D, 0.0D);
        tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        tessellator.draw();
        int width = 256;
        int height = 256;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Centers a 256 by 256 logo in scaled coordinates; with a scaled width of 427, x is (427 -
        // 256) / 2 = 85 by integer division.
        this.drawMojangLogoVertices((this.resolution.getScaledWidthScreenCoords() - width) / 2, (this.resolution.getScaledHeightScreenCoords() - height) / 2, 0, 0, width, height);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        // Leaves alpha testing on with the same 0.1 threshold set in startGame, so the next
        // startup stage begins from the same GL state.
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        this.gameWindow.update();
    }

    /**
     * Draws one textured quad at (minX, minY) sized width by height. Texture coordinates are texel
     * offsets multiplied by 0.00390625, which is 1/256, so minU + width = 256 maps to U = 1.0.
     */
    public void drawMojangLogoVertices(int minX, int minY, int minU, int minV, int width, int height) {
        float scaleX = 0.00390625F;
        float scaleY = 0.00390625F;
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.setColorOpaque_I(16777215);
        tessellator.addVertexWithUV((double)(minX + 0), (double)(minY + height), 0.0D, (double)((float)(minU + 0) * scaleX), (double)((float)(minV + height) * scaleY));
        tessellator.addVertexWithUV((double)(minX + width), (double)(minY + height), 0.0D, (double)((float)(minU + width) * scaleX), (double)((float)(minV + height) * scaleY));
        tessellator.addVertexWithUV((double)(minX + width), (double)(minY + 0), 0.0D, (double)((float)(minU + width) * scaleX), (double)((float)(minV + 0) * scaleY));
        tessellator.addVertexWithUV((double)(minX + 0), (double)(minY + 0), 0.0D, (double)((float)(minU + 0) * scaleX), (double)((float)(minV + 0) * scaleY));
        tessellator.draw();
    }

    @Override
    public File getMinecraftDir() {
        if (minecraftDir == null) {
            minecraftDir = getAppDir("minecraft-bta");
        }

        return minecraftDir;
    }

    @Override
    public String getMinecraftVersion() {
        return VERSION;
    }

    @Override
    public IChunkProvider createChunkProvider(World world, IChunkLoader chunkLoader) {
        return new ChunkProviderDynamic(world, chunkLoader, world.getWorldType().createChunkGenerator(world));
    }

    /**
     * Resolves a per-user data directory: home/.appName on Linux and Solaris, APPDATA/.appName on
     * Windows with home used when APPDATA is unset, home/Library/Application Support/appName on
     * macOS, and home/appName otherwise. With appName minecraft-bta on Linux this gives
     * ~/.minecraft-bta. The directory is created if missing, and a RuntimeException is thrown if
     * mkdirs fails.
     */
    public static File getAppDir(String appName) {
        String user_home_path = System.getProperty("user.home", ".");
        File workingDirectory;
        switch(getOs()) {
            case linux:
            case solaris:
                workingDirectory = new File(user_home_path, '.' + appName + '/');
                break;
            case windows:
                String appData = System.getenv("APPDATA");
                String baseDir;
                if (appData != null) {
                    baseDir = appData;
                } else {
                    baseDir = user_home_path;
                }

                workingDirectory = new File(baseDir, "." + appName + '/');
                break;
            case macos:
                workingDirectory = new File(user_home_path, "Library/Application Support/" + appName);
                break;
            default:
                workingDirectory = new File(user_home_path, appName + '/');
        }

        if (!workingDirectory.exists() && !workingDirectory.mkdirs()) {
            throw new RuntimeException("The working directory could not be created: " + workingDirectory);
        } else {
            return workingDirectory;
        }
    }

    /**
     * Matches substrings of the lower-cased os.name in a fixed order: win first, then mac, then
     * solaris or sunos, then linux or unix, and anything else is unknown. Windows 10 gives windows
     * and Mac OS X gives macos.
     */
    public static EnumOS getOs() {
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.contains("win")) {
            return EnumOS.windows;
        } else if (osName.contains("mac")) {
            return EnumOS.macos;
        } else if (!osName.contains("solaris") && !osName.contains("sunos")) {
            return !osName.contains("linux") && !osName.contains("unix") ? EnumOS.unknown : EnumOS.linux;
        } else {
            return EnumOS.solaris;
        }
    }

    public ISaveFormat getSaveFormat() {
        return this.saveFormat;
    }

    /**
     * The single way to change currentScreen. A null argument means return to the game, but it is
     * replaced by a MainMenuScreen when no world is loaded and by a GameOverScreen when the player
     * is dead. Opening a screen releases game focus and calls init with the scaled size; closing
     * calls setIngameFocus, which calls back here with null. Stats are saved on every call.
     */
    public void displayScreen(Screen screen) {
        // The controller cursor is centered only when a screen opens from no screen; switching
        // between screens keeps its position.
        if (this.currentScreen == null && screen != null && controllerInput != null) {
            controllerInput.cursorX = resolution.getScaledWidthScreenCoords() / 2d;
            controllerInput.cursorY = resolution.getScaledHeightScreenCoords() / 2d;
        }
        if (this.currentScreen != null) {
            this.currentScreen.removed();
        }
        if(screen instanceof MainMenuScreen) {
            this.statsCounter.fetchStats();
        }
        if(this.statsCounter != null) {
            this.statsCounter.saveStats();
        }
        if(screen == null && this.theWorld == null) {
            screen = new MainMenuScreen();
        } else if(screen == null && this.thePlayer.getHealth() <= 0) {
            screen = new GameOverScreen();
        }
        if(screen instanceof MainMenuScreen) {
            this.ingameHud.clearChatMessages();
        }
        // currentScreen is assigned before init runs, so anything called from init already sees
        // the new screen.
        this.currentScreen = screen;
        if (screen != null) {
            this.setIngameNotInFocus();
            screen.init(this, this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords());
            // Clearing skipRenderWorld lets the run loop draw the world again behind the newly
            // opened screen.
            this.skipRenderWorld = false;
        } else {
            this.setIngameFocus();
        }

    }

    /**
     * Saves options and stats, leaves the world, frees GL objects and stops sound; each risky step
     * is guarded so one failure does not stop the rest. The process exits with status 0 only when
     * hasCrashed is false; after a crash this method returns without exiting.
     */
    public void shutdownMinecraftApplet() {
        try {
            if (this.gameSettings != null) {
                this.gameSettings.saveOptions();
            }
        } catch (Exception e) {
            LOGGER.error("Exception occurred while saving settings! Some settings may be lost!", e);
        }

        if (this.statsCounter != null) {
            this.statsCounter.fetchStats();
            this.statsCounter.saveStats();
        }

        LOGGER.info("Stopping!");

        // Leaving the world also saves it; any throwable here is swallowed so shutdown carries on.
        try {
            this.changeWorld(null);
        } catch (Throwable e) {
        }

        try {
            GLAllocation.deleteTexturesAndDisplayLists();
        } catch (Throwable e) {
        }

        if (this.sndManager != null) {
            this.sndManager.destroy();
        }

        System.gc();
        if (!hasCrashed) {
            System.exit(0);
        }
    }

    /**
     * Main thread body: startGame, then one frame per loop pass until running is false, then
     * shutdownMinecraftApplet. A MinecraftError escaping the loop ends it quietly; any other
     * throwable escaping it triggers shutdown and is rethrown.
     */
    private void run() {
        this.running = true;

        try {
            this.startGame();
        } catch (Throwable e) {
            this.onMinecraftCrash(new UnexpectedThrowable("Failed to start game", e));
        }

        try {
            long nextFrameTime = System.currentTimeMillis();
            int frames = 0;

            while(this.running) {
                try {
                    // The profiler is reset each frame; the push, change and pop calls below must
                    // stay balanced, and the two pops near the end close the update section and
                    // the inner misc section.
                    Debug.reset();
                    Debug.push("update");
                    Debug.push("misc");
                    long frameStartTime = System.currentTimeMillis();
                    Time.tick();
                    AABB.initializePool();
                    Vec3.initializePool();
                    // shutdown only clears running, so the current frame still completes before
                    // the loop exits.
                    if(gameWindow.shouldClose()) {
                        this.shutdown();
                    }

                    // While paused in singleplayer, time still advances so the due tick count is
                    // consumed, but partialTicks is restored so interpolated rendering stays
                    // frozen. The model viewer screen is excluded so it keeps animating.
                    if (this.isGamePaused && this.theWorld != null && !(this.currentScreen instanceof ModelViewerScreen)) {
                        float tmpPartialTicks = this.timer.partialTicks;
                        this.timer.advanceTime();
                        this.timer.partialTicks = tmpPartialTicks;
                    } else {
                        this.timer.advanceTime();
                    }

                    if (!doPartialTick) {
                        this.timer.partialTicks = 1.0F;
                    }

                    mouseInput.update();
                    if (this.controllerInput != null && this.currentScreen != null) {
                        this.controllerInput.moveCursor();
                    }

                    Debug.pop();
                    Debug.change("tick");

                    // Runs runTick timer.frames times, a count set by advanceTime above; a count
                    // of zero skips ticking for this frame.
                    for(int tick = 0; tick < this.timer.frames; ++tick) {
                        ++this.ticksRan;

                        try {
                            this.runTick();
                        } catch (MinecraftException e) {
                            this.theWorld = null;
                            LOGGER.error("MinecraftException occurred while attempting to run tick, existing world!", e);
                            this.changeWorld(null);
                            this.displayScreen(new ConflictWarningScreen());
                        }
                    }

                    Debug.change("update");
                    Debug.push("misc");
                    OpenGLHelper.checkError("pre render");
                    // Render options are copied into static flags every frame, so settings changes
                    // take effect without a restart.
                    RenderBlocks.fancyGrass = this.gameSettings.fancyGraphics.value == 1;
                    ItemEntity.enableItemClumping = this.gameSettings.enableItemClumping.value;
                    BaseLeavesBlock.enableTreeShadowing = this.gameSettings.treeShadows.value;
                    this.sndManager.updateListener(this.thePlayer, this.timer.partialTicks);
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                    if(this.theWorld != null) {
                        Debug.change("updatelight");
                        this.theWorld.updatingLighting();
                        Debug.change("misc");
                    }

                    Debug.change("misc");
                    // Forces first-person view whenever the player is inside a block.
                    if (this.thePlayer != null && this.thePlayer.isInWall()) {
                        this.gameSettings.thirdPersonView.value = 0;
                    }

                    Debug.change("displayupdate");
                    this.gameWindow.update();
                    Debug.change("render");
                    Debug.push("post");
                    this.renderer.beginRenderGame(this.timer.partialTicks);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                    Debug.change("misc");

                    // skipRenderWorld suppresses both the player controller render and the world
                    // pass; displayScreen clears it whenever a screen opens.
                    if(!this.skipRenderWorld) {
                        if(this.playerController != null) {
                            this.playerController.render(this.timer.partialTicks);
                        }

                        this.worldRenderer.updateCameraAndRender(this.timer.partialTicks);
                    }

                    // The pause menu opens once focus has been lost for more than 250 ms;
                    // displayInGameMenu does nothing if a screen is already open, so this repeats
                    // harmlessly each frame.
                    if (this.gameSettings.pauseOnLostFocus.value) {
                        if (!this.gameWindow.isFocused()) {
                            if (System.currentTimeMillis() > this.lastFocusTime + 250L) {
                                this.displayInGameMenu();
                            }
                        } else {
                            this.lastFocusTime = System.currentTimeMillis();
                        }
                    }
                    // Mute is re-applied every frame, so regaining focus unmutes at once.
                    this.sndManager.setMuted(this.gameSettings.muteOnLostFocus.value && !this.gameWindow.isFocused());

                    this.guiToasts.render(this.timer.partialTicks);
                    Debug.change("post");
                    this.renderer.endRenderGame(this.timer.partialTicks);
                    Debug.pop();
                    Debug.change("misc");

                    if (this.gameWindow.wasResized()) {
                        this.resize();
                    }

                    OpenGLHelper.checkError("post render");
                    ++frames;

                    // Computed after rendering, so the new value governs the timer and ticks of
                    // the next frame.
                    this.isGamePaused = !this.isMultiplayerWorld() && this.currentScreen != null && this.currentScreen.isPauseScreen();
                    // Once a second of wall time has passed, the counts are published to the debug
                    // strings and reset; the loop catches up if several seconds passed, reporting
                    // 0 fps for the skipped ones.
                    while(System.currentTimeMillis() >= nextFrameTime + 1000L) {
                        this.debug = frames + " fps, " + ChunkRenderer.updates + " chunk updates";
                        this.debugFPS = frames + " fps";
                        ChunkRenderer.updates = 0;
                        nextFrameTime += 1000L;
                        frames = 0;
                    }

                    // The frame rate is capped only while no world is loaded: a frame that took 5
                    // ms sleeps 16 - 5 - 1 = 10 ms, giving frames of about 16 ms.
                    if (this.theWorld == null) {
                        long sleepTime = 16L - (System.currentTimeMillis() - frameStartTime) - 1L;
                        if (sleepTime > 0L) {
                            Thread.sleep(sleepTime);
                        }
                    }

                    Debug.pop();
                    Debug.pop();
                    if(this.gameSettings.showFrameTimes.value) {
                        DebugRender.render(this.font);
                    }

                    this.screenshotListener();
                } catch (MinecraftException e) {
                    this.theWorld = null;
                    this.changeWorld(null);
                    this.displayScreen(new ConflictWarningScreen());
                } catch (OutOfMemoryError e) {
                    this.freeUpMemory();
                    this.displayScreen(new OutOfMemoryScreen());
                    System.gc();
                } catch (Throwable t) {
                    this.freeUpMemory();
                    this.onMinecraftCrash(new UnexpectedThrowable("Unexpected error", t));
                }
            }
        } catch (MinecraftError e) {
        } catch (Throwable t) {
            this.shutdownMinecraftApplet();
            throw t;
        }

        this.shutdownMinecraftApplet();
    }

    /**
     * Each step has its own guard so a failure does not skip the rest; the final changeWorld(null)
     * saves and unloads the current world.
     */
    public void freeUpMemory() {
        try {
            this.renderGlobal.deleteRenderListBase();
        } catch (Throwable e) {
            //NOP
        }

        try {
            System.gc();
            AABB.deinitializePool();
            Vec3.deinitializePool();
        } catch (Throwable e) {
            //NOP
        }

        try {
            System.gc();
            this.changeWorld(null);
        } catch (Throwable e) {
            //NOP
        }

        System.gc();
    }

    /**
     * Called once per frame. A plain press saves a window-sized screenshot into the data directory
     * and posts the returned message to chat; with Ctrl held, a panorama is taken only when
     * shaders are enabled, and otherwise nothing happens.
     */
    private void screenshotListener() {
        if (this.gameSettings.keyScreenshot.isPressed()) {
            if (!this.isTakingScreenshot) {
                this.isTakingScreenshot = true;
                boolean ctrl = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);

                Debug.push("screenshot");
                if (ctrl) {
                    if (Shaders.enableShaders) {
                        try {
                            this.screenshotHelper.takePanoramaScreenshot();
                            this.ingameHud.addChatMessage("Saved panorama screenshot!");
                        } catch (Exception e) {
                            LOGGER.error("Exception occurred while taking panoramic screenshot!", e);
                        }
                    }
                } else {
                    this.ingameHud.addChatMessage(ScreenShot.saveScreenshot(this.minecraftDir, this.gameWindow.getWidthPixels(), this.gameWindow.getHeightPixels()));
                }

                Debug.pop();
            }
        } else {
            this.isTakingScreenshot = false;
        }

    }

    public void shutdown() {
        this.running = false;
    }

    /**
     * Does nothing while the window lacks system focus, so a click in an unfocused window cannot
     * grab the cursor.
     */
    public void setIngameFocus() {
        if(this.gameWindow.isFocused()) {
            if(this.inGameHasFocus) {
                return;
            }

            // The flag is set before displayScreen(null), whose call back into setIngameFocus then
            // returns at the check above, which ends the recursion.
            this.inGameHasFocus = true;
            this.mouseInput.grabCursor();
            this.displayScreen(null);
            // Pushes the click reference ahead so a button still held when focus returns does not
            // start repeating.
            this.mouseTicksRan = this.ticksRan + 10000;
            if(this.thePlayer != null) {
                this.thePlayer.input.onGameFocused();
            }
        }
    }

    public void setIngameNotInFocus() {
        if(!this.inGameHasFocus) {
            return;
        }

        if(this.thePlayer != null) {
            this.thePlayer.input.onGameUnfocused();
        }

        this.inGameHasFocus = false;
        // With controller input the cursor stays grabbed even while a screen is open, because the
        // controller moves its own virtual cursor in the run loop.
        if(this.inputType == InputType.KEYBOARD) {
            this.mouseInput.releaseCursor();
        }

        this.worldRenderer.zooming = false;
    }

    public void displayInGameMenu() {
        if(this.currentScreen == null) {
            this.displayScreen(new PauseScreen());
        }

    }

    /**
     * Called every tick with held true only while attack is down, the game is focused and no
     * screen is open. With a block targeted it continues breaking that block at the hit point; in
     * every other case, including release, it calls stopDestroyBlock with the held flag.
     */
    private void mineBlocks(int button, boolean held) {
        if (held && this.objectMouseOver != null && this.objectMouseOver.hitType == HitResult.HitType.TILE && button == 0) {
            int blockX = this.objectMouseOver.x;
            int blockY = this.objectMouseOver.y;
            int blockZ = this.objectMouseOver.z;
            Side side = this.objectMouseOver.side;
            // yPlaced and xPlaced give the hit position inside the block: a hit at y 64.75 on
            // block y 64 gives yPlaced 0.75. xPlaced uses the z fraction for faces on the Z axis
            // and the x fraction for all other faces.
            double yPlaced = this.objectMouseOver.location.y - (double)this.objectMouseOver.y;
            double xPlaced;
            if (side.getAxis() == Axis.X) {
                xPlaced = this.objectMouseOver.location.x - (double)this.objectMouseOver.x;
            } else if (side.getAxis() == Axis.Z) {
                xPlaced = this.objectMouseOver.location.z - (double)this.objectMouseOver.z;
            } else {
                xPlaced = this.objectMouseOver.location.x - (double)this.objectMouseOver.x;
            }

            this.playerController.continueDestroyBlock(blockX, blockY, blockZ, this.objectMouseOver.side, xPlaced, yPlaced);
        } else {
            this.playerController.stopDestroyBlock(held);
        }

    }

    /**
     * clickType 0 is attack or break and 1 is use or place; attack false suppresses the swing and
     * hit on empty air or an entity, and repeat is passed to startDestroyBlock. Setting
     * mouseTicksRan makes held-button repetition in runTick wait from this click. After the
     * target-specific action, a use click that nothing consumed uses the held item in the air.
     */
    private void clickMouse(int clickType, boolean attack, boolean repeat) {
        this.mouseTicksRan = this.ticksRan;
        boolean shouldUseItem = true;
        if (this.objectMouseOver == null) {
            easyBridge:
            {
                // Easy bridging applies only to a use click with nothing targeted while looking at
                // least 45 degrees down, and only when the player's box moved down by one block
                // collides with something.
                if (this.gameSettings.easyBridge.value && clickType == 1 && !(this.thePlayer.xRot < 45.0F)) {
                    List<AABB> cubes = this.thePlayer.world.getCubes(this.thePlayer, this.thePlayer.bb.cloneMove(0.0, -1.0, 0.0));
                    if (cubes.size() < 1) {
                        break easyBridge;
                    }

                    AABB cube = cubes.get(0);
                    if (cube != null) {
                        int blockX = MathHelper.floor(this.thePlayer.x);
                        // The target block is the one under the feet, taken 0.25 below foot
                        // height, which is y minus heightOffset.
                        int blockY = MathHelper.floor(this.thePlayer.y - (double)this.thePlayer.heightOffset - 0.25);
                        int blockZ = MathHelper.floor(this.thePlayer.z);
                        Direction playerDirection = Direction.getHorizontalDirection(this.thePlayer);
                        Side side;
                        // Places against the side matching the player's horizontal facing; any
                        // other direction leaves the labeled block without placing.
                        switch (playerDirection) {
                            case NORTH:
                                side = Side.NORTH;
                                break;
                            case SOUTH:
                                side = Side.SOUTH;
                                break;
                            case WEST:
                                side = Side.WEST;
                                break;
                            case EAST:
                                side = Side.EAST;
                                break;
                            default:
                                break easyBridge;
                        }

                        // The hit point is the center of that face.
                        double yPlaced = 0.5;
                        double xPlaced = 0.5;
                        ItemStack stack = this.thePlayer.inventory.getCurrentItem();
                        int numItemsInStack = stack == null ? 0 : stack.stackSize;
                        if (this.playerController.useItemOn(this.thePlayer, this.theWorld, stack, blockX, blockY, blockZ, side, xPlaced, yPlaced)) {
                            this.playerController.swingItem(true);
                        }

                        // A stack used up by placement is removed from the selected slot; a partly
                        // used one refreshes the held-item view.
                        if (stack != null) {
                            if (stack.stackSize <= 0) {
                                this.thePlayer.inventory.mainInventory[this.thePlayer.inventory.currentItem] = null;
                            } else if (stack.stackSize != numItemsInStack) {
                                this.worldRenderer.itemRenderer.updateEquippedItem();
                            }
                        }

                    }
                }
            }

            if (clickType == 0 && attack) {
                this.playerController.swingItem(true);
            }
        } else if (this.objectMouseOver.hitType == HitResult.HitType.ENTITY) {
            if (clickType == 0 && attack) {
                this.playerController.swingItem(true);
                this.playerController.attack(this.thePlayer, this.objectMouseOver.entity);
            }

            // An entity interaction that returns true consumes the click, so the held item is not
            // also used.
            if (clickType == 1 && this.playerController.interact(this.thePlayer, this.objectMouseOver.entity)) {
                shouldUseItem = false;
            }
        } else if (this.objectMouseOver.hitType == HitResult.HitType.TILE) {
            int blockX = this.objectMouseOver.x;
            int blockY = this.objectMouseOver.y;
            int blockZ = this.objectMouseOver.z;
            Side side = this.objectMouseOver.side;
            double yPlaced = this.objectMouseOver.location.y - (double)this.objectMouseOver.y;
            double xPlaced;
            if (side.getAxis() == Axis.X) {
                xPlaced = this.objectMouseOver.location.x - (double)this.objectMouseOver.x;
            } else if (side.getAxis() == Axis.Z) {
                xPlaced = this.objectMouseOver.location.z - (double)this.objectMouseOver.z;
            } else {
                xPlaced = this.objectMouseOver.location.x - (double)this.objectMouseOver.x;
            }

            // A left click starts breaking; repeat tells the controller whether the click came
            // from a held button rather than a fresh press.
            if (clickType == 0) {
                this.playerController.startDestroyBlock(blockX, blockY, blockZ, this.objectMouseOver.side, xPlaced, yPlaced, repeat);
                this.playerController.swingItem(true);
            } else {
                ItemStack stack = this.thePlayer.inventory.getCurrentItem();
                int numItemsInStack = stack == null ? 0 : stack.stackSize;
                // A successful placement consumes the click; with an empty hand the method returns
                // here and skips the item use below.
                if (this.playerController.useItemOn(this.thePlayer, this.theWorld, stack, blockX, blockY, blockZ, side, xPlaced, yPlaced)) {
                    shouldUseItem = false;
                    this.playerController.swingItem(true);
                }

                if (stack == null) {
                    return;
                }

                if (stack.stackSize <= 0) {
                    this.thePlayer.inventory.mainInventory[this.thePlayer.inventory.currentItem] = null;
                } else if (stack.stackSize != numItemsInStack) {
                    this.worldRenderer.itemRenderer.resetEquippedProgress();
                }
            }
        }

        // Also reached when the block interaction failed, so the held item is still used in the
        // air after an unsuccessful block use.
        if (shouldUseItem && clickType == 1) {
            ItemStack itemStack = this.thePlayer.inventory.getCurrentItem();
            if (itemStack != null && this.playerController.useItem(this.thePlayer, this.theWorld, itemStack)) {
                this.worldRenderer.itemRenderer.resetEquippedProgress();
            }
        }

    }

    /**
     * Reapplies the GUI scale for the new window size, then re-inits the open screen with the new
     * scaled dimensions so its layout is rebuilt.
     */
    public void resize() {
        this.resolution.setScale(this.gameSettings.guiScale.value);
        if (this.currentScreen != null) {
            this.currentScreen.init(this, this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords());
        }
    }

    /**
     * Traces up to 256 blocks with the current partial tick, separately from objectMouseOver, and
     * picks the hit block; entity hits and misses do nothing.
     */
    private void clickMiddleMouseButton() {
        HitResult mouseOver = this.thePlayer.rayTrace(256.0D, this.timer.partialTicks);
        if (mouseOver != null && mouseOver.hitType == HitResult.HitType.TILE) {
            int x = mouseOver.x;
            int y = mouseOver.y;
            int z = mouseOver.z;
            this.thePlayer.pickBlock(x, y, z);
        }

    }

    /**
     * Sends the session username and id to a remote session service on a new thread; a 400
     * response stores the current time in hasPaidCheckTime, and every error is only logged.
     */
    private void startCheckPaidThread() {
        (new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection)(new URL("https://session.minecraft.net/game/joinserver.jsp?user=" + Minecraft.this.session.username + "&session=" + Minecraft.this.session.sessionId)).openConnection();
                connection.connect();
                if (connection.getResponseCode() == 400) {
                    Minecraft.hasPaidCheckTime = System.currentTimeMillis();
                }

                connection.disconnect();
            } catch (Exception e) {
                LOGGER.error("Error occurred while checking if paid client", e);
            }

        })).start();
    }

    /**
     * One fixed-rate game tick: GUI updates, screen transitions, mouse, keyboard and controller
     * handling, then world, entity and particle updates. Most world steps are skipped while
     * paused, but the world itself keeps ticking in multiplayer. It ends by recording systemTime,
     * which gates the next tick's mouse events.
     */
    public void runTick() {
        if (this.ticksRan == 6000) {
            this.startCheckPaidThread();
        }

        Debug.push("gui");

        this.subtitleTracker.tick();
        this.statsCounter.tick();

        this.ingameHud.updateTick();
        Debug.change("misc");
        this.worldRenderer.getMouseOver(1.0F);
        if (this.thePlayer != null) {
            IChunkProvider chunkProvider = this.theWorld.getChunkProvider();
            if (chunkProvider instanceof ChunkProviderDynamic) {
                ChunkProviderDynamic chunkProviderDynamic = (ChunkProviderDynamic)chunkProvider;
                // The chunk coordinate is the truncated block coordinate shifted right by 4: x
                // 37.9 truncates to 37, and 37 >> 4 = 2.
                int playerChunkX = MathHelper.floor_float((int)this.thePlayer.x) >> 4;
                int playerChunkZ = MathHelper.floor_float((int)this.thePlayer.z) >> 4;
                chunkProviderDynamic.setCurrentChunkOver(playerChunkX, playerChunkZ);
            }
        }

        if (!this.isGamePaused && this.theWorld != null) {
            this.playerController.tick();
        }

        Debug.change("textureTick");
        TextureRegistry.blockAtlas.bind();
        this.textureManager.updateDynamicTextures(this.isGamePaused);
        Debug.change("misc");
        // displayScreen(null) with a dead player resolves to GameOverScreen. A sleeping player
        // gets the multiplayer or singleplayer sleep screen depending on isClientSide, and the
        // multiplayer one closes once the player wakes.
        if (this.currentScreen == null && this.thePlayer != null) {
            if (this.thePlayer.getHealth() <= 0) {
                this.displayScreen(null);
            } else if (this.thePlayer.isPlayerSleeping() && this.theWorld != null) {
                if (this.theWorld.isClientSide) {
                    this.displayScreen(new SleepScreenMP());
                } else {
                    this.displayScreen(new SleepScreenSP());
                }
            }
        } else if (this.currentScreen != null && this.currentScreen instanceof SleepScreenMP && !this.thePlayer.isPlayerSleeping()) {
            this.displayScreen(null);
        }
        Debug.change("input");
        // An open screen keeps pushing the click reference ahead, so held buttons cannot repeat
        // until a fresh click after it closes.
        if(this.currentScreen != null) {
            this.mouseTicksRan = this.ticksRan + 10000;
        }

        // Mouse movement while a screen is open switches input back from controller to keyboard.
        if(this.currentScreen != null && inputType == InputType.CONTROLLER && (mouseInput.deltaX != 0 || mouseInput.deltaY != 0)) {
            this.setInputType(InputType.KEYBOARD);
        }
        if (this.currentScreen != null) {
            // updateEvents may close the screen, so currentScreen is checked again before tick.
            this.currentScreen.updateEvents();
            if(this.currentScreen != null) {
                this.currentScreen.tick();
            }
        }

        // Game input is read only with no screen open, or when the open screen sets passEvents.
        if (this.currentScreen == null || this.currentScreen.passEvents) {
            long delta;
            int scrollDelta;
            while(Mouse.next()) {
                delta = System.currentTimeMillis() - this.systemTime;
                // Events are accepted only within 200 ms of the previous tick's end; after
                // changeWorld sets systemTime to 0, the whole backlog is drained and ignored.
                if(delta <= 200L) {
                    scrollDelta = Mouse.getEventDWheel();
                    if(scrollDelta != 0) {
                        // Scrolling with noclip on while the fly key is held changes flight speed
                        // in steps of 0.05, at most one step per event: speed 0.5 is step 10, a
                        // scroll of +3 clamps to +1, giving 11 / 20 = 0.55, and the result is kept
                        // within 0 to 1.
                        if(this.thePlayer.noPhysics && this.toggleFlyPressed) {
                            int step = Math.round(this.gameSettings.flightSpeed.value * 20F);
                            step += MathHelper.clamp(scrollDelta, -1, 1);
                            float newSpeed = (float) step / 20F;
                            newSpeed = MathHelper.clamp(newSpeed, 0F, 1F);
                            this.gameSettings.flightSpeed.value = newSpeed;
                            this.thePlayer.setFlySpeed(newSpeed);
                            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.flightSpeed);
                        } else if(!gameSettings.keyZoom.isPressed()) {
                            this.thePlayer.inventory.changeCurrentItem(scrollDelta);
                        }
                    }

                    // A mouse button press while unfocused regains focus; otherwise a bound mouse
                    // action that fired grabs the cursor if keyboard input is active, no screen is
                    // open and the cursor is free.
                    if(!this.inGameHasFocus && Mouse.getEventButtonState()) {
                        this.setIngameFocus();
                    } else if (checkBoundInputs(InputDevice.mouse) && !Mouse.isGrabbed() && this.inputType == InputType.KEYBOARD && this.currentScreen == null) {
                        this.mouseInput.grabCursor();
                    }
                }
            }

            // On release of the fly key, noclip toggles only if the press began less than 400 ms
            // ago, so holding the key to adjust speed does not toggle it.
            if (this.toggleFlyPressed && !this.gameSettings.keyFly.isPressed()) {
                this.toggleFlyPressed = false;
                if (flyPressedTime + 400 > System.currentTimeMillis()) {
                    this.thePlayer.setNoclip(!this.thePlayer.noPhysics);
                }
            }

            while(Keyboard.next()) {
                // With frame times shown, DebugRender may consume a key press before anything else
                // sees it.
                if (Keyboard.getEventKeyState() && this.gameSettings.showFrameTimes.value && DebugRender.keyPressed(Keyboard.getEventKey())) {
                    continue;
                }
                boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);

                // Key events reach the player input except key-down events while the debug key is
                // held, so debug combinations do not also move the player.
                if (!Keyboard.getEventKeyState() || !this.gameSettings.keyToggleDebug.isPressed()) {
                    this.thePlayer.input.keyEvent(Keyboard.getEventKey(), Keyboard.getEventKeyState());
                }
                if (this.gameSettings.keyToggleDebug.isPressEvent()) {
                    this.f3Press = true;
                }

                // The debug key toggles the debug screen, or the frame times with Ctrl, on
                // release, and only if no combination was used while it was down.
                if (this.gameSettings.keyToggleDebug.isReleaseEvent() && this.f3Press) {
                    if (control) {
                        this.gameSettings.showFrameTimes.toggle();
                    } else {
                        this.gameSettings.showDebugScreen.toggle();
                    }
                    this.f3Press = false;
                }

                if (Keyboard.getEventKeyState()) {
                    // F11 toggles fullscreen regardless of the configured bindings.
                    if (Keyboard.getEventKey() == Keyboard.KEY_F11) {
                        this.gameWindow.toggleFullscreen();
                    } else if (this.gameSettings.keyToggleDebug.isPressed()) {
                        // Debug key plus Q prints the debug shortcuts sorted by key name, followed
                        // by two more bindings, to chat.
                        if (Keyboard.getEventKey() == Keyboard.KEY_Q) {
                            this.ingameHud.addChatMessage(TextFormatting.YELLOW + "Keyboard shortcuts: ");
                            this.gameSettings.debugsKeys.sort(Comparator.comparing(KeyBinding::getKeyName));
                            for (KeyBinding binding: this.gameSettings.debugsKeys) {
                                this.ingameHud.addChatMessage(String.format("%s + %s: %s",
                                        gameSettings.keyToggleDebug.getKeyName(),
                                        binding.getKeyName(),
                                        I18n.getInstance().translateKey(binding.getId())));
                            }
                            this.ingameHud.addChatMessage(String.format("%s: %s",
                                    gameSettings.keyToggleTextureAtlas.getKeyName(),
                                    I18n.getInstance().translateKey(gameSettings.keyToggleTextureAtlas.getId())));
                            this.ingameHud.addChatMessage(String.format("%s: %s",
                                    gameSettings.keyReleaseCursor.getKeyName(),
                                    I18n.getInstance().translateKey(gameSettings.keyReleaseCursor.getId())));
                        }
                        if (this.gameSettings.keyReload.isPressEvent()) {
                            this.forceReload();
                        } else if (this.gameSettings.keySwitchGamemode.isPressEvent()) {
                            // The gamemode switch sends a chat command; it is attempted in
                            // singleplayer only with cheats enabled and always in multiplayer.
                            if (this.theWorld.getLevelData().getCheatsEnabled() || this.theWorld.isClientSide) {
                                if (this.thePlayer.getGamemode() == Gamemode.creative) {
                                    this.thePlayer.sendChatMessage("/gamemode 0");
                                } else {
                                    this.thePlayer.sendChatMessage("/gamemode 1");
                                }
                            }
                        } else if (this.gameSettings.keyDumpTextures.isPressEvent()) {
                            Textures.dumpTextures();
                        } else if (this.gameSettings.keyFullbright.isPressEvent()) {
                            // In multiplayer, fullbright needs the player's profile to be marked
                            // operator; in singleplayer it needs cheats. Chunk renderers are
                            // rebuilt only when lightmaps are off. The status text is shown even
                            // when the toggle was refused.
                            ClientPacketHandler queue = this.getSendQueue();

                            if (queue != null) {
                                PlayerProfile profile = queue.getPlayer(this.thePlayer.username);
                                if (profile != null && profile.isOperator) {
                                    this.fullbright = !this.fullbright;

                                    if (!LightmapHelper.isLightmapEnabled()) {
                                        this.renderGlobal.loadRenderers();
                                    }
                                }
                            } else if (this.theWorld.getLevelData().getCheatsEnabled()) {
                                this.fullbright = !this.fullbright;

                                if (!LightmapHelper.isLightmapEnabled()) {
                                    this.renderGlobal.loadRenderers();
                                }
                            }
                            this.ingameHud.heldItemTooltipElement.setString("Fullbright: " + (this.fullbright ? "On" : "Off"));
                        } else if (this.gameSettings.keyLightmaps.isPressEvent()) {
                            // Lightmap toggles between DISABLED and GRAY, rebuilding the chunk
                            // renderers either way.
                            if (this.gameSettings.lightmapStyle.value == LightmapStyle.DISABLED) {
                                this.gameSettings.lightmapStyle.value = LightmapStyle.GRAY;
                                this.ingameHud.heldItemTooltipElement.setString("Lightmap: On");
                                this.renderGlobal.loadRenderers();
                            } else {
                                this.gameSettings.lightmapStyle.value = LightmapStyle.DISABLED;
                                this.ingameHud.heldItemTooltipElement.setString("Lightmap: Off");
                                this.renderGlobal.loadRenderers();
                            }
                        } else if (this.gameSettings.keyCollisionBoxes.isPressEvent()) {
                            this.gameSettings.showCollisionBoxes.toggle();
                            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.showCollisionBoxes);
                        } else if (this.gameSettings.keyChunkBorders.isPressEvent()) {
                            this.gameSettings.showChunkBorders.toggle();
                            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.showChunkBorders);
                        } else if (this.gameSettings.keyClearChat.isPressEvent()) {
                            this.ingameHud.clearChatMessages();
                        } else if (this.gameSettings.keyPauseLostFocus.isPressEvent()) {
                            this.gameSettings.pauseOnLostFocus.toggle();
                            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.pauseOnLostFocus);
                        } else if (this.gameSettings.keyToggleItemInfo.isPressEvent()) {
                            this.gameSettings.showItemDebugInfo.toggle();
                            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.showItemDebugInfo);
                        } else if (this.gameSettings.keyReloadChunks.isPressEvent()) {
                            this.renderGlobal.loadRenderers();
                        } else if (this.gameSettings.keySmoothLighting.isPressEvent()) {
                            this.gameSettings.ambientOcclusion.toggle();
                            this.gameSettings.ambientOcclusion.onUpdate();
                            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.ambientOcclusion);
                        }

                        // Any key pressed while the debug key is held counts as a combination and
                        // cancels the toggle that would happen on release.
                        if (!this.gameSettings.keyToggleDebug.isPressEvent()) {
                            this.f3Press = false;
                        }

                    } else if (this.gameSettings.keyReleaseCursor.isPressEvent()) {
                        this.mouseInput.releaseCursor();
                    } else if (Keyboard.getEventKey() == Keyboard.KEY_ESCAPE) {
                        this.displayInGameMenu();
                    } else if(gameSettings.keyCommand.isPressed()) {
                        this.displayScreen(new ChatScreen("/"));
                    } else {
                        checkBoundInputs(InputDevice.keyboard);
                    }
                } else {
                    checkBoundInputs(InputDevice.keyboard);
                }
            }

            // Attack also maps to the controller's right trigger, and interact to the left
            // trigger.
            boolean breakBlockPressed = this.gameSettings.keyAttack.isPressed() || this.controllerInput != null && this.controllerInput.buttonRightTrigger.isPressed();
            boolean placeBlockPressed = this.gameSettings.keyInteract.isPressed() || this.controllerInput != null && this.controllerInput.buttonLeftTrigger.isPressed();
            if (this.currentScreen == null) {
                // Held buttons repeat once ticksRan is at least ticksPerSecond / 5 past the last
                // click; at 20 ticks per second that is every 4 ticks.
                if (breakBlockPressed && this.ticksRan - this.mouseTicksRan >= this.timer.ticksPerSecond / 5.0f && this.inGameHasFocus) {
                    this.clickMouse(0, this.gameSettings.autoHit.value, true);
                }

                if (placeBlockPressed && this.ticksRan - this.mouseTicksRan >= this.timer.ticksPerSecond / 5.0f && this.inGameHasFocus) {
                    this.clickMouse(1, this.gameSettings.autoHit.value, true);
                }
            }

            // Called every tick, so releasing attack, opening a screen or losing focus all stop
            // block breaking.
            this.mineBlocks(0, this.currentScreen == null && breakBlockPressed && this.inGameHasFocus);
        }
        // Controller polling and handling run even while a screen is open, because the controller
        // also drives screens.
        InputHandler.poll();
        if (this.controllerInput != null) {
            this.handleControllerInput();
        }

        Debug.change("misc");
        if (this.theWorld != null) {
            if (this.thePlayer != null) {
                ++this.joinPlayerCounter;
                // Every 30 ticks the player is rejoined to the world's surrounding entities.
                if (this.joinPlayerCounter == 30) {
                    this.joinPlayerCounter = 0;
                    this.theWorld.joinEntityInSurroundings(this.thePlayer);
                }

                // Flight and vehicle-turning settings are pushed to the player every tick, so
                // changes apply without a world reload.
                this.thePlayer.setFlySpeed(this.gameSettings.flightSpeed.value);
                this.thePlayer.setFlightSmoothness(this.gameSettings.flightSmoothness.value);
                thePlayer.turnWithVehicle = gameSettings.turnWithVehicle.value;
            }

            if (!this.isGamePaused) {
                this.worldRenderer.updateRenderer();
            }

            if (!this.isGamePaused) {
                this.renderGlobal.updateClouds();
            }

            if (!this.isGamePaused) {
                Debug.change("entity");
                if (this.theWorld.lightningFlicker > 0) {
                    --this.theWorld.lightningFlicker;
                }

                this.theWorld.updateEntities();
                Debug.change("misc");
            }

            // The world keeps ticking while paused in multiplayer.
            if (!this.isGamePaused || this.isMultiplayerWorld()) {
                Debug.change("world");
                this.theWorld.tick();
                Debug.change("misc");
            }

            // theWorld is checked again because an earlier step in this tick may have left the
            // world.
            if (!this.isGamePaused && this.theWorld != null) {
                Debug.change("randomDisplayTick");
                this.theWorld.randomDisplayUpdates(MathHelper.floor(this.thePlayer.x), MathHelper.floor(this.thePlayer.y), MathHelper.floor(this.thePlayer.z));
                Debug.change("misc");
            }

            if (!this.isGamePaused) {
                Debug.change("effects");
                this.particleEngine.tick();
                Debug.change("misc");
            }
        }

        this.systemTime = System.currentTimeMillis();
        Debug.pop();
    }

    /**
     * Checks bindings for a press event from the given device in a fixed order and runs only the
     * first match, returning true when one was handled. The hotbar and zoom keys come after the
     * others. The achievement and statistics keys are checked last and return false even when they
     * open a screen.
     */
    private boolean checkBoundInputs(InputDevice currentInputDevice) {
        boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        if (this.gameSettings.keyAttack.isPressEvent(currentInputDevice)) {
            this.clickMouse(0, true, false);
            return true;
        } else if (this.gameSettings.keyInteract.isPressEvent(currentInputDevice)) {
            this.clickMouse(1, true, false);
            return true;
        } else if (this.gameSettings.keyPickBlock.isPressEvent(currentInputDevice)) {
            this.clickMiddleMouseButton();
            return true;
        } else if (this.gameSettings.keyToggleOverlay.isPressEvent(currentInputDevice)) {
            // Without Ctrl, the overlay key turns every overlay element off if any is on, and all
            // on otherwise; with Ctrl it cycles overlayMode through 0, 1 and 2.
            if (!control) {
                boolean on = false;

                for (int i = 0; i < this.gameSettings.overlayElements.length; i++) {
                    if (this.gameSettings.overlayElements[i].value) {
                        on = true;
                        break;
                    }
                }

                for (int i = 0; i < this.gameSettings.overlayElements.length; i++) {
                    this.gameSettings.overlayElements[i].value = !on;
                }
            } else {
                this.gameSettings.overlayMode.value++;
                this.gameSettings.overlayMode.value %= 3;
            }
            return true;
        } else if (this.gameSettings.keyHideGui.isPressEvent(currentInputDevice)) {
            this.gameSettings.immersiveMode.toggle();
            return true;
        } else if (this.gameSettings.keySwitchPerspective.isPressEvent(currentInputDevice)) {
            // Perspective cycles 0, 1, 2 and back to 0.
            this.gameSettings.thirdPersonView.value = (this.gameSettings.thirdPersonView.value + 1) % 3;
            return true;
        } else if (this.gameSettings.keyCinematicCamera.isPressEvent(currentInputDevice)) {
            this.gameSettings.smoothCamera.value = !this.gameSettings.smoothCamera.value;
            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.smoothCamera);
            return true;
        } else if (this.gameSettings.keyInventory.isPressEvent(currentInputDevice)) {
            this.displayScreen(getInventoryScreen());
            return true;
        } else if (this.gameSettings.keyGuidebook.isPressEvent(currentInputDevice)) {
            this.thePlayer.triggerAchievement(Achievements.OPEN_GUIDEBOOK);
            this.thePlayer.displayGuidebookScreen();
            return true;
        } else if (this.gameSettings.keyDrop.isPressEvent(currentInputDevice)) {
            this.thePlayer.dropCurrentItem(control);
            return true;
        } else if (this.gameSettings.keyPhotoMode.isPressEvent(currentInputDevice)) {
            this.displayScreen(new PhotoModeScreen());
            return true;
        } else if (this.gameSettings.keyChat.isPressEvent(currentInputDevice)) {
            this.displayScreen(new ChatScreen());
            return true;
        } else if (this.isMultiplayerWorld() && this.gameSettings.keyPlayerList.isPressEvent(currentInputDevice)) {
            if(control) {
                this.gameSettings.playerListPosition.value++;
                this.gameSettings.playerListPosition.value %= 3;
            } else {
                this.gameSettings.showPlayerList.value = !this.gameSettings.showPlayerList.value;
            }
            return true;
        } else if (this.thePlayer.getGamemode().canPlayerFly() && this.gameSettings.keyFly.isPressEvent(currentInputDevice)) {
            if(!this.toggleFlyPressed) {
                this.toggleFlyPressed = true;
            }
            flyPressedTime = System.currentTimeMillis();
            return true;
        } else if(this.gameSettings.keyHotBarSwitch.isPressEvent(currentInputDevice)) {
            // The hotbar offset cycles through 0, 9, 18 and 27: without shift, 27 becomes (27 + 9)
            // % 36 = 0, and with shift, 0 becomes (0 + 27) % 36 = 27, one row back.
            if(shift) {
                this.thePlayer.setHotbarOffset((this.thePlayer.inventory.hotbarOffset + 27) % 36);
                this.hotbarSwapAnimationProgress = -1.0f;
            } else {
                this.thePlayer.setHotbarOffset((this.thePlayer.inventory.hotbarOffset + 9) % 36);
                this.hotbarSwapAnimationProgress = 1.0f;
            }
            thePlayer.inventory.changeCurrentItem(0);
            return true;
        } else if (this.gameSettings.keyCenterView.isPressEvent(currentInputDevice)) {
            this.thePlayer.xRot = 0.0F;
            return true;
        } else if (this.gameSettings.keyLockRotation.isPressEvent(currentInputDevice)) {
            // Ctrl cycles the rotation overlay through 0 to 3. Otherwise a lock in any direction
            // other than NONE is cleared, and a null or NONE lock is set to the player's current
            // facing in all three forms. syncPlacementMode runs after either change.
            if(control) {
                this.gameSettings.rotationOverlayMode.value = (this.gameSettings.rotationOverlayMode.value + 1) % 4;
            } else {
                if(this.thePlayer.rotationLock != null && this.thePlayer.rotationLock != Direction.NONE) {
                    this.thePlayer.rotationLock = null;
                    this.thePlayer.rotationLockHorizontal = null;
                    this.thePlayer.rotationLockVertical = null;
                } else {
                    this.thePlayer.rotationLock = Direction.getDirection(this.thePlayer);
                    this.thePlayer.rotationLockHorizontal = Direction.getHorizontalDirection(this.thePlayer);
                    this.thePlayer.rotationLockVertical = Direction.getVerticalDirection(this.thePlayer);
                }
                this.thePlayer.syncPlacementMode();
            }
            return true;
        } else if (this.gameSettings.keyToggleFog.isPressEvent(currentInputDevice)) {
            // Render distance steps by 8, or by -8 with shift.
            this.gameSettings.renderDistance.toggle(shift ? -8 : 8);
            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.renderDistance);
            return true;
        } else if (this.gameSettings.keyToggleGamma.isPressEvent(currentInputDevice)) {
            // Gamma snaps to one of five steps, 0, 0.25, 0.5, 0.75 or 1.0, by band, then moves one
            // step with wrap-around: 0.5 is step 2 and becomes 0.75, while 0 with shift gives (0 -
            // 1 + 5) % 5 = 4, which is 1.0.
            int currentGammaStep = 2;
            if(gameSettings.gamma.value < 0.125f) {
                currentGammaStep = 0;
            } else if(gameSettings.gamma.value < 0.375f) {
                currentGammaStep = 1;
            } else if(gameSettings.gamma.value > 0.875f) {
                currentGammaStep = 4;
            } else if(gameSettings.gamma.value > 0.625f) {
                currentGammaStep = 3;
            }

            int newGammaStep = (currentGammaStep + (shift ? -1 : 1) + 5) % 5;
            this.gameSettings.gamma.value = newGammaStep * 0.25f;
            this.ingameHud.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.gamma);
            return true;
        }

        if(gameSettings.keyHotBarLeft.isPressEvent(currentInputDevice)) {
            this.thePlayer.inventory.changeCurrentItem(1);
            return true;
        } else if(gameSettings.keyHotBarRight.isPressEvent(currentInputDevice)) {
            this.thePlayer.inventory.changeCurrentItem(-1);
            return true;
        } else {
            KeyBinding[] hotbarSlots = {
                    gameSettings.keyHotBarSlot1,
                    gameSettings.keyHotBarSlot2,
                    gameSettings.keyHotBarSlot3,
                    gameSettings.keyHotBarSlot4,
                    gameSettings.keyHotBarSlot5,
                    gameSettings.keyHotBarSlot6,
                    gameSettings.keyHotBarSlot7,
                    gameSettings.keyHotBarSlot8,
                    gameSettings.keyHotBarSlot9
            };

            // Slot keys select within the current row: the third key with hotbarOffset 9 selects
            // slot 2 + 9 = 11.
            for(int i = 0; i < hotbarSlots.length; i++) {
                if(hotbarSlots[i].isPressEvent(currentInputDevice)) {
                    this.thePlayer.inventory.currentItem = i + this.thePlayer.inventory.hotbarOffset;
                    return true;
                }
            }

            if(this.gameSettings.keyZoom.isPressEvent(currentInputDevice)) {
                // Discard pending scroll so it does not apply to the zoom
                Mouse.getDWheel();
                this.worldRenderer.zooming = true;
                return true;
            } else if(this.gameSettings.keyZoom.isReleaseEvent(currentInputDevice)) {
                this.worldRenderer.zooming = false;
                return true;
            }
        }
        // These two keys open their screens but still return false.
        if(this.gameSettings.keyOpenAchievements.isPressEvent(currentInputDevice)) {
            this.displayScreen(new AchievementsScreen(null, this.statsCounter));
        }
        if(this.gameSettings.keyOpenStatistics.isPressEvent(currentInputDevice)) {
            this.displayScreen(new StatsScreen(null, this.statsCounter));
        }
        return false;
    }

    /**
     * Creative players get the creative inventory; all others get the standard one.
     */
    private InventoryScreen getInventoryScreen() {
        return this.thePlayer.getGamemode() == Gamemode.creative ? new InventoryScreenCreative(this.thePlayer) : new InventoryScreen(this.thePlayer);
    }

    /**
     * Called every tick while a controller is present. If update throws, the controller is dropped
     * for the rest of the session and input returns to keyboard. A stick pushed past 0.5 on either
     * axis switches to controller input. With no screen open, buttons map to game actions; with a
     * screen, they become key and mouse events at the virtual cursor.
     */
    public void handleControllerInput() {
        try {
            this.controllerInput.update();
        } catch (Exception e) {
            LOGGER.warn("Error occurred while updating controller input! Disabling controller input!", e);
            controllerInput = null;
            setInputType(InputType.KEYBOARD);
            return;
        }

        for (Joystick joystick: controllerInput.joysticks) {
            if (joystick.getX() < -0.5f || joystick.getX() > 0.5f || joystick.getY() < -0.5f || joystick.getY() > 0.5f) {
                setInputType(InputType.CONTROLLER);
            }
        }

        var controller = controllerInput;
        if (this.currentScreen == null) {
            // Trigger presses click once and reset mouseTicksRan, so holding a trigger then
            // repeats through the held-button logic in runTick.
            if (controller.buttonRightTrigger.pressedThisFrame()) {
                this.clickMouse(0, true, false);
                this.mouseTicksRan = this.ticksRan;
            }
            if (controller.buttonLeftTrigger.pressedThisFrame()) {
                this.clickMouse(1, true, false);
                this.mouseTicksRan = this.ticksRan;
            }
            if (controller.buttonB.pressedThisFrame()) {
                this.thePlayer.dropCurrentItem(false);
            }
            if (controller.buttonY.pressedThisFrame() || controller.buttonX.pressedThisFrame()) {
                this.displayScreen(getInventoryScreen());
            }

            if (controller.buttonBack.pressedThisFrame()) {
                this.gameSettings.showPlayerList.value = !this.gameSettings.showPlayerList.value;
            }
            if (controller.buttonStart.pressedThisFrame()) {
                this.displayScreen(new PauseScreen());
            }

            // D-pad up and down step the hotbar row back and forward in the same way as the hotbar
            // switch key.
            if (controller.digitalPad.up.pressedThisFrame()) {
                this.thePlayer.setHotbarOffset((this.thePlayer.inventory.hotbarOffset + 27) % 36);
                this.hotbarSwapAnimationProgress = -1.0f;
                this.thePlayer.inventory.changeCurrentItem(0);
            }
            if (controller.digitalPad.down.pressedThisFrame()) {
                this.thePlayer.setHotbarOffset((this.thePlayer.inventory.hotbarOffset + 9) % 36);
                this.hotbarSwapAnimationProgress = 1.0f;
                this.thePlayer.inventory.changeCurrentItem(0);
            }
            // D-pad left toggles noclip directly, without the release timing of the fly key, when
            // the gamemode allows flight.
            if (controller.digitalPad.left.pressedThisFrame() && this.thePlayer.getGamemode().canPlayerFly()) {
                this.thePlayer.setNoclip(!this.thePlayer.noPhysics);
            }

            if(controller.buttonLeftShoulder.pressedThisFrame()) {
                this.thePlayer.inventory.changeCurrentItem(1);
            }
            if(controller.buttonRightShoulder.pressedThisFrame()) {
                this.thePlayer.inventory.changeCurrentItem(-1);
            }
            if (controller.joyLeft.getButton().pressedThisFrame()) {
                this.gameSettings.thirdPersonView.value++;
                this.gameSettings.thirdPersonView.value %= 3;
            }
            if (controllerInput.digitalPad.right.pressedThisFrame()) {
                this.thePlayer.displayGuidebookScreen();
            }
        } else {
            var screen = this.currentScreen;
            // B sends KEY_BACK and Start sends KEY_ESCAPE to the screen; A and Y press and release
            // mouse buttons 0 and 1 at the truncated cursor position, while X sends only a press
            // for button 10.
            if (controller.buttonB.pressedThisFrame()) {
                screen.keyPressed((char)0, Keyboard.KEY_BACK, -1, -1);
            }
            if (controller.buttonStart.pressedThisFrame()) {
                screen.keyPressed((char)0, Keyboard.KEY_ESCAPE, -1, -1);
            }
            if (controller.buttonA.pressedThisFrame()) {
                screen.mouseClicked((int) controller.cursorX, (int) controller.cursorY, 0);
            }
            if (controller.buttonA.releasedThisFrame()) {
                screen.mouseReleased((int) controller.cursorX, (int) controller.cursorY, 0);
            }
            if (controller.buttonY.pressedThisFrame()) {
                screen.mouseClicked((int) controller.cursorX, (int) controller.cursorY, 1);
            }
            if (controller.buttonY.releasedThisFrame()) {
                screen.mouseReleased((int) controller.cursorX, (int) controller.cursorY, 1);
            }
            if (controller.buttonX.pressedThisFrame()) {
                screen.mouseClicked((int) controller.cursorX, (int) controller.cursorY, 10);
            }

            // Errors in screen-specific controller handling are logged so they do not reach the
            // crash handler.
            try {
                screen.controllerInput(controller);
            } catch (Exception e) {
                LOGGER.error("Exception occurred while running gui specific controller actions!", e);
            }
        }
    }

    /**
     * Rebuilds sound with a fresh SoundEngine, refreshes texture packs, reloads the renderer and
     * rebuilds chunk renderers, then logs the time taken; nanoseconds divided by 1e9 give seconds,
     * so 1.5e9 ns logs 1.5.
     */
    private void forceReload() {
        long start = System.nanoTime();
        LOGGER.info("FORCING RELOAD!");
        this.sndManager.destroy();
        this.sndManager = new SoundEngine();
        this.sndManager.init(this.gameSettings);
        this.texturePackList.refresh();
        renderer.reload();
        if (this.renderGlobal != null) {
            this.renderGlobal.loadRenderers();
        }
        LOGGER.debug("RELOAD TOOK '{}' SECONDS!", (double) (System.nanoTime() - start) / 1000000000);
    }

    /**
     * Multiplayer means a loaded world with isClientSide set; with no world it is false.
     */
    public boolean isMultiplayerWorld() {
        return this.theWorld != null && this.theWorld.isClientSide;
    }

    public void startWorld(String worldDirName, String worldName, long seed) {
        startWorld(worldDirName, worldName, seed, null);
    }

    /**
     * Leaves the current world, then reads the save version of the target directory. If the level
     * data cannot be read, the current format's version is assumed, which skips conversion. Older
     * saves are converted first, and conversion calls back into this method. A given world type
     * group is written into each dimension's saved data before the World is constructed.
     */
    public void startWorld(String worldDirName, String worldName, long seed, WorldTypeGroups.Group worldTypeGroup) {
        this.changeWorld(null);
        System.gc();
        int worldSaveVersion = 0;

        try {
            LevelData info = new LevelData(new File(this.mcDataDir, "saves/" + worldDirName));
            worldSaveVersion = info.getSaveVersion();
        } catch (IOException e) {
            worldSaveVersion = this.saveFormat.getSaveVersion();
        }

        // Versions below 19134 go through convertSaveVersion instead of loading directly.
        if (worldSaveVersion < 19134) {
            this.convertSaveVersion(worldSaveVersion, worldDirName, worldName);
        } else {
            I18n i18n = I18n.getInstance();
            LevelStorage saveHandler = this.saveFormat.getSaveHandler(worldDirName, false);
            if (worldTypeGroup != null) {
                for (Dimension dimension: Dimension.getDimensionList().values()) {
                    WorldType worldType = worldTypeGroup.get(dimension);
                    if (worldType != null) {
                        DimensionData data = saveHandler.getDimensionData(dimension.id);
                        if (data == null) {
                            data = new DimensionData(worldType);
                        } else {
                            data.setWorldType(worldType);
                        }
                        saveHandler.saveDimensionData(dimension.id, data);
                    }
                }
            }

            // A new world counts toward the created-world stat and shows the generating label; an
            // existing one counts as loaded and shows the loading label.
            var world = new World(saveHandler, worldName, seed, null, null, new SpawnerMobs.SpawnerConfig());
            if (world.isNewWorld) {
                this.statsCounter.add(StatList.createWorldStat, 1);
                this.statsCounter.add(StatList.startGameStat, 1);
                this.changeWorld(world, i18n.translateKey("gui.loading.label.generating"));
                return;
            }

            this.statsCounter.add(StatList.loadWorldStat, 1);
            this.statsCounter.add(StatList.startGameStat, 1);
            this.changeWorld(world, i18n.translateKey("gui.loading.label.loading"));
        }
    }

    /**
     * Moves the same player object into another dimension. x and z are scaled by
     * Dimension.getCoordScale between the two dimensions while y is kept. The player is marked
     * dead in the old world and removed is then cleared so the object can join the new one;
     * changeWorld receives the player, so it is neither looked up nor recreated.
     */
    public void usePortal(int dim) {
        Dimension lastDim = Dimension.getDimensionList().get(this.thePlayer.dimension);
        Dimension newDim = Dimension.getDimensionList().get(dim);
        LOGGER.info("Switching to dimension \"{}\"!!", newDim.getTranslatedName());
        this.thePlayer.dimension = dim;
        this.theWorld.setEntityDead(this.thePlayer);
        this.thePlayer.removed = false;
        double x = this.thePlayer.x;
        double z = this.thePlayer.z;
        double y = this.thePlayer.y;
        // If getCoordScale returned 0.125, x 800 would become 100.
        x *= (double)Dimension.getCoordScale(lastDim, newDim);
        z *= (double)Dimension.getCoordScale(lastDim, newDim);
        this.thePlayer.moveTo(x, y, z, this.thePlayer.yRot, this.thePlayer.xRot);
        ChunkCoordinates newCoordinates = new ChunkCoordinates(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
        if (this.thePlayer.dimensionEnterCoordinate != null) {
            double dx = (double)this.thePlayer.dimensionEnterCoordinate.x - x;
            double dy = (double)this.thePlayer.dimensionEnterCoordinate.y - y;
            double dz = (double)this.thePlayer.dimensionEnterCoordinate.z - z;
            double distSqr = dx * dx + dy * dy + dz * dz;
            // 6.4E7 is 8000 squared, so the achievement fires when the new entry point lies more
            // than 8000 blocks from the previous one.
            if (distSqr > 6.4E7D) {
                this.thePlayer.addStat(Achievements.FAST_TRAVEL, 1);
            }
        }

        this.thePlayer.dimensionEnterCoordinate = newCoordinates;
        if (this.thePlayer.isAlive()) {
            this.theWorld.updateEntityWithOptionalForce(this.thePlayer, false);
        }

        World world = new World(this.theWorld, newDim);
        I18n i18n = I18n.getInstance();
        // Going to the old dimension's home dimension uses the leaving label with the old name;
        // any other move uses the entering label with the new name.
        if (newDim == lastDim.homeDim) {
            this.changeWorld(world, i18n.translateKeyAndFormat("gui.loading.label.leaving", lastDim.getTranslatedName()), this.thePlayer);
        } else {
            this.changeWorld(world, i18n.translateKeyAndFormat("gui.loading.label.entering", newDim.getTranslatedName()), this.thePlayer);
        }

        this.thePlayer.world = this.theWorld;
        // After the world switch the player is placed again at the scaled position, and
        // PortalHandler teleports it between the two dimensions.
        if (this.thePlayer.isAlive()) {
            this.thePlayer.moveTo(x, y, z, this.thePlayer.yRot, this.thePlayer.xRot);
            this.theWorld.updateEntityWithOptionalForce(this.thePlayer, false);
            (new PortalHandler()).teleportEntity(this.theWorld, this.thePlayer, lastDim, newDim);
        }

    }

    public void changeWorld(World world) {
        this.changeWorld(world, "");
    }

    public void changeWorld(World world, String loadingTitle) {
        this.changeWorld(world, loadingTitle, null);
    }

    /**
     * Central world swap; a null world means leaving to no world. Order matters: debug toggles
     * reset and stats save, the loading screen starts, the old world saves and unloads, then
     * theWorld is replaced before player setup. With a player argument, singleplayer keeps
     * thePlayer as is; without one, it looks up a LocalPlayer stored in the world, and a new
     * player is created when none is found.
     */
    public void changeWorld(World world, String loadingTitle, Player player) {
        mainMenuBackground.deleteTextures();
        this.gameSettings.showCollisionBoxes.value = false;
        this.fullbright = false;
        this.statsCounter.fetchStats();
        this.statsCounter.saveStats();
        if (world != null) {
            this.loadingScreen.updateLoadingBackground(world.dimension);
            this.loadingScreen.progressStart(loadingTitle);
            this.loadingScreen.progressStage("");
        }

        this.sndManager.stopMusic();
        if (this.theWorld != null) {
            // Waits in 1 ms steps until the chunk loader finishes saving, so chunks are not
            // unloaded during a save; an interrupt is rethrown as a RuntimeException.
            this.theWorld.saveWorldIndirectly(this.loadingScreen);
            IChunkLoader loader = this.theWorld.saveHandler.getChunkLoader(this.theWorld.dimension);
            if (loader != null) {
                while (loader.isSaving()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            this.theWorld.getChunkProvider().unloadAllChunks();
            this.theWorld.onUnload();
        }

        // Assigned before isMultiplayerWorld is checked below, so that check looks at the new
        // world.
        this.theWorld = world;
        if (world != null) {
            this.playerController.initWorld(world);
            if (!this.isMultiplayerWorld()) {
                if (player == null) {
                    this.thePlayer = (LocalPlayer) world.findSubclassOf(LocalPlayer.class);
                }
            } else if (this.thePlayer != null) {
                this.thePlayer.resetPos();
                world.entityJoinedWorld(this.thePlayer);
            }

            // Only local worlds preload terrain around the spawn point.
            if (!world.isClientSide) {
                this.prepareLevel(loadingTitle);
            }

            if (this.thePlayer == null) {
                this.thePlayer = (LocalPlayer) this.playerController.createPlayer(world);
                this.thePlayer.resetPos();
                this.playerController.initPlayer(this.thePlayer);
            }

            this.thePlayer.input = new PlayerInput(this);
            if (this.renderGlobal != null) {
                this.renderGlobal.changeWorld(world);
            }

            if (this.particleEngine != null) {
                this.particleEngine.setWorld(world);
            }

            this.playerController.adjustPlayer(this.thePlayer);
            IChunkProvider chunkProvider = world.getChunkProvider();
            if (chunkProvider instanceof ChunkProviderDynamic) {
                ChunkProviderDynamic chunkProviderDynamic = (ChunkProviderDynamic)chunkProvider;
                int chunkX = MathHelper.floor_float((int)this.thePlayer.x) >> 4;
                int chunkZ = MathHelper.floor_float((int)this.thePlayer.z) >> 4;
                chunkProviderDynamic.setCurrentChunkOver(chunkX, chunkZ);
            }

            world.spawnPlayerWithLoadedChunks(this.thePlayer);
            // A newly created world is saved once the player has been spawned into it.
            if (world.isNewWorld) {
                world.saveWorldIndirectly(this.loadingScreen);
            }

            this.activeCamera = new EntityCameraFirstPerson(this, this.thePlayer);
            this.thePlayer.syncPlacementMode();
        } else {
            this.thePlayer = null;
        }

        System.gc();
        // Zeroing systemTime makes runTick ignore any mouse events queued while loading.
        this.systemTime = 0L;
        if (world != null) {
            this.loadingScreen.progressStop();
        }

        // The lightmap is set up on every change, including leaving to no world; colorizers update
        // only when a world is loaded.
        this.worldRenderer.lightmapHelper.setup();
        if(this.theWorld != null) {
            Colorizers.update(true);
        }

    }

    /**
     * Picks, among converters whose fromVersion matches, the one with the highest toVersion,
     * converts the files under saves behind a non-abortable progress screen, writes the new
     * version into the level data, saves it, and restarts startWorld with seed 0. If the result is
     * still below 19134, that call converts again, so converters chain. When no source format or
     * converter exists, nothing happens and no world is loaded.
     */
    private void convertSaveVersion(int fromVersion, String worldDirName, String worldName) {
        ISaveFormat fromWorldFormat = SaveFormats.createSaveFormat(fromVersion, new File(this.mcDataDir, "saves"));
        if (fromWorldFormat != null) {
            ISaveConverter converterToUse = null;
            Iterator<ISaveConverter> iter = SaveConverters.saveConverters.iterator();

            while(iter.hasNext()) {
                ISaveConverter converter = iter.next();
                if (converter.fromVersion() == fromVersion && (converterToUse == null || converter.toVersion() > converterToUse.toVersion())) {
                    converterToUse = converter;
                }
            }

            if (converterToUse != null) {
                ISaveFormat toWorldFormat = SaveFormats.createSaveFormat(converterToUse.toVersion(), new File(this.mcDataDir, "saves"));
                if (toWorldFormat != null) {
                    this.loadingScreen.updateLoadingBackground(null);
                    this.loadingScreen.progressStartNoAbort("Converting world from " + fromWorldFormat.getFormatName() + " to " + toWorldFormat.getFormatName() + ".");
                    this.loadingScreen.progressStage("This may take a while :)");
                    CompoundTag levelDataTag = toWorldFormat.getLevelDataRaw(worldDirName);
                    converterToUse.convertSave(levelDataTag, new File(this.mcDataDir, "saves"), worldDirName, this.loadingScreen);
                    this.loadingScreen.progressStop();
                    levelDataTag.putInt("version", toWorldFormat.getSaveVersion());
                    LevelStorage saveHandler = toWorldFormat.getSaveHandler(worldDirName, false);
                    saveHandler.saveLevelDataRaw(levelDataTag);
                    this.startWorld(worldDirName, worldName, 0L);
                }
            }
        }
    }

    /**
     * Forces chunks around the spawn, or around the player when one exists, to load before play.
     * The square spans -128 to 128 blocks in 16-block steps, 17 positions per axis, so totalChunks
     * is 17 * 17 = 289 and the percentage after n chunks is n * 100 / 289. Reading a block at y 64
     * at each position loads its chunk, and lighting updates are drained after each one.
     */
    private void prepareLevel(String loadingTitle) {
        this.loadingScreen.updateLoadingBackground(this.theWorld.dimension);
        this.loadingScreen.progressStartNoAbort(loadingTitle);
        this.loadingScreen.progressStage("Building terrain");
        short radius = 128;
        int chunksDone = 0;
        int totalChunks = radius * 2 / 16 + 1;
        totalChunks *= totalChunks;
        IChunkProvider chunkProvider = this.theWorld.getChunkProvider();
        ChunkCoordinates spawnPoint = this.theWorld.getSpawnPoint();
        if (this.thePlayer != null) {
            // With a player present, its truncated x and z replace the spawn coordinates as the
            // center.
            spawnPoint.x = (int)this.thePlayer.x;
            spawnPoint.z = (int)this.thePlayer.z;
        }

        if (chunkProvider instanceof ChunkProviderDynamic) {
            ChunkProviderDynamic chunkProviderDynamic = (ChunkProviderDynamic)chunkProvider;
            // floorDiv rounds toward negative infinity, so x -1 maps to chunk -1 rather than 0.
            chunkProviderDynamic.setCurrentChunkOver(Math.floorDiv(spawnPoint.x, 16), Math.floorDiv(spawnPoint.z, 16));
        }

        for(int offsetX = -radius; offsetX <= radius; offsetX += 16) {
            for(int offsetZ = -radius; offsetZ <= radius; offsetZ += 16) {
                this.loadingScreen.progressStagePercentage(chunksDone++ * 100 / totalChunks);
                this.theWorld.getBlockId(spawnPoint.x + offsetX, 64, spawnPoint.z + offsetZ);

                while(this.theWorld.updatingLighting()) {
                    //NOP
                }
            }
        }

        this.loadingScreen.progressStage("Simulating world for a bit...");
        this.loadingScreen.progressStop();

        this.theWorld.dropOldChunks();
    }

    public String getRendererDebugInfo() {
        return this.renderGlobal.getRendererDebugInfo();
    }

    public String getEntityDebugInfoString() {
        return this.renderGlobal.getEntityDebugInfo();
    }

    public String getChunkProviderInfoString() {
        return this.theWorld.getChunkProviderInfoString();
    }

    public String getEntityCountsInfoString() {
        // P is the particle count and T the world's loaded entity summary.
        return "P: " + this.particleEngine.countParticles() + ". T: " + this.theWorld.getNumLoadedEntitiesString();
    }

    /**
     * Creates a new player in the current world, keeping id, gamemode and message history, plus
     * the inventory in singleplayer. In a local world whose default type disallows respawning, the
     * player first travels to the given dimension. A valid bed places the player there; otherwise
     * the world spawn is used and the saved spawn is not reapplied. ignoreSpawn skips the bed and
     * death coordinate lookup.
     */
    public void respawn(boolean ignoreSpawn, int dimension) {
        Player previousPlayer = this.thePlayer;
        if (!this.theWorld.isClientSide && !this.theWorld.dimension.defaultWorldType.mayRespawn()) {
            this.usePortal(dimension);
        }

        ChunkCoordinates spawnCoordinates = null;
        ChunkCoordinates bedSpawnCoordinates = null;
        ChunkCoordinates lastDeathCoordinates = null;
        boolean canRespawnAtBed = true;
        if (this.thePlayer != null && !ignoreSpawn) {
            spawnCoordinates = this.thePlayer.getPlayerSpawnCoordinate();
            lastDeathCoordinates = this.thePlayer.getLastDeathCoordinate();
            // An invalid bed sends the bed.notValid message and falls back to the world spawn.
            if (spawnCoordinates != null) {
                bedSpawnCoordinates = Player.getValidBedSpawnCoordinates(this.theWorld, spawnCoordinates);
                if (bedSpawnCoordinates == null) {
                    this.thePlayer.sendTranslatedChatMessage("bed.notValid");
                }
            }
        }

        if (bedSpawnCoordinates == null) {
            bedSpawnCoordinates = this.theWorld.getSpawnPoint();
            canRespawnAtBed = false;
        }

        IChunkProvider chunkProvider = this.theWorld.getChunkProvider();
        if (chunkProvider instanceof ChunkProviderDynamic) {
            ChunkProviderDynamic chunkProviderDynamic = (ChunkProviderDynamic)chunkProvider;
            // Chunk center from block coordinates: x 100 gives 100 >> 4 = 6.
            chunkProviderDynamic.setCurrentChunkOver(bedSpawnCoordinates.x >> 4, bedSpawnCoordinates.z >> 4);
        }

        this.theWorld.getRespawnLocation();
        this.theWorld.updateEntityList();
        int playerId = 0;
        Gamemode playerGamemode = Gamemode.survival;
        if (this.thePlayer != null) {
            playerId = this.thePlayer.id;
            this.theWorld.setEntityDead(this.thePlayer);
            playerGamemode = this.thePlayer.getGamemode();
        }

        this.thePlayer = (LocalPlayer) this.playerController.createPlayer(this.theWorld);
        this.thePlayer.dimension = dimension;
        this.thePlayer.setGamemode(playerGamemode);
        this.thePlayer.messageHistory = previousPlayer.messageHistory;
        this.activeCamera = new EntityCameraFirstPerson(this, this.thePlayer);
        this.thePlayer.resetPos();
        if (previousPlayer != null && !this.theWorld.isClientSide) {
            this.thePlayer.inventory.transferAllContents(previousPlayer.inventory);
        }

        if (canRespawnAtBed) {
            this.thePlayer.setPlayerSpawnCoordinate(spawnCoordinates);
            // The player is centered on the bed block and raised slightly: bed 10, 64, -3 gives
            // 10.5, 64.1, -2.5.
            this.thePlayer.moveTo((float) bedSpawnCoordinates.x + 0.5F, (float) bedSpawnCoordinates.y + 0.1F, (float) bedSpawnCoordinates.z + 0.5F, 0.0F, 0.0F);
        }
        this.thePlayer.setLastDeathCoordinate(lastDeathCoordinates);

        this.playerController.initPlayer(this.thePlayer);
        this.theWorld.spawnPlayerWithLoadedChunks(this.thePlayer);
        this.thePlayer.input = new PlayerInput(this);
        this.thePlayer.id = playerId;
        this.thePlayer.animate4();
        this.playerController.adjustPlayer(this.thePlayer);
        // Chunks around the new position load under the Respawning label before the game over
        // screen closes.
        this.prepareLevel("Respawning");
        if (this.currentScreen instanceof GameOverScreen) {
            this.displayScreen(null);
        }
    }

    public ClientPacketHandler getSendQueue() {
        // Only multiplayer players have a send queue; singleplayer returns null, which the
        // fullbright toggle uses to choose the cheats check.
        return this.thePlayer instanceof MultiplayerLocalPlayer mpLocalPlayer ? mpLocalPlayer.sendQueue : null;
    }

    /**
     * The previous renderer is deleted before the new one reloads, so the two are never loaded at
     * the same time.
     */
    public void setRenderer(Renderer renderer) {
        if(this.renderer != null) {
            this.renderer.delete();
        }

        this.renderer = renderer;
        renderer.reload();
    }

    /**
     * Builds the window and instance, fills in session defaults, then runs the game on the calling
     * thread until it stops. A missing session id becomes empty, and a missing uuid is derived
     * from the username through UUIDHelper, with a constant value used if that fails. A missing
     * username becomes Player plus the current milliseconds mod 1000, for example Player437.
     */
    public static void startMainThread(String username, String sessionId, String uuid) {
        GameWindow gameWindow = new GameWindowGLFW();
        Minecraft mc = new Minecraft(gameWindow);
        mc.minecraftUri = "www.minecraft.net";
        sessionId = sessionId == null ? "" : sessionId;
        if (uuid == null) {
            if (username != null) {
                UUID nameUUID = UUIDHelper.getUUIDFromName(username);
                if (nameUUID != null) {
                    uuid = nameUUID.toString();
                }
            }

            if (uuid == null) {
                uuid = "00000000-0000-0000-0000-000000000000";
            }
        }

        username = username == null ? ("Player" + System.currentTimeMillis() % 1000L) : username;
        mc.session = new Session(username, uuid, sessionId);
        mc.run();
    }

    /**
     * Parses flag and value pairs; a flag given as the last argument has no value, so the
     * ArrayIndexOutOfBoundsException is printed and the flag is ignored. Unrecognized arguments
     * are skipped one at a time.
     */
    public static void main(String[] args) {
        String playerName = null;
        String sessionId = null;
        String gameDirectory = null;
        String uuid = null;
        int pointer = 0;


        while(pointer < args.length) {
            switch (args[pointer]) {
                case "--username":
                    try {
                        playerName = args[pointer + 1];
                        ++pointer;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "--session":
                    try {
                        sessionId = args[pointer + 1];
                        ++pointer;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "--uuid":
                    try {
                        uuid = args[pointer + 1];
                        ++pointer;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "--gameDir":
                    try {
                        gameDirectory = args[pointer + 1];
                        ++pointer;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            ++pointer;
        }

        if (gameDirectory != null) {
            minecraftDir = new File(gameDirectory);
            minecraftDir.mkdirs();
        }
        startMainThread(playerName, sessionId, uuid);
    }

    /**
     * Controller input always grabs the cursor; keyboard input grabs it only while the game has
     * focus and releases it otherwise. The switch is logged only when the type actually changes.
     */
    public void setInputType(InputType inputType) {
        if (inputType != this.inputType) {
            LOGGER.info("Set input type to {}", inputType.name());
        }

        this.inputType = inputType;
        if (inputType == InputType.CONTROLLER) {
            this.mouseInput.grabCursor();
        }

        if (inputType == InputType.KEYBOARD) {
            if (this.inGameHasFocus && !Mouse.isGrabbed()) {
                this.mouseInput.grabCursor();
            }
            if (!this.inGameHasFocus && Mouse.isGrabbed()) {
                this.mouseInput.releaseCursor();
            }
        }
    }

    @Override
    public SkinVariantList getSkinVariantList() {
        return skinVariantList;
    }

    public boolean isAmbientOcclusionEnabled() {
        return this.gameSettings.ambientOcclusion.value;
    }

    public boolean isTreeShadingEnabled() {
        return this.gameSettings.treeShadows.value;
    }

    public boolean isDebugInfoEnabled() {
        return this.gameSettings.showDebugScreen.value;
    }

    @Override
    public boolean isFullbrightEnabled() {
        return this.fullbright;
    }

    /**
     * Entity labels need both the debug screen and creative mode.
     */
    public boolean canRenderEntityLabel() {
        return this.isDebugInfoEnabled() && this.thePlayer != null && this.thePlayer.getGamemode() == Gamemode.creative;
    }

    public float getOutlineWidth() {
        return INSTANCE.gameSettings.blockOutlineWidth.value;
    }

    /**
     * Multiplies the setting by 24, truncates, then multiplies by 5: 1.0 gives 120 and 0.5 gives
     * 60; the result is 0 before any instance exists.
     */
    @Override
    public int getAutosaveTimer() {
        return INSTANCE != null ? (int) (INSTANCE.gameSettings.autosaveTimer.value * 24) * 5 : 0;
    }

    public static Minecraft getMinecraft(Object caller) {
        return getMinecraft(caller.getClass());
    }

    /**
     * Throws a RuntimeException for callers whose package starts with net.minecraft.core or
     * net.minecraft.server, and returns the single instance to everyone else.
     */
    public static Minecraft getMinecraft(Class<?> caller) {
        String name = caller.getPackage().getName();
        if (name.startsWith("net.minecraft.core") || name.startsWith("net.minecraft.server")) {
            throw new RuntimeException("Tried to access net.minecraft.client.Minecraft from outside net.minecraft.client!");
        } else {
            return INSTANCE;
        }
    }
}
