/*
 * Singleton registry mapping particle names to factories that build a particle from a world, a
 * position, a motion and an int data value. The private constructor registers every name once. An
 * unknown name falls back to BLANK, which returns null. Some factories also return null, for slime
 * chunks when the setting is off and for leaves with no block at the spot, so callers must treat
 * null as spawning nothing. Only the reddust, item and block entries read the data value.
 */
package net.minecraft.client.entity.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;
import net.minecraft.core.entity.animal.FireflyClusterMob;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.BlockParticleHelper;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public final class ParticleDispatcher extends Dispatcher<String, ParticleLambda> {
    /**
     * Built when the class loads, and the client instance is fetched during that construction.
     */
    private static final ParticleDispatcher INSTANCE = new ParticleDispatcher();
    /**
     * Default factory for unregistered names; it spawns nothing.
     */
    private static final ParticleLambda BLANK = (world, x, y, z, motionX, motionY, motionZ, data) -> null;

    public static ParticleDispatcher getInstance() {
        return INSTANCE;
    }

    public List<String> getParticleIds() {
        // A fresh list, so callers can change it without touching the registry.
        return new ArrayList<>(dispatches.keySet());
    }

    @Override
    protected ParticleLambda getDefault() {
        return BLANK;
    }

    private ParticleDispatcher() {
        // Captured by the footstep and slimechunk factories; the slime setting is read at each
        // spawn, not at registration.
        final Minecraft mc = Minecraft.getMinecraft(this);

        addDispatch("bubble", (world, x, y, z, motionX, motionY, motionZ, data) -> new BubbleParticle(world, x, y, z, motionX, motionY, motionZ, true));
        addDispatch("smoke", (world, x, y, z, motionX, motionY, motionZ, data) -> new SmokeParticle(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("note", (world, x, y, z, motionX, motionY, motionZ, data) -> new NoteParticle(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("portal", (world, x, y, z, motionX, motionY, motionZ, data) -> new PortalParticle(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("explode", (world, x, y, z, motionX, motionY, motionZ, data) -> new ExplodeParticle(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("flame", (world, x, y, z, motionX, motionY, motionZ, data) -> new FlameParticle(world, x, y, z, motionX, motionY, motionZ, FlameParticle.Type.ORANGE));
        addDispatch("blueflame", (world, x, y, z, motionX, motionY, motionZ, data) -> new FlameParticle(world, x, y, z, motionX, motionY, motionZ, FlameParticle.Type.BLUE));
        addDispatch("soulflame", (world, x, y, z, motionX, motionY, motionZ, data) -> new FlameParticle(world, x, y, z, motionX, motionY, motionZ, FlameParticle.Type.SOUL));
        addDispatch("lava", (world, x, y, z, motionX, motionY, motionZ, data) -> new LavaParticle(world, x, y, z));
        addDispatch("footstep", (world, x, y, z, motionX, motionY, motionZ, data) -> new FootstepParticle(mc.textureManager, world, x, y, z));
        addDispatch("splash", (world, x, y, z, motionX, motionY, motionZ, data) -> new SplashParticle(world, x, y, z, motionX, motionY, motionZ));
        // The same smoke particle with a scale argument of 2.5.
        addDispatch("largesmoke", (world, x, y, z, motionX, motionY, motionZ, data) -> new SmokeParticle(world, x, y, z, motionX, motionY, motionZ, 2.5F));
        addDispatch("reddust", (world, x, y, z, motionX, motionY, motionZ, data) -> new RedstoneDustParticle(world, x, y, z, (float) motionX, (float) motionY, (float) motionZ, data));
        // Data is clamped to a valid array index: -5 becomes 0 and any value past the end becomes
        // the last index.
        addDispatch("item", (world, x, y, z, motionX, motionY, motionZ, data) -> new BreakingItemParticle(world, x, y, z, Item.itemsList[MathHelper.clamp(data, 0, Item.itemsList.length - 1)]));
        // Data packs a block id, a side and a meta, each decoded by BlockParticleHelper. The (int)
        // casts truncate toward zero, so x = -0.5 passes 0 to init, where floor would give -1.
        addDispatch("block", (world, x, y, z, motionX, motionY, motionZ, data) -> new TerrainParticle(world, x, y, z, motionX, motionY, motionZ, Block.blocksList[BlockParticleHelper.decodeBlockID(data)], BlockParticleHelper.decodeBlockSide(data), BlockParticleHelper.decodeBlockMeta(data)).init((int) x, (int) y, (int) z));
        addDispatch("snowshovel", (world, x, y, z, motionX, motionY, motionZ, data) -> new SnowShovelParticle(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("heart", (world, x, y, z, motionX, motionY, motionZ, data) -> new HeartParticle(world, x, y, z, motionX, motionY, motionZ));
        // Returns null when slime particles are turned off in the game settings.
        addDispatch("slimechunk", (world, x, y, z, motionX, motionY, motionZ, data) -> {
            if (mc.gameSettings.slimeParticles.value) {
                return new SlimeChunkParticle(world, x, y, z, Items.SLIMEBALL);
            }
            return null;
        });

        // The four firefly names differ only in the colour id they pass.
        addDispatch("fireflyGreen", (world, x, y, z, motionX, motionY, motionZ, data) -> new FireflyParticle(world, x, y, z, motionX, motionY, motionZ, FireflyClusterMob.FireflyColor.GREEN.getId()));
        addDispatch("fireflyBlue", (world, x, y, z, motionX, motionY, motionZ, data) -> new FireflyParticle(world, x, y, z, motionX, motionY, motionZ, FireflyClusterMob.FireflyColor.BLUE.getId()));
        addDispatch("fireflyOrange", (world, x, y, z, motionX, motionY, motionZ, data) -> new FireflyParticle(world, x, y, z, motionX, motionY, motionZ, FireflyClusterMob.FireflyColor.ORANGE.getId()));
        addDispatch("fireflyRed", (world, x, y, z, motionX, motionY, motionZ, data) -> new FireflyParticle(world, x, y, z, motionX, motionY, motionZ, FireflyClusterMob.FireflyColor.RED.getId()));
        addDispatch("arrowtrail", (world, x, y, z, motionX, motionY, motionZ, data) -> new GoldenArrowParticle(world, x, y, z, motionX, motionY, motionZ));
        addDispatch("fallingleaf", (world, x, y, z, motionX, motionY, motionZ, data) -> {
            // The block is looked up at the floored position, and no particle is made when its id
            // is 0.
            int id = world.getBlockId(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
            if (id != 0) {
                return new LeafParticle(world, x, y, z, motionX, motionY, motionZ).init(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
            } else {
                return null;
            }
        });
    }
}
