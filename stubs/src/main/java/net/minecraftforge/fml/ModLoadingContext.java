// Stand-in for Forge's ModLoadingContext (see README): knows the mod being loaded and takes its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    final List<ModConfig> configs = new ArrayList<>();
    String activeModId = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName, activeModId));
    }

    /** Helper: the id of the mod whose loading is under way. */
    public String activeModId() {
        return activeModId;
    }
}
