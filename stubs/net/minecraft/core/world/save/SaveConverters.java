// Stand-in for the base game's save converter list: empty.
package net.minecraft.core.world.save;

import java.util.ArrayList;
import java.util.List;

public class SaveConverters {
    public static final List<ISaveConverter> saveConverters = new ArrayList<>();
}
