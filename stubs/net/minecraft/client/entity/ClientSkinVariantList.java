// Stand-in for the base game's client skin variant list: holds the game instance.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.SkinVariantList;

public class ClientSkinVariantList extends SkinVariantList {
    public final Minecraft mc;

    public ClientSkinVariantList(Minecraft mc) {
        this.mc = mc;
    }
}
