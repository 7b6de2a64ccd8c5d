// Stand-in for the game's LootContextParams (see README): the loot parameters the mod passes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>(); // THIS_ENTITY
    public static final LootContextParam<Player> f_81458_ = new LootContextParam<>(); // LAST_DAMAGE_PLAYER
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>(); // ORIGIN
}
