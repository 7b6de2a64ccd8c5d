package net.velvevio.archipelagoadditions.entity.custom;

import java.util.List;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * The plain melee hunter: fights as a spearer does, with its own stats and a 16-block alert
 * radius.
 */
public class DragonHunterEntity extends DragonHunterSpearerEntity {
    public DragonHunterEntity(EntityType<? extends DragonHunterEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Config values are read each time this runs, at attribute creation.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22284_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_ARMOR.get())
                .m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_ATTACK_DAMAGE.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_FOLLOW_RANGE.get())
                .m_22265_();
    }

    /**
     * 16 blocks each way makes a cube 33 blocks on each side around pos.
     */
    public static void alertNearbyEntities(Level level, Player player, BlockPos pos, boolean requireLineOfSight) {
        // The radius matches this hunter's default follow range.
        alertIllagersAround(level, player, pos, requireLineOfSight, 16.0D);
    }

    /**
     * Turns every illager within radius blocks of pos on the player, unless the player is in
     * creative mode; with requireLineOfSight only the ones that can see the player.
     */
    static void alertIllagersAround(Level level, Player player, BlockPos pos, boolean requireLineOfSight, double radius) {
        // Creative players are never alerted on, and no search is made for them.
        if (player.m_150110_().f_35937_) return;
        // A cube, not a sphere: an illager in a corner can be about 1.7 times the radius away.
        AABB alertZone = new AABB(pos).m_82400_(radius);
        // Every illager in the box counts, not only the hunters.
        List<AbstractIllager> nearbyIllagers = level.m_45976_(AbstractIllager.class, alertZone);
        for (AbstractIllager illager : nearbyIllagers) {
            // Sight is checked only when requireLineOfSight is set; otherwise walls do not matter.
            if (requireLineOfSight && !illager.m_21574_().m_148306_(player)) continue;
            illager.m_6710_(player);
            illager.m_6703_(player);
        }
    }
}
