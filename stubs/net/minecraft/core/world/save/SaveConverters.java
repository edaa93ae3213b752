// Stand-in for the base game's save converter list: the one stand-in converter, from 19133 to 19134.
package net.minecraft.core.world.save;

import java.util.ArrayList;
import java.util.List;

public class SaveConverters {
    public static final List<ISaveConverter> saveConverters = new ArrayList<>(List.of(new SaveConverter19133To19134()));
}
