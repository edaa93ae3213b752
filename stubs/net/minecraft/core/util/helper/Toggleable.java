// Stand-in for the base game's interface for values that step to their next state.
package net.minecraft.core.util.helper;

public interface Toggleable {
    void toggle();
}
