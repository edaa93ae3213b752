// Stand-in for the base game's entity: position, rotation and world link; no movement or collision.
package net.minecraft.core.entity;

import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;

/**
 * In the game an entity moves when ticked and isInWall checks the blocks at its head. Here tick
 * and resetPos do nothing, and isInWall always gives false.
 */
public class Entity {
    public World world;
    public int id;
    public double x;
    public double y;
    public double z;
    public double xo;
    public double yo;
    public double zo;
    public double xd;
    public double yd;
    public double zd;
    public float xRot;
    public float yRot;
    public float xRotO;
    public float yRotO;
    public float heightOffset;
    public float entityBrightness;
    public AABB bb = new AABB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    public boolean removed;
    public boolean noPhysics;
    public int dimension;

    public Entity(World world) {
        this.world = world;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.yRotO = yRot;
        this.xRotO = xRot;
    }

    public void resetPos() {
    }

    public boolean isAlive() {
        return !this.removed;
    }

    public boolean isInWall() {
        return false;
    }

    public void tick() {
    }
}
