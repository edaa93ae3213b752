// Stand-in for the base game's options row for the difficulty setting.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.EnumOption;
import net.minecraft.core.enums.Difficulty;

public class DifficultyOptionComponent implements OptionsComponent {
    public final EnumOption<Difficulty> option;

    public DifficultyOptionComponent(EnumOption<Difficulty> option) {
        this.option = option;
    }
}
