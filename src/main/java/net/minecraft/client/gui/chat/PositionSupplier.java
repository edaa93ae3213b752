/*
 * Computes a screen coordinate from a text field, its parent, the client and a parameter-following
 * flag.
 */
package net.minecraft.client.gui.chat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.text.ITextField;

@FunctionalInterface
public interface PositionSupplier<T extends Number> {
	T get(ITextField field, Gui parent, Minecraft mc, boolean withParameters);
}
