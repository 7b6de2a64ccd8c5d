// Stand-in for the game's BannerPattern (see README): only the type the mod's pattern factory returns.
package net.minecraft.world.level.block.entity;

public class BannerPattern {
}
