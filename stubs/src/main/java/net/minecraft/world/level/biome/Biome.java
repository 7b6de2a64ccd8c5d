// Stand-in for the game's Biome (see README): a biome is only its precipitation here.
package net.minecraft.world.level.biome;

public class Biome {
    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }

    private final Precipitation precipitation;

    public Biome(Precipitation precipitation) {
        this.precipitation = precipitation;
    }

    public Precipitation m_47530_() {
        return precipitation;
    }
}
