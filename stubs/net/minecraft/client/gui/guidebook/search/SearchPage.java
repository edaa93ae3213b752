// Stand-in for the base game's guidebook search page: holds the shared search field.
package net.minecraft.client.gui.guidebook.search;

import net.minecraft.client.gui.TextFieldElement;

public class SearchPage {
    public static TextFieldElement searchField = new TextFieldElement(null, null, 0, 0, 0, 0, "", "");
}
