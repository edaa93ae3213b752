/*
 * Checks the client's rendering by driving the test client through real ticks and frames, then
 * reading back OpenGL fog state, recording which terrain passes are drawn, and inspecting the
 * faces collected by the shared block renderer. The fields copy settings, the terrain renderer and
 * RenderGlobal from the client when each test instance is built. cleanUp writes those copies back
 * after every test and leaves the world, so one test's changes do not reach the next. Each test
 * opens its own world through inWorld before it renders anything. RecordingRenderGlobal is swapped
 * into mc.renderGlobal to log the passes it is asked for.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.PhotoModeScreen;
import net.minecraft.client.render.RenderBlocks.Face;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.block.model.StandardBlockModel;
import net.minecraft.client.render.blockentity.MobSpawnerRenderer;
import net.minecraft.client.render.camera.EntityCameraIsometric;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.terrain.ChunkRendererLegacy;
import net.minecraft.client.render.terrain.TerrainRenderer;
import net.minecraft.client.render.terrain.TerrainRendererLegacy;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.MobSpawnerBlockEntity;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.weather.Weather;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/** Fog, the legacy terrain passes, block models in the world, the spawner's renderer and the isometric camera. */
class RenderJobsTest {
    /**
     * JUnit builds a new instance for each test, so these initialisers take a fresh copy of the
     * client's state before every test changes it.
     */
    private final Minecraft mc = TestClient.get();
    private final int renderDistance = mc.gameSettings.renderDistance.value;
    private final int fancy = mc.gameSettings.fancyGraphics.value;
    private final boolean biomeWater = mc.gameSettings.biomeWater.value;
    private final TerrainRenderer terrainRenderer = mc.terrainRenderer;
    private final RenderGlobal renderGlobal = mc.renderGlobal;

    RenderJobsTest() throws Exception {
    }

    /**
     * Restores the copied settings and both renderer references, closes the world, shows
     * MissingMinecraftScreen, and forces running back to true so the next test starts with a live
     * client.
     */
    @AfterEach
    void cleanUp() {
        mc.gameSettings.renderDistance.value = renderDistance;
        mc.gameSettings.fancyGraphics.value = fancy;
        mc.gameSettings.biomeWater.value = biomeWater;
        mc.terrainRenderer = terrainRenderer;
        mc.renderGlobal = renderGlobal;
        mc.changeWorld(null);
        mc.displayScreen(new MissingMinecraftScreen());
        mc.running = true;
    }

    /**
     * Uses dir as both the world folder and its name with seed 1, then closes the screen so the
     * ticks and frames that follow run with no GUI open.
     */
    private void inWorld(String dir) {
        mc.startWorld(dir, dir, 1L);
        mc.displayScreen(null);
    }

    /**
     * Reads the current GL fog colour as four floats (RGBA).
     */
    private static float[] fogColor() {
        float[] color = new float[4];
        GL11.glGetFloatv(GL11.GL_FOG_COLOR, color);
        return color;
    }

    /**
     * Compares only red, green and blue within 1e-4; the alpha in color[3] is ignored.
     */
    private static void assertColor(float r, float g, float b, float[] color) {
        assertArrayEquals(new float[] {r, g, b}, new float[] {color[0], color[1], color[2]}, 1e-4F);
    }

