// Stand-in for the base game's HUD layout designer screen: the left button drags a HUD component; dropped with one of its anchor points within 4 px of an anchor point (the nearest pair wins) of another component or of the screen, it gets a SnapLayout there, else an AbsoluteLayout at its top-left corner. Done and Escape return to the parent; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.hud.component.layout.AbsoluteLayout;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.hud.component.layout.SnapLayout;

import org.lwjgl.input.Keyboard;

public class HudDesignerScreen extends Screen {
    private static final int SNAP_DISTANCE = 4;
    private HudComponent dragged;
    private int grabX;
    private int grabY;

    public HudDesignerScreen(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 2 - 10, "gui.hud_designer.button.done"));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        this.mc.displayScreen(this.getParentScreen());
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        if (eventKey == Keyboard.KEY_ESCAPE) {
            this.mc.displayScreen(this.getParentScreen());
        }
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        if (buttonNum != 0 || this.mc.currentScreen != this) {
            return;
        }
        for (HudComponent component : HudComponents.INSTANCE.getComponents()) {
            int x = component.getX(this.mc, this.width);
            int y = component.getY(this.mc, this.height);
            if (mx >= x && my >= y && mx < x + component.xSize && my < y + component.ySize) {
                this.dragged = component;
                this.grabX = mx - x;
                this.grabY = my - y;
                return;
            }
        }
    }

    // A move (-1) drags the component freely; the release places it, snapping where it can.
    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        super.mouseReleased(mx, my, buttonNum);
        if (this.dragged == null) {
            return;
        }
        this.dragged.setLayout(this.layoutAt(this.dragged, mx - this.grabX, my - this.grabY, buttonNum == 0));
        if (buttonNum == 0) {
            this.dragged = null;
        }
    }

    private Layout layoutAt(HudComponent component, int x, int y, boolean snap) {
        int sp = (int) (this.mc.gameSettings.screenPadding.value * this.width / 8.0F);
        int spY = (int) (this.mc.gameSettings.screenPadding.value * this.height / 8.0F);
        Layout nearest = null;
        int nearestDistance = SNAP_DISTANCE + 1;
        for (ComponentAnchor anchor : ComponentAnchor.values()) {
            int ax = x + component.getAnchorX(anchor);
            int ay = y + component.getAnchorY(anchor);
            for (HudComponent target : HudComponents.INSTANCE.getComponents()) {
                if (this.dependsOn(target, component)) {
                    continue;
                }
                int tx = target.getX(this.mc, this.width);
                int ty = target.getY(this.mc, this.height);
                for (ComponentAnchor targetAnchor : ComponentAnchor.values()) {
                    int distance = this.distance(ax, ay, tx + target.getAnchorX(targetAnchor), ty + target.getAnchorY(targetAnchor));
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearest = new SnapLayout(target, targetAnchor, anchor);
                    }
                }
            }
            for (ComponentAnchor screenAnchor : ComponentAnchor.values()) {
                int distance = this.distance(ax, ay, (int) (this.width * screenAnchor.xPosition) + sp, (int) (this.height * screenAnchor.yPosition) + spY);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = new SnapLayout(null, screenAnchor, anchor);
                }
            }
        }
        if (snap && nearest != null) {
            return nearest;
        }
        // Half a pixel in, so the fraction gives back the same whole pixel.
        return new AbsoluteLayout((x - sp + 0.5F) / this.width, (y - spY + 0.5F) / this.height, ComponentAnchor.TOP_LEFT);
    }

    // True when target is the component or is snapped to it through its parents.
    private boolean dependsOn(HudComponent target, HudComponent component) {
        for (HudComponent c = target; c != null; c = c.getLayout() instanceof SnapLayout ? ((SnapLayout) c.getLayout()).getParent() : null) {
            if (c == component) {
                return true;
            }
        }
        return false;
    }

    private int distance(int x1, int y1, int x2, int y2) {
        return Math.max(Math.abs(x1 - x2), Math.abs(y1 - y2));
    }
}
