package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.core.block.entity.MobSpawnerBlockEntity;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.net.packet.CustomPayloadPacket;
import net.minecraft.core.net.packet.SetItemNamePacket;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The pickers and editors, each opened by a right click with the item in hand or on the
 * block, as Minecraft's use click reaches the player controller.
 */
class PickersTest {
    private Minecraft mc;

    private void enterWorld() throws Exception {
        mc = TestClient.get();
        mc.startWorld("pickers", "pickers", 1L);
    }

    // Joins a server as the network thread would on the login and position packets.
    private ClientPacketHandler joinServer() {
        ClientPacketHandler handler = new ClientPacketHandler(mc);
        handler.handleLogin();
        handler.handlePosition(0.0, 64.0, 0.0);
        return handler;
    }

    // Right-clicks with the stack in hand at the given target (null: the air).
    private void use(ItemStack stack, HitResult target) {
        mc.thePlayer.inventory.mainInventory[mc.thePlayer.inventory.currentItem] = stack;
        mc.displayScreen(null);
        mc.runTick();
        mc.objectMouseOver = target;
        TestClient.click(5, 5, 1);
        mc.runTick();
        mc.worldRenderer.updateCameraAndRender(0.0F);
    }

    private static HitResult block(int x, int y, int z) {
        HitResult hit = new HitResult();
        hit.hitType = HitResult.HitType.TILE;
        hit.x = x;
        hit.y = y;
        hit.z = z;
        hit.side = Side.TOP;
        hit.location = new Vec3(x + 0.5, y + 1, z + 0.5);
        return hit;
    }

    // Clicks row i of the mob list popup: label 12 px, then the list, with 8 px margins and 4 px gaps.
    private void clickRow(int i) {
        PopupScreen popup = assertInstanceOf(PopupScreen.class, mc.currentScreen);
        int x = popup.width / 2 - 75 + 20;
        int y = popup.height / 2 - 172 / 2 + 8 + 12 + 4 + 1 + i * 20 + 10;
        TestClient.click(x, y, 0);
        mc.runTick();
    }

    @AfterEach
    void leave() {
        mc.objectMouseOver = null;
        mc.displayScreen(null);
        mc.changeWorld(null);
    }

    @Test
    void labelNamesTheStack() throws Exception {
        enterWorld();
        ItemStack label = new ItemStack(Items.LABEL);
        use(label, null);
        assertInstanceOf(LabelEditorScreen.class, mc.currentScreen);
        TestClient.key(GLFW.GLFW_KEY_T, 'T');
        TestClient.key(GLFW.GLFW_KEY_E, '\u00e9');
        TestClient.key(GLFW.GLFW_KEY_A, 'a');
        TestClient.key(GLFW.GLFW_KEY_G, 'g');
        TestClient.key(GLFW.GLFW_KEY_BACKSPACE, (char) 0);
        TestClient.key(GLFW.GLFW_KEY_G, 'g');
        TestClient.key(GLFW.GLFW_KEY_ENTER, (char) 0);
        mc.runTick();
        assertEquals("Tag", label.getCustomName());
        assertNull(mc.currentScreen);

        // In multiplayer the name also goes to the server.
        ClientPacketHandler server = joinServer();
        use(label, null);
        TestClient.key(GLFW.GLFW_KEY_ENTER, (char) 0);
        mc.runTick();
        assertEquals("Tag", assertInstanceOf(SetItemNamePacket.class, server.sentPackets.get(0)).name);
    }

    @Test
    void spawnerTakesTheChosenMob() throws Exception {
        enterWorld();
        MobSpawnerBlockEntity spawner = new MobSpawnerBlockEntity();
        spawner.setMobId("Pig");
        mc.theWorld.setBlockEntity(3, 64, 4, spawner);

        // Esc leaves the spawner as it was.
        use(null, block(3, 64, 4));
        TestClient.key(GLFW.GLFW_KEY_ESCAPE, (char) 0);
        mc.runTick();
        assertEquals("Pig", spawner.getMobId());
        assertNull(mc.currentScreen);

        // The list holds the spawnable mobs, sorted: Pig, Zombie.
        use(null, block(3, 64, 4));
        clickRow(1);
        assertEquals("Zombie", spawner.getMobId());
        assertNull(mc.currentScreen);
    }

    @Test
    void wandStoresTheMobOrSendsIt() throws Exception {
        enterWorld();
        // The wand's list also offers the firefly cluster: FireflyCluster, Pig, Zombie.
        ItemStack wand = new ItemStack(Items.WAND);
        use(wand, null);
        clickRow(0);
        assertEquals("FireflyCluster", wand.getData().getString("monster"));
        assertNull(mc.currentScreen);

        ClientPacketHandler server = joinServer();
        use(wand, null);
        clickRow(2);
        CustomPayloadPacket packet = assertInstanceOf(CustomPayloadPacket.class, server.sentPackets.get(0));
        assertArrayEquals("Zombie".getBytes(StandardCharsets.UTF_8), packet.data);
        assertEquals("FireflyCluster", wand.getData().getString("monster"));
    }

