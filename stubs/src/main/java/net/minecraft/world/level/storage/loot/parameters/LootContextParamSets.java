// Stand-in for the game's LootContextParamSets (see README): the kinds of loot roll the mod makes.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81416_ = new LootContextParamSet(); // ENTITY
}
