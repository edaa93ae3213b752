/*
 * Positions a HUD component so that one of its anchor points sits on an anchor point of a parent
 * component. The parent's own position comes from its layout, so chains of snapped components
 * resolve recursively. With no parent, the parent anchor's stored fractions place the point on the
 * screen itself, plus screen padding. The parent is saved by key and looked up again by key when
 * settings are loaded.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;

public class SnapLayout extends Layout {

	private HudComponent parent;
	private ComponentAnchor parentAnchor;
	private ComponentAnchor anchor;

	public SnapLayout(HudComponent parent, ComponentAnchor parentAnchor,
			ComponentAnchor anchor) {
		this.parent = parent;
		this.parentAnchor = parentAnchor;
		this.anchor = anchor;
	}

	public HudComponent getParent() {
		return this.parent;
	}
	
	public ComponentAnchor getParentAnchor() {
		return this.parentAnchor;
	}
	
	public ComponentAnchor getAnchor() {
		return this.anchor;
	}

	public void setParent(HudComponent parent) {
		this.parent = parent;
	}
	
	public void setParentAnchor(ComponentAnchor parentAnchor) {
		this.parentAnchor = parentAnchor;
	}
	
	public void setAnchor(ComponentAnchor anchor) {
		this.anchor = anchor;
	}
	
	@Override
	public int getComponentX(Minecraft mc, HudComponent component, int xSizeScreen) {
		if (this.parent == null) {
			int sp = (int)(mc.gameSettings.screenPadding.value * mc.resolution.getScaledWidthScreenCoords() / 8F);
			return ((int)(xSizeScreen * parentAnchor.xPosition)) - component.getAnchorX(this.anchor) + sp;
		}
		// The parent's computed x plus the parent's anchor offset gives the snap point, and
		// subtracting this component's anchor offset aligns it. Example: a parent at 100 with
		// anchor offset 40, and an own offset of 0, give 140.
		return this.parent.getLayout().getComponentX(mc, this.parent, xSizeScreen)
				- component.getAnchorX(this.anchor) + this.parent.getAnchorX(this.parentAnchor);
	}

	@Override
	public int getComponentY(Minecraft mc, HudComponent component, int ySizeScreen) {
		if (this.parent == null) {
			int sp = (int)(mc.gameSettings.screenPadding.value * mc.resolution.getScaledHeightScreenCoords() / 8F);
			return ((int)(ySizeScreen * parentAnchor.yPosition)) - component.getAnchorY(this.anchor) + sp;
		}
		return this.parent.getLayout().getComponentY(mc, this.parent, ySizeScreen)
				- component.getAnchorY(this.anchor) + this.parent.getAnchorY(this.parentAnchor);
	}

	@Override
	public Layout copy() {
		// The parent component is shared by reference, not duplicated.
		return new SnapLayout(parent, parentAnchor, anchor);
	}

	@Override
	public String toSettingsString() {
		return (this.parent == null ? "null" : this.parent.getKey()) + "," + this.parentAnchor.name() + "," + this.anchor.name();
	}

	@Override
	public void fromSettingsString(String s) {
		String[] parts = s.split(",");

		// The literal "null" mirrors what toSettingsString writes when there is no parent.
		if (parts[0].equals("null")) {
			this.parent = null;
		} else {
			this.parent = HudComponents.INSTANCE.getComponent(parts[0]);
		}
		this.parentAnchor = ComponentAnchor.valueOf(parts[1]);
		this.anchor = ComponentAnchor.valueOf(parts[2]);
	}

}