    @Test
    void wheelStepsArtsAndClickSetsPainting() throws Exception {
        enterWorld();
        use(new ItemStack(Items.PAINTING), null);
        PaintingPickerScreen screen = assertInstanceOf(PaintingPickerScreen.class, mc.currentScreen);
        // Down steps to the next art and up to the previous: Kebab, Lake, Tower, Field, Tower, Lake.
        for (int notches : new int[]{-1, -1, -1, 1, 1}) {
            TestClient.scroll(5, 5, notches);
            mc.worldRenderer.updateCameraAndRender(0.0F);
        }
        int scale = screen.getScale(screen.width, screen.height);
        int x = screen.width / 2 - 32 * scale;
        int y = screen.height / 2 - ArtType.Lake.sizeY * scale / 2;
        TestClient.click(x + 1, y + 1, 0);
        mc.runTick();
        assertEquals(ArtType.Lake, mc.thePlayer.getSelectedArt());
        assertNull(mc.currentScreen);
    }

    @Test
    void popupReturnsStatusAndText() throws Exception {
        mc = TestClient.get();
        Screen parent = new MainMenuScreen();
        mc.displayScreen(parent);
        Map<String, Object> got = new HashMap<>();
        PopupScreen popup = new PopupBuilder(parent, 200)
            .withLabel("gui.popup.title")
            .withTextField("name", "ab")
            .withButtonGroup("buttons", new String[]{"gui.ok", "gui.cancel"}, new int[]{5, 6}, new boolean[]{true, true})
            .withMessageBox("message", 30, "text", 20)
            .withOnCloseListener((status, results) -> {
                got.putAll(results);
                got.put("status", status);
            })
            .build();
        mc.displayScreen(popup);
        TestClient.key(GLFW.GLFW_KEY_C, 'c');
        TestClient.key(GLFW.GLFW_KEY_D, 'd');
        TestClient.key(GLFW.GLFW_KEY_BACKSPACE, (char) 0);
        mc.runTick();
        mc.worldRenderer.updateCameraAndRender(0.0F);
        // The button group follows the 12 px label and the 20 px field; the second button is right of centre.
        int y = popup.height / 2 - (8 + 12 + 4 + 20 + 4 + 20 + 4 + 30 + 8) / 2 + 8 + 12 + 4 + 20 + 4 + 10;
        TestClient.click(popup.width / 2 + 20, y, 0);
        mc.runTick();
        assertEquals(6, got.get("status"));
        assertEquals("abc", got.get("name"));
        assertFalse(got.containsKey("buttons"));
        assertEquals(parent, mc.currentScreen);

        // Four items in a list two rows high, the first selected: a notch of the wheel scrolls it
        // 1/12 of its 40 px range, so a click 2 px above its bottom edge picks the third item.
        PopupScreen list = new PopupBuilder(parent, 200)
            .withList("list", 42, new String[]{"a", "b", "c", "d"}, null, 0, true)
            .withOnCloseListener((status, results) -> got.putAll(results))
            .build();
        mc.displayScreen(list);
        int top = list.height / 2 - 29 + 8;
        TestClient.scroll(list.width / 2, top + 20, -1);
        mc.worldRenderer.updateCameraAndRender(0.0F);
        TestClient.click(list.width / 2, top + 39, 0);
        mc.runTick();
        assertEquals(2, got.get("list"));
    }

    @Test
    void flagPaintsCellsAndClears() throws Exception {
        enterWorld();
        use(new ItemStack(Items.FLAG), null);
        FlagEditorScreen screen = assertInstanceOf(FlagEditorScreen.class, mc.currentScreen);
        ButtonElement colour3 = screen.buttons.get(2);
        TestClient.click(colour3.xPosition + 1, colour3.yPosition + 1, 0);
        TestClient.click(screen.canvasX() + 5 * 4 + 1, screen.canvasY() + 2 * 4 + 3, 0);
        mc.runTick();
        // The cells are stored row by row: (5, 2) is 5 + 24 * 2, and only that one is painted.
        byte[] expected = new byte[24 * 16];
        expected[5 + 24 * 2] = 3;
        assertArrayEquals(expected, screen.pixels);

        ButtonElement clear = screen.buttons.get(screen.buttons.size() - 1);
        TestClient.click(clear.xPosition + 1, clear.yPosition + 1, 0);
        mc.runTick();
        assertArrayEquals(new byte[24 * 16], screen.pixels);
    }
}
