// Stand-in for the base game's checked exception for a malformed argument.
package net.minecraft.core.util;

public class HardIllegalArgumentException extends Exception {
    public HardIllegalArgumentException(String message) {
        super(message);
    }
}
