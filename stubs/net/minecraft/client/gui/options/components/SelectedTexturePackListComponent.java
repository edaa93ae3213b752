// Stand-in for the base game's options row for the list of selected texture packs.
package net.minecraft.client.gui.options.components;

public class SelectedTexturePackListComponent implements OptionsComponent {
}