    /**
     * Walks the fog through open air, weather, the nether, and water then lava at the camera's
     * block, checking mode, start, end and colour after each frame.
     */
    @Test
    void fogFollowsTheAirTheWeatherTheNetherAndTheLiquidAtTheCamera() {
        inWorld("fog");
        // At the highest render distance the fog colour is the world's alone, and the far plane
        // (1008 blocks) is past the 512-block cap.
        mc.gameSettings.renderDistance.value = mc.gameSettings.renderDistance.highest;
        mc.gameSettings.biomeWater.value = false;
        // Each tick eases the brightness 10% of the way to the camera light, which is 1 here.
        FogManager fog = mc.worldRenderer.fogManager;
        // Starting from 0 makes the first step exactly 0 + 0.1 * (1 - 0) = 0.1.
        fog.fogBrightness = 0.0F;
        mc.runTick();
        assertEquals(0.1F, fog.fogBrightness, 1e-6F);
        // After five ticks in all the brightness is 1 - 0.9^5, about 0.41. It is read back rather
        // than computed, and every expected colour below is scaled by it.
        for (int i = 0; i < 4; i++) {
            mc.runTick();
        }
        float light = fog.fogBrightness;

        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(GL11.GL_LINEAR, GL11.glGetInteger(GL11.GL_FOG_MODE));
        // The start of 128 is a quarter of the 512 end.
        assertEquals(128.0F, GL11.glGetFloat(GL11.GL_FOG_START));
        assertEquals(512.0F, GL11.glGetFloat(GL11.GL_FOG_END));
        assertColor(0.7F * light, 0.8F * light, 1.0F * light, fogColor());
        // The clear colour must equal the fog colour, so the background and distant terrain blend.
        float[] clear = new float[4];
        GL11.glGetFloatv(GL11.GL_COLOR_CLEAR_VALUE, clear);
        assertColor(0.7F * light, 0.8F * light, 1.0F * light, clear);

        // Weather with fog distance 0.5 at full intensity and half power keeps 75% of the cap.
        mc.theWorld.weatherManager.currentWeather = new Weather(0.5F);
        mc.theWorld.weatherManager.weatherIntensity = 1.0F;
        mc.theWorld.weatherManager.weatherPower = 0.5F;
        mc.worldRenderer.updateCameraAndRender(1.0F);
        // 96 and 384 are 0.75 * 128 and 0.75 * 512.
        assertEquals(96.0F, GL11.glGetFloat(GL11.GL_FOG_START));
        assertEquals(384.0F, GL11.glGetFloat(GL11.GL_FOG_END));
        // Clearing the weather keeps it from shrinking the fog distances checked next.
        mc.theWorld.weatherManager.currentWeather = null;

        // In the nether the fog starts at the camera, 0, while the end stays at the 512 cap.
        mc.theWorld.dimension = Dimension.nether;
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(0.0F, GL11.glGetFloat(GL11.GL_FOG_START));
        assertEquals(512.0F, GL11.glGetFloat(GL11.GL_FOG_END));

        // Flooring the camera position gives the block that contains the eye, so the liquid placed
        // there is the one the camera is inside.
        ICamera camera = mc.activeCamera;
        int x = (int) Math.floor(camera.getX(1.0F));
        int y = (int) Math.floor(camera.getY(1.0F));
        int z = (int) Math.floor(camera.getZ(1.0F));
        mc.theWorld.setBlock(x, y, z, Blocks.FLUID_WATER_STILL.id);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        // Being inside water switches to exponential fog with density 0.1 and a dark blue colour,
        // still scaled by the brightness.
        assertEquals(GL11.GL_EXP, GL11.glGetInteger(GL11.GL_FOG_MODE));
        assertEquals(0.1F, GL11.glGetFloat(GL11.GL_FOG_DENSITY), 1e-6F);
        assertColor(0.02F * light, 0.02F * light, 0.2F * light, fogColor());

        // Lava replaces the water in the same block, giving density 2.0 and a colour whose blue is
        // 0.
        mc.theWorld.setBlock(x, y, z, Blocks.FLUID_LAVA_STILL.id);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(GL11.GL_EXP, GL11.glGetInteger(GL11.GL_FOG_MODE));
        assertEquals(2.0F, GL11.glGetFloat(GL11.GL_FOG_DENSITY), 1e-6F);
        assertColor(0.6F * light, 0.1F * light, 0.0F, fogColor());
    }

    /** Records each pass RenderGlobal is asked for, with whether colour was being written. */
    private static class RecordingRenderGlobal extends RenderGlobal {
        /**
         * Each entry is "sort" or "lists" followed by the pass number, plus " depth" when the
         * colour write mask reads false, meaning only depth was being written.
         */
        final List<String> calls = new ArrayList<>();

        RecordingRenderGlobal(Minecraft mc) {
            super(mc, mc.textureManager);
        }

