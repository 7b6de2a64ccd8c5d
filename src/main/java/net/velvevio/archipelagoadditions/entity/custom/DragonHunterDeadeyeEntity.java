/*
 * Gives the deadeye hunter its attribute set, read from the common config, and its own alert call.
 * Stats are fixed when setAttributes runs during the attribute creation event in
 * ArchipelagoAdditions. The alert calls DragonHunterEntity.alertIllagersAround with a radius of
 * 48.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The far-sighted marksman: shoots as a marksman does, with its own stats and a 48-block alert
 * radius, the widest of the hunters.
 */
public class DragonHunterDeadeyeEntity extends DragonHunterMarksmanEntity {
    public DragonHunterDeadeyeEntity(EntityType<? extends DragonHunterDeadeyeEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Each config value is read by get() at this call, so the built supplier keeps the numbers of
     * that moment; changing the config afterwards does not change it.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_DEADEYE_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_DEADEYE_ATTACK_DAMAGE.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_DEADEYE_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_DEADEYE_FOLLOW_RANGE.get())
                .m_22265_();
    }

    /**
     * Being static, this is picked by the class named at the call, not by a hunter's runtime type.
     * Worked case: with a survival player, the box around pos grows 48 blocks each way, so an
     * illager 40 blocks off is set on the player; with requireLineOfSight, only if it can see
     * them.
     */
    public static void alertNearbyEntities(Level level, Player player, BlockPos pos, boolean requireLineOfSight) {
        // The radius matches this hunter's default follow range.
        DragonHunterEntity.alertIllagersAround(level, player, pos, requireLineOfSight, 48.0D);
    }
}
