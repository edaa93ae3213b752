// Stand-in for the base game's online player profile: name and operator flag.
package net.minecraft.core.net;

public class PlayerProfile {
    public final String username;
    public boolean isOperator;

    public PlayerProfile(String username) {
        this.username = username;
    }
}
