// Stand-in for the base game's options row for the difficulty setting: a slider over the difficulties.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.EnumOption;
import net.minecraft.core.enums.Difficulty;

public class DifficultyOptionComponent extends ToggleableOptionComponent<EnumOption<Difficulty>> {
    public DifficultyOptionComponent(EnumOption<Difficulty> option) {
        super(option);
    }
}
