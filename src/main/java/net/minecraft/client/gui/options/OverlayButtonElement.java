/*
 * A button that registers itself as its own listener. Each click toggles the option and copies the
 * option's display string into the label, so the text follows the option's state.
 */
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.Option;
import net.minecraft.core.util.helper.Listener;
import net.minecraft.core.util.helper.Toggleable;

public class OverlayButtonElement<E extends Option<?> & Toggleable> extends ButtonElement implements Listener<ButtonElement> {
	public final GameSettings settings;
	public final E option;
	
	public OverlayButtonElement(GameSettings settings, E option) {
		// The id, position and size are zero and the text is null. The updateString call below
		// sets the label straight away.
		super(0, 0, 0, 0, 0, null);
		this.settings = settings;
		this.option = option;
		this.setListener(this);
		this.updateString();
	}

	@Override
	public void listen(ButtonElement e) {
		this.option.toggle();
		this.updateString();
	}
	
	public void updateString() {
		this.displayString = this.option.getDisplayString();
	}
}
