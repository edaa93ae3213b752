// Stand-in for the base game's error that ends the main loop quietly.
package net.minecraft.core;

public class MinecraftError extends Error {
    public MinecraftError() {
    }

    public MinecraftError(String message) {
        super(message);
    }
}
