// Stand-in for the base game's options row for the options search field.
package net.minecraft.client.gui.options.components;

public class SearchFieldComponent implements OptionsComponent {
}