        @Override
        public int sortAndRender(ICamera camera, int pass, float partialTicks) {
            calls.add("sort " + pass + (GL11.glGetBoolean(GL11.GL_COLOR_WRITEMASK) ? "" : " depth"));
            // Passes through so the frame still draws normally; callAllDisplayLists below only
            // records the call and draws nothing.
            return super.sortAndRender(camera, pass, partialTicks);
        }

        @Override
        public void callAllDisplayLists(int pass, float partialTicks) {
            calls.add("lists " + pass + (GL11.glGetBoolean(GL11.GL_COLOR_WRITEMASK) ? "" : " depth"));
        }
    }

    @Test
    void legacyTerrainPassesAskRenderGlobalForSolidThenTranslucent() {
        inWorld("terrain");
        mc.terrainRenderer = new TerrainRendererLegacy(mc);
        RecordingRenderGlobal recorder = new RecordingRenderGlobal(mc);
        mc.renderGlobal = recorder;
        // The recorder is created after the world started, so it gets the world, and with it its
        // chunk renderers, only through this call.
        recorder.changeWorld(mc.theWorld);
        assertInstanceOf(ChunkRendererLegacy.class, recorder.chunkRenderers.get(0));

        // With fast graphics both passes, solid 0 then translucent 1, run once each with colour
        // writes on.
        mc.gameSettings.fancyGraphics.value = 0;
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(List.of("sort 0", "sort 1"), recorder.calls);

        // Fancy: the translucent pass writes depth first, then replays the lists in colour.
        recorder.calls.clear();
        mc.gameSettings.fancyGraphics.value = 1;
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(List.of("sort 0", "sort 1 depth", "lists 1"), recorder.calls);

        // With no chunk drawn there is nothing to replay.
        recorder.calls.clear();
        // Emptying the chunk renderers keeps the depth-only translucent pass but drops the replay
        // of the lists.
        recorder.chunkRenderers.clear();
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(List.of("sort 0", "sort 1 depth"), recorder.calls);
    }

    @Test
    void standardBlockRendersTheUncoveredSidesInTheWorldAndAllSixInTheInventory() {
        inWorld("models");
        // Id 300 is unused elsewhere here; the dispatcher hands back a StandardBlockModel for the
        // new block, and the cast fails if it does not.
        Block block = new Block("tile.model", 300);
        StandardBlockModel<?> model = (StandardBlockModel<?>) BlockModelDispatcher.getInstance().getDispatch(block);
        // Textures in the order top, bottom, north, east, south, west; face() looks each one up
        // again by its suffix.
        model.withTextures("minecraft:block/model_top", "minecraft:block/model_bottom", "minecraft:block/model_north", "minecraft:block/model_east", "minecraft:block/model_south", "minecraft:block/model_west");
        RenderBlocks renderBlocks = BlockModel.renderBlocks;
        // The neighbour checks read the world through blockAccess, so it must be the world the
        // blocks are placed in.
        assertSame(mc.theWorld, renderBlocks.blockAccess);
        // Covered above and to the east.
        mc.theWorld.setBlock(0, 100, 0, 300);
        mc.theWorld.setBlock(0, 101, 0, 300);
        mc.theWorld.setBlock(1, 100, 0, 300);

        renderBlocks.faces.clear();
        assertTrue(model.render(Tessellator.instance, 0, 100, 0));
        // Faces are recorded in draw order; top and east are missing because (0, 101, 0) and (1,
        // 100, 0) hold the same block.
        assertEquals(List.of(face(Side.BOTTOM, "bottom"), face(Side.NORTH, "north"), face(Side.SOUTH, "south"), face(Side.WEST, "west")), renderBlocks.faces);

        // A top below the cube's top is drawn even when covered.
        block.setBlockBounds(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D);
        renderBlocks.faces.clear();
        model.render(Tessellator.instance, 0, 100, 0);
        assertTrue(renderBlocks.faces.contains(face(Side.TOP, "top")));

        renderBlocks.faces.clear();
        // The inventory render has no neighbours, so all six faces are drawn, in the order bottom,
        // top, north, south, west, east.
        model.renderBlockOnInventory(Tessellator.instance, 0, 1.0F, null);
        assertEquals(List.of(face(Side.BOTTOM, "bottom"), face(Side.TOP, "top"), face(Side.NORTH, "north"), face(Side.SOUTH, "south"), face(Side.WEST, "west"), face(Side.EAST, "east")), renderBlocks.faces);
        // BlockModel.renderBlocks is static, so its face list is cleared before later tests read
        // it.
        renderBlocks.faces.clear();
    }

