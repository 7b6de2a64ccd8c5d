// Stand-in for the game's DamageSource (see README): a kind of damage and the entity behind it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    /**
     * No flags such as armor bypass, unlike the game.
     */
    public static final DamageSource f_146701_ = new DamageSource("freeze", null);
    public static final DamageSource f_19312_ = new DamageSource("drown", null);
    public static final DamageSource f_19313_ = new DamageSource("starve", null);
    public static final DamageSource f_19320_ = new DamageSource("wither", null);
    public static final DamageSource f_19321_ = new DamageSource("anvil", null);

    private final String id;
    @Nullable
    private final Entity entity;

    /** Stand-in constructor: the damage's id and the attacker (null for none). */
    public DamageSource(String id, @Nullable Entity entity) {
        this.id = id;
        this.entity = entity;
    }

    @Nullable
    public Entity m_7639_() {
        return entity;
    }

    @Override
    public String toString() {
        return id;
    }
}
