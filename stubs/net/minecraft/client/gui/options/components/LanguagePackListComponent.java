// Stand-in for the base game's options row for the language pack list.
package net.minecraft.client.gui.options.components;

public class LanguagePackListComponent implements OptionsComponent {
}
