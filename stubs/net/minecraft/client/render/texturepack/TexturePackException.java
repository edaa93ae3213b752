// Stand-in for the base game's texture pack error.
package net.minecraft.client.render.texturepack;

public class TexturePackException extends RuntimeException {
    public TexturePackException(String message) {
        super(message);
    }

    public TexturePackException(String message, Exception cause) {
        super(message, cause);
    }
}
