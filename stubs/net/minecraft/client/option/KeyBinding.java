// Stand-in for the base game's key binding: an id plus a keyboard key code or mouse button; registers itself in GameSettings.keys.
package net.minecraft.client.option;

import net.minecraft.client.input.InputDevice;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class KeyBinding {
    private final String id;
    // A null device means unbound.
    private InputDevice device;
    private int keyCode;

    public KeyBinding(String id) {
        this.id = id;
        // One entry per id: a newer GameSettings replaces the bindings of an earlier one.
        for (int i = 0; i < GameSettings.keys.size(); i++) {
            if (GameSettings.keys.get(i).id.equals(id)) {
                GameSettings.keys.set(i, this);
                return;
            }
        }
        GameSettings.keys.add(this);
    }

    public KeyBinding setDefault(InputDevice device, int keyCode) {
        this.bind(device, keyCode);
        return this;
    }

    public void bind(InputDevice device, int keyCode) {
        this.device = device;
        this.keyCode = keyCode;
    }

    public String getId() {
        return this.id;
    }

    public boolean isBound() {
        return this.device != null;
    }

    public String getKeyName() {
        if (this.device == InputDevice.keyboard) {
            String name = Keyboard.getKeyName(this.keyCode);
            return name != null ? name : "KEY " + this.keyCode;
        }
        if (this.device == InputDevice.mouse) {
            return "MOUSE " + (this.keyCode + 1);
        }
        return "NONE";
    }

    // Also true while the current keyboard event is this key's press, so a press that was released
    // before the tick reads its event still counts.
    public boolean isPressed() {
        if (this.device == InputDevice.keyboard) {
            return Keyboard.isKeyDown(this.keyCode) || this.isPressEvent();
        }
        if (this.device == InputDevice.mouse) {
            return Mouse.isButtonDown(this.keyCode);
        }
        return false;
    }

    // True when the current keyboard event is a press of this binding.
    public boolean isPressEvent() {
        return this.isPressEvent(InputDevice.keyboard);
    }

    // True when the current event of the given device is a press of this binding.
    public boolean isPressEvent(InputDevice device) {
        return this.isEvent(device, true);
    }

    public boolean isReleaseEvent() {
        return this.isReleaseEvent(InputDevice.keyboard);
    }

    public boolean isReleaseEvent(InputDevice device) {
        return this.isEvent(device, false);
    }

    private boolean isEvent(InputDevice device, boolean pressed) {
        if (device != this.device) {
            return false;
        }
        if (device == InputDevice.keyboard) {
            return Keyboard.getEventKey() == this.keyCode && Keyboard.getEventKeyState() == pressed;
        }
        return Mouse.getEventButton() == this.keyCode && Mouse.getEventButtonState() == pressed;
    }

    // Written as device:code, e.g. keyboard:17 or mouse:0, or none when unbound.
    public String toOptionsString() {
        return this.device == null ? "none" : this.device.name() + ":" + this.keyCode;
    }

    public void fromOptionsString(String string) {
        String s = string.trim();
        if (s.equals("none")) {
            this.bind(null, 0);
            return;
        }
        int separator = s.indexOf(':');
        if (separator < 0) {
            throw new IllegalArgumentException("Bad key binding: " + string);
        }
        InputDevice device = InputDevice.valueOf(s.substring(0, separator));
        int code = Integer.parseInt(s.substring(separator + 1));
        this.bind(device, code);
    }
}
