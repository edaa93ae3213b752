// Stand-in for the base game's popup close callback.
package net.minecraft.client.gui.popup;

import java.util.Map;

public interface PopupCloseListener {
    void onClosed(int statusCode, Map<String, ?> results);
}