    /**
     * Builds the expected face from a side and a texture name suffix; the list assertions compare
     * these with the recorded faces through Face equality.
     */
    private static Face face(Side side, String name) {
        return new Face(side, TextureRegistry.getTexture("minecraft:block/model_" + name));
    }

    /**
     * Checks that a normal frame sends each placed block through its model, and that a frame with
     * no change builds nothing.
     */
    @Test
    void theGamesFramesDrawEachPlacedBlockThroughItsModel() {
        inWorld("frames");
        Block first = new Block("tile.first", 301), second = new Block("tile.second", 302);
        ((StandardBlockModel<?>) BlockModelDispatcher.getInstance().getDispatch(first)).withTextures("minecraft:block/model_first");
        ((StandardBlockModel<?>) BlockModelDispatcher.getInstance().getDispatch(second)).withTextures("minecraft:block/model_second");
        // A frame before the blocks are placed gives the world an already drawn state for the next
        // frame to change.
        mc.worldRenderer.updateCameraAndRender(1.0F);
        mc.theWorld.setBlock(0, 100, 0, 301);
        // The second block lies far from the first, in the chunk column at 40 / 16 = 2 and -40 /
        // 16 = -3 (rounding down), so chunks other than the origin's must be rebuilt too.
        mc.theWorld.setBlock(40, 20, -40, 302);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        for (String name : new String[] {"first", "second"}) {
            // Each block stands alone, so none of its six faces is culled and exactly six faces
            // carry its texture.
            assertEquals(6, BlockModel.renderBlocks.faces.stream().filter(f -> f.texture() == TextureRegistry.getTexture("minecraft:block/model_" + name)).count(), name);
        }
        // An unchanged world builds nothing again.
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertEquals(List.of(), BlockModel.renderBlocks.faces);
    }

    /**
     * Checks that the spawner renderer is called with the block entity's position and binds the
     * dispatcher's texture, then that photo mode's buttons choose the isometric camera and switch
     * the player's visibility.
     */
    @Test
    void theSpawnerRendererBindsItsTextureThroughTheDispatcherAndPhotoModeChoosesTheIsometricCamera() {
        inWorld("spawner");
        // The renderer keeps the position and texture of its last call, which the assertions after
        // one frame read.
        mc.theWorld.setBlockEntity(3, 70, -2, new MobSpawnerBlockEntity());
        MobSpawnerRenderer renderer = (MobSpawnerRenderer) BlockEntityRenderDispatcher.instance.renderers.get(MobSpawnerBlockEntity.class);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        assertArrayEquals(new double[] {3.0D, 70.0D, -2.0D}, new double[] {renderer.lastX, renderer.lastY, renderer.lastZ});
        // The bound texture id must be the one the texture manager returns for the renderer's
        // TEXTURE path.
        assertEquals(mc.textureManager.loadTexture(MobSpawnerRenderer.TEXTURE).id(), renderer.lastTexture);
        assertSame(mc.font, renderer.getFont());

        mc.displayScreen(new PhotoModeScreen());
        // Clicks use the screen's own width and height, so the button positions follow the current
        // window.
        int w = mc.currentScreen.width;
        int h = mc.currentScreen.height;
        // The button 16 units above the bottom edge, at the centre, chooses the isometric camera;
        // a tick runs before each check so the click takes effect.
        TestClient.click(w / 2, h - 16, 0);
        mc.runTick();
        assertInstanceOf(EntityCameraIsometric.class, mc.activeCamera);
        assertTrue(mc.activeCamera.showPlayer());
        // The button 40 units above the bottom turns off showing the player.
        TestClient.click(w / 2, h - 40, 0);
        mc.runTick();
        assertFalse(mc.activeCamera.showPlayer());
        // Outside photo mode the isometric camera always shows the player.
        mc.displayScreen(null);
        assertTrue(mc.activeCamera.showPlayer());
    }
}
