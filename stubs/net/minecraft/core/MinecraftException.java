// Stand-in for the base game's exception that makes the client leave the world.
package net.minecraft.core;

public class MinecraftException extends RuntimeException {
    public MinecraftException() {
    }

    public MinecraftException(String message) {
        super(message);
    }
}
