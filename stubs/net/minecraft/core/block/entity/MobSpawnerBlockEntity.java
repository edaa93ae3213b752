// Stand-in for the base game's mob spawner block entity: stores the mob id.
package net.minecraft.core.block.entity;

public class MobSpawnerBlockEntity extends BlockEntity {
    private String mobId;

    public String getMobId() {
        return this.mobId;
    }

    public void setMobId(String mobId) {
        this.mobId = mobId;
    }
}
