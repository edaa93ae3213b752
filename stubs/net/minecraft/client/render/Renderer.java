// Stand-in for the base game's frame renderer interface: the hooks around the game and world passes.
package net.minecraft.client.render;

public interface Renderer {
    void beginRenderGame(float partialTicks);

    void endRenderGame(float partialTicks);

    void beginRenderWorld(float partialTicks);

    void endRenderWorld(float partialTicks);

    void beginRenderClouds(float partialTicks);

    void endRenderClouds(float partialTicks);

    void reload();

    void delete();

    void create();

    int getRenderWidth();

    int getRenderHeight();
}
