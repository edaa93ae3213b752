// Stand-in for the base game's gamemodes: four fixed modes with a flight flag.
package net.minecraft.core.player.gamemode;

public class Gamemode {
    public static final Gamemode survival = new Gamemode(0, false);
    public static final Gamemode creative = new Gamemode(1, true);
    public static final Gamemode hardcore = new Gamemode(2, false);
    public static final Gamemode spectator = new Gamemode(3, true);

    public final int id;
    private final boolean canPlayerFly;

    public Gamemode(int id, boolean canPlayerFly) {
        this.id = id;
        this.canPlayerFly = canPlayerFly;
    }

    public boolean canPlayerFly() {
        return this.canPlayerFly;
    }

    // Creative alone keeps the blocks it places.
    public boolean consumeBlocks() {
        return this != creative;
    }
}
