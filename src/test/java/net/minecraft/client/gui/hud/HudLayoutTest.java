/*
 * Drives the HUD designer screen with simulated mouse drags and checks where the hotbar and health
 * bar end up. A drop away from edges gives an AbsoluteLayout. A drop near the screen corner, or
 * near another component's edge, gives a SnapLayout, and in the second case the hotbar is the
 * parent. The layouts are then written to options.txt and replaced by the default string.
 * Reloading the saved hudLayout value must restore them. The shared HudComponents singleton and
 * options file are reset in finally, so later tests see the default HUD.
 */
package net.minecraft.client.gui.hud;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.HudDesignerScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.hud.component.layout.AbsoluteLayout;
import net.minecraft.client.gui.hud.component.layout.SnapLayout;

import org.junit.jupiter.api.Test;

/** The HUD designer places components with Absolute and Snap layouts, which survive the hudLayout line. */
class HudLayoutTest {
    /** Drags a component, held 5 px inside its corner, so that its top-left corner lands at (x, y). */
    private static void move(Minecraft mc, HudComponent c, int x, int y) {
        Screen s = mc.currentScreen;
        TestClient.drag(c.getX(mc, s.width) + 5, c.getY(mc, s.height) + 5, x + 5, y + 5, 0);
        // The tick lets the designer handle the queued drag before the caller reads the layout.
        mc.runTick();
    }

    /**
     * Compares resolved screen positions instead of layout fields, so Absolute and Snap layouts
     * are checked the same way.
     */
    private static void assertAt(Minecraft mc, HudComponent c, int x, int y) {
        assertEquals(x, c.getX(mc, mc.currentScreen.width));
        assertEquals(y, c.getY(mc, mc.currentScreen.height));
    }

    @Test
    void designerPlacesAbsoluteAndSnapLayoutsThatSurviveTheOptionsFile() throws Exception {
        Minecraft mc = TestClient.get();
        Screen before = mc.currentScreen;
        // The starting layout string serves two purposes: it shows that a later load changes
        // positions, and it is restored in finally.
        String hud = HudComponents.INSTANCE.toSettingsString();
        HudComponent hotbar = HudComponents.INSTANCE.hotbar, health = HudComponents.INSTANCE.healthBar;
        try {
            mc.displayScreen(new HudDesignerScreen(before));
            int w = mc.currentScreen.width, h = mc.currentScreen.height;
            // The hotbar is 182 px wide and 22 px high, so by default it is centred at w/2 - 91 on
            // the bottom edge, with the health bar 9 px above it.
            assertAt(mc, hotbar, w / 2 - 91, h - 22);
            assertAt(mc, health, w / 2 - 91, h - 31);

            move(mc, health, 30, 60);
            assertInstanceOf(AbsoluteLayout.class, health.getLayout());
            assertAt(mc, health, 30, 60);

            // Dropped 2 px off the screen's top-right corner, it snaps there, with no parent.
            move(mc, hotbar, w - 182 - 2, 2);
            SnapLayout corner = assertInstanceOf(SnapLayout.class, hotbar.getLayout());
            assertNull(corner.getParent());
            assertEquals(ComponentAnchor.TOP_RIGHT, corner.getAnchor());
            // The snap takes up the 2 px gap: x = w - 182, y = 0.
            assertAt(mc, hotbar, w - 182, 0);

            // Dropped just under the hotbar's bottom-left corner, it snaps to the hotbar.
            move(mc, health, w - 182 + 1, 22 + 3);
            SnapLayout under = assertInstanceOf(SnapLayout.class, health.getLayout());
            assertSame(hotbar, under.getParent());
            assertEquals(ComponentAnchor.BOTTOM_LEFT, under.getParentAnchor());
            // The 1 px and 3 px offsets are absorbed, so the health bar sits at the hotbar's left
            // edge, flush with its bottom at y = 22.
            assertAt(mc, health, w - 182, 22);

            // options.txt is read raw so that the serialized hudLayout form itself is what gets
            // reloaded.
            mc.gameSettings.saveOptions();
            String line = Files.readAllLines(new File(mc.getMinecraftDir(), "options.txt").toPath()).stream()
                .filter(l -> l.startsWith("hudLayout:")).findFirst().orElseThrow();
            // Loading the default first moves the hotbar back to the bottom, so the next load must
            // be the thing that restores the snapped positions.
            HudComponents.INSTANCE.fromSettingsString(hud);
            assertAt(mc, hotbar, w / 2 - 91, h - 22);
            HudComponents.INSTANCE.fromSettingsString(line.substring("hudLayout:".length()));
            assertAt(mc, hotbar, w - 182, 0);
            assertAt(mc, health, w - 182, 22);

            // Dragging off the hotbar turns the health bar back into an absolute layout, whose
            // string form must also round-trip.
            move(mc, health, 30, 60);
            HudComponents.INSTANCE.fromSettingsString(HudComponents.INSTANCE.toSettingsString());
            assertAt(mc, health, 30, 60);
        } finally {
            HudComponents.INSTANCE.fromSettingsString(hud);
            mc.gameSettings.saveOptions();
            mc.displayScreen(before);
        }
    }
}
