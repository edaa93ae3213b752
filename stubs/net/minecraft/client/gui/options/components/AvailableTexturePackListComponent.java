// Stand-in for the base game's options row for the list of available texture packs.
package net.minecraft.client.gui.options.components;

public class AvailableTexturePackListComponent implements OptionsComponent {
}
