// Stand-in for the base game's entity registry: a few entity classes and their keys.
package net.minecraft.core.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.entity.animal.FireflyClusterMob;
import net.minecraft.core.entity.animal.PigMob;
import net.minecraft.core.entity.monster.ZombieMob;

public class EntityDispatcher {
    public static final Map<Class<? extends Entity>, String> classToKeyMap = new LinkedHashMap<>();

    static {
        classToKeyMap.put(ZombieMob.class, "Zombie");
        classToKeyMap.put(ItemEntity.class, "Item");
        classToKeyMap.put(FireflyClusterMob.class, "FireflyCluster");
        classToKeyMap.put(PigMob.class, "Pig");
    }
}
