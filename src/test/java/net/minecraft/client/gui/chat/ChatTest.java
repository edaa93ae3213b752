/*
 * Drives the client with keys, clicks and ticks to check chat editing and history, the multiplayer
 * sleep screen's leave-bed command, and the main menu's multiplayer login through the terrain
 * screen. Each test takes the shared client from TestClient. The AfterEach method drops any world
 * and shows the menu, so every test starts from the same state.
 */
package net.minecraft.client.gui.chat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.entity.player.MultiplayerLocalPlayer;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.DownloadTerrainScreen;
import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.core.net.packet.KeepAlivePacket;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PlayerCommandPacket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Chat and commands, sleeping in multiplayer, downloading terrain. */
class ChatTest {
    private Minecraft mc;

    /**
     * Runs a tick after the key so the assertion that follows sees it handled. Plain
     * TestClient.key calls are used where several keys go in before a single tick.
     */
    private void key(int glfwKey, char c) {
        TestClient.key(glfwKey, c);
        mc.runTick();
    }

    /**
     * The login is handled before the position, which places the player at 0.5, 70, 0.5.
     */
    private void login(ClientPacketHandler handler) {
        handler.handleLogin();
        handler.handlePosition(0.5, 70.0, 0.5);
    }

    @AfterEach
    void leave() {
        // With no world, displayScreen(null) gives the main menu, as the game leaves it.
        mc.changeWorld(null);
        mc.displayScreen(null);
    }

    @Test
    void chatTypesEditsSendsWalksHistoryAndInsertsEmotes() throws Exception {
        mc = TestClient.get();
        mc.startWorld("chat-test", "chat-test", 1L);
        mc.displayScreen(null);
        List<String> hud = mc.ingameHud.chatMessages;
        int sent = hud.size();

        key(GLFW.GLFW_KEY_T, 't');
        ChatScreen chat = assertInstanceOf(ChatScreen.class, mc.currentScreen);
        assertEquals("", chat.getText());
        for (char c : "hix".toCharArray()) {
            // GLFW letter codes run in alphabet order, so the key for c is KEY_A + (c - 'a').
            // Typing hix, then Backspace and Left, leaves h|i, and '!' then gives h!i.
            TestClient.key(GLFW.GLFW_KEY_A + c - 'a', c);
        }
        TestClient.key(GLFW.GLFW_KEY_BACKSPACE, (char) 0);
        TestClient.key(GLFW.GLFW_KEY_LEFT, (char) 0);
        TestClient.key(GLFW.GLFW_KEY_1, '!');
        key(GLFW.GLFW_KEY_ENTER, (char) 0);
        assertNull(mc.currentScreen);
        assertEquals(sent + 1, hud.size());
        assertEquals("h!i", hud.get(hud.size() - 1));

        key(GLFW.GLFW_KEY_T, 't');
        // Up recalls the last sent line with the caret at its end, which is why the emote below is
        // appended after h!i.
        key(GLFW.GLFW_KEY_UP, (char) 0);
        chat = (ChatScreen) mc.currentScreen;
        assertEquals("h!i", chat.getText());
        // The emote button, then the picker's first cell (5 x 2 cells of 16 above the bar).
        TestClient.click(8, chat.height - 8, 0);
        TestClient.click(10, chat.height - 48 + 8, 0);
        mc.runTick();
        assertEquals("h!i\u263a", chat.getText());
        key(GLFW.GLFW_KEY_ESCAPE, (char) 0);
        assertNull(mc.currentScreen);

        key(GLFW.GLFW_KEY_SLASH, '/');
        assertEquals("/", assertInstanceOf(ChatScreen.class, mc.currentScreen).getText());
        key(GLFW.GLFW_KEY_ESCAPE, (char) 0);

        // An empty line sends nothing but closes the chat.
        key(GLFW.GLFW_KEY_T, 't');
        key(GLFW.GLFW_KEY_ENTER, (char) 0);
        assertNull(mc.currentScreen);
        // The HUD and the message history each still hold one entry, so the empty line was neither
        // shown nor stored.
        assertEquals(sent + 1, hud.size());
        assertEquals(1, mc.thePlayer.messageHistory.size());
    }

    @Test
    void sleepingInMultiplayerOpensSleepScreenWhoseLeaveBedQueuesCommand3() throws Exception {
        mc = TestClient.get();
        ClientPacketHandler handler = new ClientPacketHandler(mc);
        login(handler);
        // Setting the flag is enough: the next tick opens the multiplayer sleep screen.
        mc.thePlayer.sleeping = true;
        mc.runTick();
        SleepScreenMP screen = assertInstanceOf(SleepScreenMP.class, mc.currentScreen);

        ButtonElement leave = screen.buttons.stream().filter(b -> b.id == 1).findFirst().orElseThrow();
        TestClient.click(leave.xPosition + 5, leave.yPosition + 5, 0);
        mc.runTick();
        Packet last = handler.sentPackets.get(handler.sentPackets.size() - 1);
        PlayerCommandPacket command = assertInstanceOf(PlayerCommandPacket.class, last);
        assertEquals(3, command.command);
        assertEquals(mc.thePlayer.id, command.entityId);

        // Once the player no longer sleeps, a tick closes the screen with no further input.
        mc.thePlayer.sleeping = false;
        mc.runTick();
        assertNull(mc.currentScreen);
    }

    @Test
    void multiplayerButtonLogsInThroughTheTerrainScreenWithKeepAlives() throws Exception {
        mc = TestClient.get();
        // Saved here and put back in finally, so later tests keep a controller even if an
        // assertion fails.
        PlayerController controller = mc.playerController;
        // A client that has been in no world yet has no player controller.
        mc.playerController = null;
        try {
            mc.displayScreen(null);
            ButtonElement multiplayer = mc.currentScreen.buttons.stream().filter(b -> b.id == 2).findFirst().orElseThrow();
            TestClient.click(multiplayer.xPosition + 2, multiplayer.yPosition + 2, 0);
            // The click opens the connecting screen, whose tick in the same game tick logs in.
            mc.runTick();
            assertInstanceOf(DownloadTerrainScreen.class, mc.currentScreen);
            ClientPacketHandler handler = assertInstanceOf(MultiplayerLocalPlayer.class, mc.thePlayer).sendQueue;
            assertTrue(mc.isMultiplayerWorld());

            // The keep-alive count is tick / 20, so ticks 1 to 19 send none, tick 20 sends the
            // first and tick 40 the second. The terrain screen stays up until tick 40 ends.
            for (int tick = 1; tick <= 40; tick++) {
                assertInstanceOf(DownloadTerrainScreen.class, mc.currentScreen);
                mc.runTick();
                assertEquals(tick / 20, handler.sentPackets.stream().filter(p -> p instanceof KeepAlivePacket).count());
            }
            assertNull(mc.currentScreen);
            assertEquals(64.0, mc.thePlayer.y);
        } finally {
            mc.playerController = controller;
        }
    }
}
