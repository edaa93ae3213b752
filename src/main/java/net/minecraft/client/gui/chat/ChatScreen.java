/*
 * Chat input screen: edits one line of text, walks back through sent messages, shows command
 * suggestions and an emote picker, and sends the trimmed text on Enter. Keys and clicks are
 * offered first to the suggestions, then to history or the picker, and any key left unhandled
 * reaches the text editor. Ticks consume the mouse wheel and route it either to the picker or to
 * the chat scroll. init must run before tick, render or a click, since it builds the picker and
 * the suggestions element.
 */
package net.minecraft.client.gui.chat;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class ChatScreen extends Screen implements ITextField {
	protected String message;
	/**
	 * Steps back through messageHistory; 0 means the line being typed, stored in originalMessage
	 * when browsing starts.
	 */
	private int currentIndex = 0;
	private String originalMessage;
	private int updateCounter;
	private final TextFieldEditor editor;
	protected ChatEmotePickerElement emotePicker;
	protected boolean showEmotePicker = false;

	private ChatSuggestionsElement suggestionsElement;

	public ChatScreen() {
		this("");
	}

	public ChatScreen(String initialMessage) {
		this.message = initialMessage;
		this.updateCounter = 0;
		this.editor = new TextFieldEditor(this);

		// Asks for a position larger than any message under the 256-character limit, aiming the
		// cursor at the end of the text.
		editor.setCursor(10000);
	}

	@Override
	public void init() {
		Keyboard.enableRepeatEvents(true);

		// Rows needed for five columns, capped at four visible rows; extra emotes are reached by
		// scrolling.
		int emotePickerYCells = (int) MathHelper.clamp(Math.ceil(ChatEmotes.getEmotes().size() / 5.0), 0.0, 4.0);

		this.emotePicker = new ChatEmotePickerElement(mc, this, 5, emotePickerYCells);
		this.showEmotePicker = false;

		// Places the suggestions at x 16, moved to the default parameter position when following
		// parameters, and 14 px above the bottom of the scaled screen.
		suggestionsElement = new ChatSuggestionsElement(mc, editor, this, (parent, child, minecraft, followParameters) -> (16 + (followParameters ? suggestionsElement.getDefaultParameterPosition() - 1 : 0)), (parent, child, minecraft, followParameters) -> minecraft.resolution.getScaledHeightScreenCoords() - 14, ComponentAnchor.BOTTOM_LEFT);

		if (getText().startsWith("/"))
			suggestionsElement.updateSuggestions();
		else
			suggestionsElement.hidden = true;
	}

	@Override
	public void removed() {
		Keyboard.enableRepeatEvents(false);

		// Leaving chat resets the chat scroll so the HUD returns to the newest lines.
		mc.ingameHud.chatScroll = 0;
	}

	@Override
	public void tick() {
		updateCounter++;

		// The wheel delta is read once per tick and the same value goes to the suggestions below.
		int dWheel = Mouse.getDWheel();

		if (dWheel != 0) {
			if (showEmotePicker)
				emotePicker.scrollOffset((int) (-dWheel / 0.1F));
			else
				mc.ingameHud.chatScroll += dWheel;
		}
		if (suggestionsElement != null) {
			suggestionsElement.hidden = !getText().startsWith("/");
			suggestionsElement.updateScreen(dWheel);
		}

	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		boolean handled = false;

		if (eventKey == Keyboard.KEY_UP) {
			// While a suggestion is selected, Up cycles suggestions instead of browsing history.
			if (suggestionsElement != null && suggestionsElement.getCommandIndex() != -1) {
				suggestionsElement.cycleThroughSuggestions(-1);
				handled = true;
			}
			if (!handled && !mc.thePlayer.messageHistory.isEmpty()) {

				// Saves the unsent line on the first step back so that pressing Down past the
				// newest entry can restore it.
				if (currentIndex == 0)
					originalMessage = getText();

				if (currentIndex < mc.thePlayer.messageHistory.size()) {
					currentIndex++;
					setText(getMessage(currentIndex));
					editor.setCursor(10000);
				}

				editor.setCursor(10000);

				if (suggestionsElement != null)
					suggestionsElement.updateSuggestions();
				handled = true;
			}
		}

		if (eventKey == Keyboard.KEY_DOWN) {
			if (suggestionsElement != null && suggestionsElement.getCommandIndex() != -1) {
				suggestionsElement.cycleThroughSuggestions();
				handled = true;
			}
			if (!handled && currentIndex > 0) {
				// Stepping down to index 0 restores the saved line rather than reading history.
				if (currentIndex - 1 == 0) {
					currentIndex--;
					setText(originalMessage);
					editor.setCursor(10000);
				} else {
					currentIndex--;
					setText(getMessage(currentIndex));
					editor.setCursor(10000);
				}

				editor.setCursor(10000);

				if (suggestionsElement != null)
					suggestionsElement.updateSuggestions();
				handled = true;
			}
		}

		// Escape does not close the sleeping screen here; SleepScreenMP handles Escape itself.
		if (eventKey == Keyboard.KEY_ESCAPE && !(this instanceof SleepScreenMP)) {
			mc.displayScreen(null);
			handled = true;
		}

		if (eventKey == Keyboard.KEY_RETURN) {
			final String trimmedMessage = message.trim();

			// Blank or whitespace-only input closes the screen without sending anything.
			if (trimmedMessage.length() > 0) {
				mc.thePlayer.sendChatMessage(trimmedMessage);
			}

			mc.displayScreen(null);
			handled = true;
		}

		if (!handled)
			editor.handleInput(eventKey, eventCharacter);

		if (suggestionsElement != null) {
			// Every key reaches the suggestions, whether or not it was handled above.
			suggestionsElement.keyTyped(eventCharacter, eventKey);
		}
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		int emotePickerButtonColor = 0x80000000;
		int emotePickerTextColor = 0xE0E0E0;
		// Hover test for the 12 px emote button at the bottom-left, the same box that mouseClicked
		// uses.
		if (xm >= 2 && xm < 14 && ym >= this.height - 14 && ym < this.height - 2) {
			emotePickerButtonColor = 0x80FFFFFF;
			emotePickerTextColor = 0xFFFFFFA0;
		}

		drawRect(2, this.height - 14, 14, this.height - 2, emotePickerButtonColor);
		drawStringCentered(font, Character.toString('\u263a'), 8, this.height - 12, emotePickerTextColor);

		drawRect(16, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);

		font.drawStringWithShadow(suggestionsElement.getSuggestionPreview(), 16 + suggestionsElement.getDefaultParameterPosition(), mc.resolution.getScaledHeightScreenCoords() - 12, 0xFFFFFF);

		// Blinks the cursor: six ticks shown, six ticks hidden.
		boolean drawCursor = updateCounter / 6 % 2 == 0;

		int cursor = editor.getCursor();

		drawString(font, suggestionsElement.colorCodeText(message, true), 18, this.height - 12, 14737632);

		if (drawCursor) {

			int width = font.getStringWidth(message);

			// The cursor is placed after the text before it, or after the whole message when it is
			// at the end.
			if ((cursor < message.length())) {
				width = font.getStringWidth(message.substring(0, cursor));
			}

			drawString(font, "_", 18 + width, this.height - 12, 14737632);
		}

		if (showEmotePicker)
			emotePicker.draw(2, this.height - 16 - emotePicker.getHeight(), xm, ym);

		super.render(xm, ym, partialTick);

		if (suggestionsElement != null)
			suggestionsElement.drawScreen();
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);

		boolean handled = false;

		if (buttonNum == 0) {
			if (mx >= 2 && mx < 14 && my >= this.height - 14 && my < this.height - 2) {
				showEmotePicker = !showEmotePicker;
				handled = true;
			}
			if (!handled && showEmotePicker) {
				// Converts the click into the picker's local coordinates using the same origin
				// render draws it at.
				final Character c = emotePicker.click(mx - 2, my - (this.height - 16 - emotePicker.getHeight()));

				if (c != null) {
					editor.handleInput(0, c);

					// Holding Shift keeps the picker open so several emotes can be inserted in a
					// row.
					if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT))
						showEmotePicker = false;

					handled = true;
				}
			}
			if (!handled && suggestionsElement != null) {
				suggestionsElement.mouseClicked(mx, my, buttonNum);
			}
		}
	}

	@Override
	public void setText(String text) {
		this.message = text;
	}

	@Override
	public String getText() {
		return message;
	}

	@Override
	public int maxLength() {
		return 256;
	}

	private String getMessage(int currentIndex) {
		// Index 1 is the newest entry; with three entries, index 1 reads position 2 and index 3
		// reads position 0.
		return mc.thePlayer.messageHistory.get(mc.thePlayer.messageHistory.size() - currentIndex);
	}
}
