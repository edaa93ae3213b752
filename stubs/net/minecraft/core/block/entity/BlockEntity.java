// Stand-in for the base game's block entity: no data.
package net.minecraft.core.block.entity;

public class BlockEntity {
}
