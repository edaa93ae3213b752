// Stand-in for the base game's block faces, each on its axis; the id is the order below.
package net.minecraft.core.util.helper;

public enum Side {
    BOTTOM(Axis.Y),
    TOP(Axis.Y),
    NORTH(Axis.Z),
    SOUTH(Axis.Z),
    WEST(Axis.X),
    EAST(Axis.X);

    private final Axis axis;

    Side(Axis axis) {
        this.axis = axis;
    }

    public Axis getAxis() {
        return this.axis;
    }

    public int getId() {
        return ordinal();
    }

    public static Side getSideById(int id) {
        return values()[id];
    }
}
