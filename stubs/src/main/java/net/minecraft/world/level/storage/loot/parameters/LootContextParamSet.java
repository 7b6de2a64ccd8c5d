// Stand-in for the game's LootContextParamSet (see README): a kind of loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
