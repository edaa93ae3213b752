/*
 * Places a HUD component at a fixed position given as multiples of the screen size. The component
 * is aligned by one of its anchor points and shifted by the configured screen padding, and the
 * position round-trips through a comma-separated settings string.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;

public class AbsoluteLayout extends Layout {

	private float xPosition;
	private float yPosition;
	private ComponentAnchor anchor;


	public AbsoluteLayout(float xPosition, float yPosition, ComponentAnchor anchor){
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.anchor = anchor;
	}

	public float getXPosition(){
		return this.xPosition;
	}

	public float getYPosition(){
		return this.yPosition;
	}

	public ComponentAnchor getAnchor(){
		return this.anchor;
	}

	public void setXPosition(float xPosition){
		this.xPosition = xPosition;
	}

	public void setYPosition(float yPosition){
		this.yPosition = yPosition;
	}

	public void setAnchor(ComponentAnchor anchor){
		this.anchor = anchor;
	}

	@Override
	public int getComponentX(Minecraft mc, HudComponent component, int xSizeScreen) {
		// Padding is the screenPadding setting times the scaled width, divided by 8 and truncated.
		// The anchor offset is subtracted so that the chosen anchor, rather than the component's
		// origin, lands on the point. Example: xPosition 0.5, screen 320, anchor offset 10 and
		// padding 0 give 160 - 10 = 150.
		int sp = (int)(mc.gameSettings.screenPadding.value * mc.resolution.getScaledWidthScreenCoords() / 8F);
		return ((int)(this.xPosition * xSizeScreen)) - component.getAnchorX(this.anchor) + sp;
	}
	

	@Override
	public int getComponentY(Minecraft mc, HudComponent component, int ySizeScreen) {
		int sp = (int)(mc.gameSettings.screenPadding.value * mc.resolution.getScaledHeightScreenCoords() / 8F);
		return ((int)(this.yPosition * ySizeScreen)) - component.getAnchorY(this.anchor) + sp;
	}

	@Override
	public Layout copy(){
		return new AbsoluteLayout(xPosition, yPosition, anchor);
	}

	@Override
	public String toSettingsString(){
		// Produces "x,y,ANCHOR", the format that fromSettingsString parses.
		return this.xPosition + "," + this.yPosition + "," + this.anchor.name();
	}

	@Override
	public void fromSettingsString(String settings){
		// Expects at least three comma-separated parts; fewer parts, a non-numeric coordinate or
		// an unknown anchor name throws.
		String[] parts = settings.split(",");

		this.xPosition = Float.parseFloat(parts[0]);
		this.yPosition = Float.parseFloat(parts[1]);
		this.anchor = ComponentAnchor.valueOf(parts[2]);
	}

}
