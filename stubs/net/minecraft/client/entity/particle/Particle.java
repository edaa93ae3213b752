// Stand-in for the base game's particle: position, velocity, colour, size, age and lifetime; move() applies the velocity without collision; draws nothing.
package net.minecraft.client.entity.particle;

import java.util.Random;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

/**
 * Unlike the game's particle, tick here applies no gravity or drag, and getBrightness gives a
 * fixed 1.0 rather than the light at the particle's position.
 */
public class Particle extends Entity {
    protected final Random random = new Random();
    public IconCoordinate tex;
    public float rCol = 1.0F;
    public float gCol = 1.0F;
    public float bCol = 1.0F;
    public float size = 1.0F;
    public int age;
    public int lifetime;
    public boolean onGround;

    public Particle(World world, double x, double y, double z, double xd, double yd, double zd) {
        super(world);
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
        this.move(this.xd, this.yd, this.zd);
    }

    public void move(double xd, double yd, double zd) {
        this.x += xd;
        this.y += yd;
        this.z += zd;
    }

    public void remove() {
        this.removed = true;
    }

    public void render(Tessellator t, float alpha, double xo, double yo, double zo, float xx, float yy, float zz, float xya, float xza) {
    }

    public float getBrightness(float partialTick) {
        return 1.0F;
    }

    public int getLightmapCoord(float partialTick) {
        return 0;
    }

    public int getParticleTexture() {
        return 0;
    }
}
