// Stand-in for the game's LootContextParam (see README): a typed parameter of a loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
