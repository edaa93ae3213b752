package net.minecraft.client.gui.popup;

/**
 * The base of everything shown in a popup. Width is fixed at construction. Output, where any,
 * comes from InteractivePopupComponent.
 */
public abstract class PopupComponent {
	/**
	 * The parent popup that this component is in. Is set to null as it must later be set when the popup is built, once the parent popup has been constructed.
	 */
	private PopupScreen parent = null;

	private final int width;

	public PopupComponent(int width) {
		this.width = width;
	}

	/**
	 * Sets this component's parent popup
	 * @param parent The parent PopupScreen
	 */
	public void setParent(PopupScreen parent) {
		this.parent = parent;
	}

	public PopupScreen getParent() {
		return this.parent;
	}

	/**
	 * Gets the width, in px, of this component.
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Gets the height, in px, of this component.
	 */
	public abstract int getHeight();

	/**
	 * Renders this component at the given position
	 * @param x The top left corner x coordinate to render this component at
	 * @param y The top left corner y coordinate to render this component at
	 * @param mouseX The raw x coordinate of the mouse
	 * @param mouseY The raw y coordinate of the mouse
	 */
	public abstract void render(int x, int y, int mouseX, int mouseY);

	/**
	 * Allows a component to register mouse clicks.
	 * @param x The raw x coordinate of the mouse
	 * @param y The raw y coordinate of the mouse
	 * @param button The button clicked as an LWJGL button code
	 */
	public void onClick(int x, int y, int button) {}

	/**
	 * Allows a component to register mouse moved or up.
	 * @param x The raw x coordinate of the mouse
	 * @param y The raw y coordinate of the mouse
	 * @param button The button moved or released as an LWJGL mouse event
	 */
	public void mouseMovedOrUp(int x, int y, int button) {}

	/**
	 * Allows a component to handle key presses.
	 * @param keyCode The key that was pressed.
	 * @param character The LWJGL event character.
	 */
	public void onKeyDown(int keyCode, char character) {}

	/**
	 * Allows a component to handle ticks.
	 */
	public void tick() {}
}
