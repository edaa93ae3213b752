/*
 * Base for renderers that draw one kind of block entity at a position given by x, y and z;
 * subclasses implement doRender, and the dispatcher set on them supplies texture binding and the
 * font.
 */
package net.minecraft.client.render.blockentity;

import net.minecraft.client.render.BlockEntityRenderDispatcher;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

public abstract class BlockEntityRenderer<T extends BlockEntity> {
	protected BlockEntityRenderDispatcher renderDispatcher;

	public abstract void doRender(Tessellator tessellator, T blockEntity, double x, double y, double z, float renderPartialTicks);

	/**
	 * Needs setRenderDispatcher to have run first, since with no dispatcher set both this and
	 * getFont fail with a null reference.
	 */
	protected void loadTexture(String path) {
		TextureManager textureManager = renderDispatcher.textureManager;
		textureManager.bindTexture(textureManager.loadTexture(path));
	}

	public void setRenderDispatcher(BlockEntityRenderDispatcher dispatcher) {
		renderDispatcher = dispatcher;
	}

	public void onWorldChanged(World world) {
	}

	public Font getFont() {
		return renderDispatcher.getFont();
	}
}
