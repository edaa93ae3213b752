// Stand-in for the base game's options search: a 20 px field row that takes the typed text, then, as its rows, every row of the registered pages whose label holds that text.
package net.minecraft.client.gui.options.components;

import java.util.Locale;

import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPageRegistry;

import org.lwjgl.input.Keyboard;

public class SearchFieldComponent extends OptionsCategory {
    public String text = "";

    public SearchFieldComponent() {
        super("gui.options.page.search.title");
    }

    @Override
    public void onKeyPress(int keyCode, char character) {
        if (keyCode == Keyboard.KEY_BACK && !this.text.isEmpty()) {
            this.text = this.text.substring(0, this.text.length() - 1);
        } else if (character >= ' ') {
            this.text += character;
        } else {
            return;
        }
        this.components.clear();
        if (!this.text.isBlank()) {
            for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) {
                for (OptionsComponent component : page.getComponents()) {
                    this.collect(component, this.text.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
    }

    private void collect(OptionsComponent component, String query) {
        if (component instanceof SearchFieldComponent) {
            return;
        }
        if (component instanceof OptionsCategory) {
            for (OptionsComponent child : ((OptionsCategory) component).components) {
                this.collect(child, query);
            }
            return;
        }
        String label = component.getSearchLabel();
        if (label != null && label.toLowerCase(Locale.ROOT).contains(query)) {
            this.components.add(component);
        }
    }
}
