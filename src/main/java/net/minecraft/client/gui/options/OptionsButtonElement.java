/*
 * A button that can carry an Option for the screen that owns it to read back through getOption.
 * Constructors given no option store null, and those given no size use 150 by 20.
 */
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.option.Option;

public class OptionsButtonElement extends ButtonElement {
    private final Option<?> option;

    /**
     * This goes through the option constructor with a null option, so it also gets the 150 by 20
     * size.
     */
    public OptionsButtonElement(int id, int xPosition, int yPosition, String text) {
        this(id, xPosition, yPosition, null, text);
    }

    public OptionsButtonElement(int id, int xPosition, int yPosition, int width, int height, String text) {
        super(id, xPosition, yPosition, width, height, text);
        this.option = null;
    }

    public OptionsButtonElement(int id, int xPosition, int yPosition, Option<?> option, String text) {
        this(id, xPosition, yPosition, 150, 20, option, text);
    }

    public OptionsButtonElement(int id, int xPosition, int yPosition, int width, int height, Option<?> option, String text) {
        super(id, xPosition, yPosition, width, height, text);
        this.option = option;
    }

    public Option<?> getOption() {
        return this.option;
    }
}
