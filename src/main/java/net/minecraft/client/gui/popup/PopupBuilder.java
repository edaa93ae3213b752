package net.minecraft.client.gui.popup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.collection.Pair;

/**
 * Collects popup settings and components. Components are laid out top to bottom in the order they
 * are added.
 */
public class PopupBuilder {
	private final Screen parent;
	private final int width;
	/**
	 * A null status code means the popup does not close on that event.
	 */
	private Integer statusCodeOnEsc = null;
	private Integer statusCodeOnEnter = null;
	private Integer statusCodeOnClickOut = null;
	private final List<PopupComponent> components = new ArrayList<>();
	/**
	 * Only components keyed here report output to close listeners; labels never do. A repeated key
	 * leaves one unspecified output in the results.
	 */
	private final Map<PopupComponent, String> componentKeyMap = new HashMap<>();
	private final List<PopupCloseListener> onCloseListeners = new ArrayList<>();
	private Pair<Integer, Integer> backgroundColor = null;

	public PopupBuilder(Screen parent, int width) {
		this.parent = parent;
		this.width = width;
	}

	public PopupScreen build() {
		// The builder's own lists and map are handed to the popup as they are. Later builder calls
		// change that popup, and a second build shares the same components.
		PopupScreen popup = new PopupScreen(this.parent, this.width, this.getHeight(), this.statusCodeOnEsc, this.statusCodeOnEnter, this.statusCodeOnClickOut, this.components, this.componentKeyMap, this.onCloseListeners, this.backgroundColor);
		for (PopupComponent component : this.components) {
			// The parent can only be set once the popup exists. Components need it to close the
			// popup.
			component.setParent(popup);
		}
		return popup;
	}

	private int getHeight() {
		// Example: components of 12 and 20 px give 8 + 16 + 24 - 4 + 8 = 52. With no components
		// the result is 8 - 4 + 8 = 12.
		int accY = PopupScreen.VERTICAL_MARGIN;
		for (PopupComponent component : this.components) {
			accY += component.getHeight() + PopupScreen.COMPONENT_GAP;
		}
		// Removes the gap added after the last component.
		accY -= PopupScreen.COMPONENT_GAP;
		accY += PopupScreen.VERTICAL_MARGIN;
		return accY;
	}

	public PopupBuilder closeOnEsc(int statusCode) {
		this.statusCodeOnEsc = statusCode;
		return this;
	}

	public PopupBuilder closeOnEnter(int statusCode) {
		this.statusCodeOnEnter = statusCode;
		return this;
	}

	public PopupBuilder closeOnClickOut(int statusCode) {
		this.statusCodeOnClickOut = statusCode;
		return this;
	}

	/**
	 * Adds a label component to the popup, that is used as literal text and not a i18n translation key.
	 * @param text The text to put
	 * @param color The color to make the text, in ARGB format
	 */
	public PopupBuilder withLabelLiteral(String text, int color) {

		// Labels get the full popup width; LabelComponent offsets for the margin itself. Every
		// other component gets width - 16, leaving the 8 px margin on each side.
		PopupComponent component = new LabelComponent(this.width, text, color);
		this.components.add(component);
		return this;
	}

	public PopupBuilder withLabelLiteral(String text) {
		// Opaque white.
		return this.withLabelLiteral(text, 0xffffffff);
	}

	/**
	 * Adds a label component to the popup.
	 * @param translationKey The vanilla translation key to use for the label. Must not be formatted.
	 * @param color The color to make the label, in ARGB format.
	 */
	public PopupBuilder withLabel(String translationKey, int color) {
		return this.withLabelLiteral(I18n.getInstance().translateKey(translationKey), color);
	}

	/**
	 * Adds a label component to the popup.
	 * @param translationKey The vanilla translation key to use for the label. Must not be formatted.
	 */
	public PopupBuilder withLabel(String translationKey) {
		return this.withLabel(translationKey, 0xffffffff);
	}

