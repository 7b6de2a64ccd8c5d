// Stand-in for the game's TamableAnimal (see README): an animal with a tame flag and an owner, saved as "Owner".
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;
    @Nullable
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_142081_());
    }

    @Nullable
    public UUID m_142504_() {
        return owner;
    }

    public void m_21816_(@Nullable UUID owner) {
        this.owner = owner;
    }

    /** The living entity in the level with the owner's UUID, or null. */
    @Nullable
    public LivingEntity m_142480_() {
        if (owner == null) return null;
        // Any living entity with the UUID counts here; the game looks only among players.
        for (Entity entity : f_19853_.entities()) {
            if (entity instanceof LivingEntity living && owner.equals(entity.m_142081_())) return living;
        }
        return null;
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == m_142480_();
    }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (owner != null) tag.m_128359_("Owner", owner.toString());
    }

    /** An owner read back makes the animal tame. */
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Owner")) {
            m_21816_(UUID.fromString(tag.m_128461_("Owner")));
            m_7105_(true);
        }
    }
}
