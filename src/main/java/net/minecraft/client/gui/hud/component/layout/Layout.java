/*
 * Abstract placement strategy for HUD components: subclasses compute a component's screen
 * coordinates, copy themselves, and save and restore their state as a settings string.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.HudComponent;

public abstract class Layout {
	
	public abstract int getComponentX(Minecraft mc, HudComponent component, int xSizeScreen);
	public abstract int getComponentY(Minecraft mc, HudComponent component, int ySizeScreen);

	public abstract Layout copy();

	public abstract String toSettingsString();

	public abstract void fromSettingsString(String s);
}
