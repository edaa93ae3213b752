// Stand-in for the base game's immersive mode setting: 0 shows the HUD, higher values hide more, up to 2.
package net.minecraft.client.option;

public class ImmersiveModeOption extends RangeOption {
    public ImmersiveModeOption(GameSettings gameSettings) {
        super(gameSettings, "immersiveMode", 0, 3);
    }
}
