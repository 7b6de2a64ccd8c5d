// Stand-in for Forge's ModConfig (see README): one registered config file of a mod.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName, String modId) {
    /**
     * Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