	/**
	 * Adds a text input field to the popup.
	 * @param key The key to be used to identify the contents of the text field in the PopupCloseListener#onClosed() method.
	 * @param defaultText The default text to put in the text field.
	 */
	public PopupBuilder withTextField(String key, String defaultText) {
		// An empty placeholder string is passed when no placeholder key is given.
		PopupComponent component = new TextInputComponent(this.width - 16, defaultText, "");
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Adds a text input field to the popup.
	 * @param key The key to be used to identify the contents of the text field in the PopupCloseListener#onClosed() method.
	 * @param defaultText The default text to put in the text field.
	 * @param placeholderTranslationKey The vanilla translation key to use for the text field placeholder. Must not be formatted.
	 */
	public PopupBuilder withTextField(String key, String defaultText, String placeholderTranslationKey) {
		PopupComponent component = new TextInputComponent(this.width - 16, defaultText, I18n.getInstance().translateKey(placeholderTranslationKey));
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Adds a group of buttons to the popup.
	 * @param key The key to use for the PopupCloseListener#onClosed() method.
	 * @param buttonTranslationKeys The vanilla translation keys to use for the button labels. Must not be formatted. Used to get the button labels from the translation map.
	 * @param buttonStatusCodes The status codes to use for each button. Each button will close the popup with their respective status code when clicked.
	 */
	public PopupBuilder withButtonGroup(String key, String[] buttonTranslationKeys, int[] buttonStatusCodes) {

		// Labels are translated once, here at build time.
		String[] buttonLabels = new String[buttonTranslationKeys.length];
		for (int i = 0; i < buttonTranslationKeys.length; i++) {
			buttonLabels[i] = I18n.getInstance().translateKey(buttonTranslationKeys[i]);
		}

		boolean[] enabled = new boolean[buttonTranslationKeys.length];
		Arrays.fill(enabled, true);

		// buttonStatusCodes needs an entry for every translation key.
		PopupComponent component = new ButtonGroupComponent(this.width - 16, buttonLabels, buttonStatusCodes, enabled);
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Adds a group of buttons to the popup.
	 * @param key The key to use for the PopupCloseListener#onClosed() method.
	 * @param buttonTranslationKeys The vanilla translation keys to use for the button labels. Must not be formatted. Used to get the button labels from the translation map.
	 * @param buttonStatusCodes The status codes to use for each button. Each button will close the popup with their respective status code when clicked.
	 * @param enabled Whether each button is enabled or not. Each boolean in the array corresponds to the button at the same index.
	 */
	public PopupBuilder withButtonGroup(String key, String[] buttonTranslationKeys, int[] buttonStatusCodes, boolean[] enabled) {

		String[] buttonLabels = new String[buttonTranslationKeys.length];
		for (int i = 0; i < buttonTranslationKeys.length; i++) {
			buttonLabels[i] = I18n.getInstance().translateKey(buttonTranslationKeys[i]);
		}

		PopupComponent component = new ButtonGroupComponent(this.width - 16, buttonLabels, buttonStatusCodes, enabled);
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Adds a list of selectable buttons to the popup. Clicking a button will change its enabled state and update the selected item value in the output map.
	 * @param key The key to use for the PopupCloseListener#onClosed() method.
	 * @param height The height, in pixels, from the top of the component to the bottom.
	 * @param buttons The button labels to use for the buttons.
	 * @param buttonDescs Optional tooltips to add for the buttons. Use null if no tooltips are desired.
	 * @param selectedItem The initial selected item.
	 * @param closeOnItemSelected Whether the popup should close and continue when an item is selected.
	 */
	public PopupBuilder withList(String key, int height, String[] buttons, String[] buttonDescs, int selectedItem, boolean closeOnItemSelected) {

		// List labels and tooltips are used as given and are not translated.
		PopupComponent component = new ListComponent(this.width - 16, height, buttons, buttonDescs, selectedItem, closeOnItemSelected);
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Adds a read-only wrapping text box to the popup.
	 * @param key The key to use for the PopupCloseListener#onClosed() method
	 * @param height The height of the component, in px
	 * @param text The text to display
	 * @param chars The number of single space ascii characters to fit into the width of the text box.
	 * As characters of different widths require more or less space to fit, this value sets the max width that the string can take up, and any extra space on a row will be added to the right hand margin.
	 * Internally, this is used to calculate where to wrap text.
	 */
	public PopupBuilder withMessageBox(String key, int height, String text, int chars) {
		PopupComponent component = new MessageBoxComponent(this.width - 16, height, text, chars);
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Adds a button that the user can click to change the setting value.
	 * @param key The key to use for the PopupCloseListener#onClosed() method
	 * @param labelTranslationKey The vanilla translation key to use for the button label, formatted with the translated current value.
	 * @param defaultValue The initial value that the button should have, where 0 corresponds to the first element in valueTranslationKeys, 1 to the second, and so on.
	 * @param valueTranslationKeys The vanilla translation keys for the options of the button, which will be used in the order that they are in the array. Must not be formatted.
	 */
	public PopupBuilder withButton(String key, String labelTranslationKey, int defaultValue, String... valueTranslationKeys) {
		// ButtonComponent translates its label itself, again after every click.
		PopupComponent component = new ButtonComponent(this.width - 16, labelTranslationKey, valueTranslationKeys, defaultValue);
		this.components.add(component);
		this.componentKeyMap.put(component, key);
		return this;
	}

	/**
	 * Makes the popup use the provided background colour.
	 * @param topStartColour The colour that represents the top start colour, in ARGB format.
	 * @param bottomEndColour The colour that represents the bottom end colour, in ARGB format.
	 */
	public PopupBuilder withBackgroundColor(int topStartColour, int bottomEndColour) {
		// The first colour is the top of the gradient and the second the bottom.
		this.backgroundColor = Pair.of(topStartColour, bottomEndColour);
		return this;
	}

	/**
	 * Adds a PopupCloseListener to the popup, which is called when the popup closes
	 * @param listener The PopupCloseListener to add
	 */
	public PopupBuilder withOnCloseListener(PopupCloseListener listener) {
		// Listeners are called in the order they are added.
		this.onCloseListeners.add(listener);
		return this;
	}
}
