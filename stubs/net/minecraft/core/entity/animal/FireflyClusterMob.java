// Stand-in for the base game's firefly cluster mob: a plain mob with its colour types, each with an id and a mid colour, looked up by id.
package net.minecraft.core.entity.animal;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class FireflyClusterMob extends Mob {
    public FireflyClusterMob(World world) {
        super(world);
    }

    public static class FireflyColor {
        public static final Map<Integer, FireflyColor> fireFlyColors = new HashMap<>();
        public static final FireflyColor GREEN = new FireflyColor(0, 0.6F, 0.9F, 0.2F);
        public static final FireflyColor BLUE = new FireflyColor(1, 0.2F, 0.6F, 1.0F);
        public static final FireflyColor ORANGE = new FireflyColor(2, 1.0F, 0.6F, 0.1F);
        public static final FireflyColor RED = new FireflyColor(3, 1.0F, 0.2F, 0.1F);

        private final int id;
        private final float[] midColor;

        private FireflyColor(int id, float r, float g, float b) {
            this.id = id;
            this.midColor = new float[]{r, g, b};
            fireFlyColors.put(id, this);
        }

        public int getId() {
            return this.id;
        }

        public float[] getMidColor() {
            return this.midColor;
        }
    }
}
