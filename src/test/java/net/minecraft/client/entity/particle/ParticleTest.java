/*
 * Checks particles spawned by id through renderGlobal.spawnParticle at the point 1.5, 70.5, -2.5,
 * in a world started fresh before each test. It checks that each id makes its particle class with
 * the given position and motion, and that unknown ids and disabled slime particles make none. It
 * also checks how explode, portal, firefly and take-animation particles change and get removed as
 * runTick ticks the particle engine. The world is left after each test and the running flag is
 * restored.
 */
package net.minecraft.client.entity.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.core.entity.ItemEntity;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Particles spawned by name through RenderGlobal, ticked by the engine each runTick. */
class ParticleTest {
    private Minecraft mc;

    @BeforeEach
    void loadWorld() throws Exception {
        mc = TestClient.get();
        mc.startWorld("particles", "particles", 1L);
        mc.displayScreen(null);
    }

    @AfterEach
    void leaveWorld() {
        mc.changeWorld(null);
        mc.running = true;
    }

    private Particle spawn(String id, double mx, double my, double mz) {
        // Returns the particle at index before, the first new slot, or null when the count did not
        // grow.
        int before = mc.particleEngine.countParticles();
        mc.renderGlobal.spawnParticle(id, 1.5, 70.5, -2.5, mx, my, mz, 0);
        return mc.particleEngine.countParticles() > before ? mc.particleEngine.particles.get(before) : null;
    }

    @Test
    void idsSpawnTheirParticles() {
        Map<String, Class<?>> moving = Map.ofEntries(Map.entry("bubble", BubbleParticle.class), Map.entry("smoke", SmokeParticle.class),
            Map.entry("note", NoteParticle.class), Map.entry("portal", PortalParticle.class), Map.entry("explode", ExplodeParticle.class),
            Map.entry("flame", FlameParticle.class), Map.entry("blueflame", FlameParticle.class), Map.entry("soulflame", FlameParticle.class),
            Map.entry("splash", SplashParticle.class), Map.entry("largesmoke", SmokeParticle.class), Map.entry("reddust", RedstoneDustParticle.class),
            Map.entry("block", TerrainParticle.class), Map.entry("snowshovel", SnowShovelParticle.class), Map.entry("heart", HeartParticle.class),
            Map.entry("fireflyGreen", FireflyParticle.class), Map.entry("fireflyBlue", FireflyParticle.class),
            Map.entry("fireflyOrange", FireflyParticle.class), Map.entry("fireflyRed", FireflyParticle.class),
            Map.entry("arrowtrail", GoldenArrowParticle.class), Map.entry("fallingleaf", LeafParticle.class));
        // Falling leaves spawn only where a block stands.
        mc.theWorld.setBlock(1, 70, -3, 1);
        moving.forEach((id, type) -> {
            // The motion is z 1 with x and y 0, so a mix-up between the x and z axes would fail
            // the xd and zd checks.
            Particle p = spawn(id, 0.0, 0.0, 1.0);
            assertInstanceOf(type, p, id);
            assertEquals(1.5, p.x, 1e-9, id);
            assertEquals(70.5, p.y, 1e-9, id);
            assertEquals(-2.5, p.z, 1e-9, id);
            // Explode jitters by up to 0.05 and fireflies add 0.01: z motion must arrive as z, not x.
            assertEquals(1.0, p.zd, 0.06, id);
            assertEquals(0.0, p.xd, 0.06, id);
        });
        // These ids are spawned without motion, and only their class and z position are checked.
        Map<String, Class<?>> still = Map.of("lava", LavaParticle.class, "footstep", FootstepParticle.class,
            "item", BreakingItemParticle.class, "slimechunk", SlimeChunkParticle.class);
        still.forEach((id, type) -> {
            Particle p = spawn(id, 0.0, 0.0, 0.0);
            assertInstanceOf(type, p, id);
            assertEquals(-2.5, p.z, 1e-9, id);
        });

        // An unknown id adds nothing.
        assertNull(spawn("nosuchparticle", 0.0, 0.0, 0.0));
        boolean slime = mc.gameSettings.slimeParticles.value;
        // With the slimeParticles option off, slimechunk spawns nothing. The option's old value is
        // restored in finally.
        mc.gameSettings.slimeParticles.value = false;
        try {
            assertNull(spawn("slimechunk", 0.0, 0.0, 0.0));
        } finally {
            mc.gameSettings.slimeParticles.value = slime;
        }
    }

    @Test
    void explodeStepsThroughPuffFrames() {
        Particle p = spawn("explode", 0.0, 0.0, 0.0);
        List<Integer> frames = new ArrayList<>();
        // Ticks until the particle leaves the engine, at most 100 times. Each tick records the
        // number after puff_ in its texture name.
        for (int i = 0; i < 100 && mc.particleEngine.particles.contains(p); i++) {
            mc.runTick();
            if (p.tex != null) {
                frames.add(Integer.parseInt(p.tex.namespaceId.value.substring("puff_".length())));
            }
        }
        assertFalse(mc.particleEngine.particles.contains(p));
        // The frames run from 7 down to 0, each appearing at least once and never going back up.
        assertEquals(List.of(7, 6, 5, 4, 3, 2, 1, 0), frames.stream().distinct().toList());
        for (int i = 1; i < frames.size(); i++) {
            assertTrue(frames.get(i) <= frames.get(i - 1), frames.toString());
        }
    }

    @Test
    void portalConvergesOnItsStart() {
        // Spawned with motion 0.5, 0.25, 1.0: after one tick x is 1.5 + 0.5 = 2.0 and z is -2.5 +
        // 1.0 = -1.5. When it is removed it is back at its start point.
        Particle p = spawn("portal", 0.5, 0.25, 1.0);
        mc.runTick();
        assertEquals(2.0, p.x, 1e-6);
        assertEquals(-1.5, p.z, 1e-6);
        for (int i = 0; i < 100 && mc.particleEngine.particles.contains(p); i++) {
            mc.runTick();
        }
        assertFalse(mc.particleEngine.particles.contains(p));
        assertEquals(1.5, p.x, 1e-6);
        assertEquals(70.5, p.y, 1e-6);
        assertEquals(-2.5, p.z, 1e-6);
    }

    @Test
    void fireflyDiesAfterItsLifetime() {
        Particle p = spawn("fireflyGreen", 0.0, 0.0, 0.0);
        int ticks = 0;
        // Counts ticks until the particle is removed, capped at 100. The count must exceed the
        // particle's lifetime field.
        while (ticks < 100 && mc.particleEngine.particles.contains(p)) {
            mc.runTick();
            ticks++;
        }
        assertFalse(mc.particleEngine.particles.contains(p));
        assertTrue(ticks > p.lifetime, ticks + " ticks, lifetime " + p.lifetime);
    }

    @Test
    void pickUpAddsTakeAnimation() {
        ItemEntity item = new ItemEntity(mc.theWorld, 0.5, 70.0, 0.5, new ItemStack(Items.BOOK));
        // Picking up an item adds a take-animation particle as the engine's last particle. It
        // survives two ticks and is gone after the third.
        mc.thePlayer.onItemPickup(item, 1);
        Particle p = mc.particleEngine.particles.get(mc.particleEngine.countParticles() - 1);
        assertInstanceOf(TakeAnimationParticle.class, p);
        mc.runTick();
        mc.runTick();
        assertTrue(mc.particleEngine.particles.contains(p));
        mc.runTick();
        assertFalse(mc.particleEngine.particles.contains(p));
    }
}
