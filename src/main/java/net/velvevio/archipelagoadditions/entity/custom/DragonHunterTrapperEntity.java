/*
 * Defines a spellcasting illager that flees players, targets tamable animals whose type carries
 * the dragons tag, and attacks with rings or a line of evoker fangs. Its goals are registered in
 * priority order, so floating and an ongoing cast outrank fleeing a player, and fleeing outranks
 * starting a new fang spell. Health, speed and follow range come from common config values read
 * when the attribute set is built. Damage from a non-ally makes nearby illagers that have no
 * target turn on the attacker. A static helper lets other code rally illagers around a block
 * position against a player.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import java.util.List;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The inner goal classes reach the outer entity through DragonHunterTrapperEntity.this, so each
 * goal instance is bound to the one trapper that created it.
 */
public class DragonHunterTrapperEntity extends SpellcasterIllager
{
    public DragonHunterTrapperEntity(EntityType<? extends DragonHunterTrapperEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Lower numbers take precedence when goals compete, so the cast goal at 1 stays ahead of
        // the player-avoid goal at 2 and the attack spell at 3.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new TrapperCastingSpellGoal());
        // Flees players within 8 blocks, moving at 0.6 normally and at 1.0 when the player is
        // close.
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Player.class, 8.0F, 0.6D, 1.0D));
        this.f_21345_.m_25352_(3, new TrapperAttackSpellGoal());
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        // Retaliates against whoever hurt it, except other raiders, and the trailing call also
        // lets the goal pull nearby allies into the fight.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class).m_26044_());

        // Target tamable animals tagged as dragons
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this,
                TamableAnimal.class,
                60,
                true,  // mustSee
                false, // mustReach
                entity -> entity.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)
        ));
    }

    /**
     * Each call reads the three config values, so the attribute set reflects the config at the
     * moment it is built. No attack damage entry is added; the fangs spawned by the attack goal
     * carry the damage.
     */
    public static AttributeSupplier setAttributes()
    {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_TRAPPER_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_TRAPPER_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_TRAPPER_FOLLOW_RANGE.get())
                .m_22265_();
    }

    @Override
    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pReason) {
        // A spawn position passes only if both level checks on this entity succeed.
        return pLevel.m_45786_(this) && pLevel.m_45784_(this);
    }

    /**
     * Returns false in every case, whatever the raid state.
     */
    public boolean m_33067_() {
        return false;
    }

    @Override
    public void m_33075_(boolean pIsCelebrating) {
        // Ignores the requested value and always passes false up, so the flag stays cleared.
        super.m_33075_(false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public SoundEvent m_7930_() {
        return SoundEvents.f_11863_;
    }

    /**
     * Null is never allied and the trapper is always allied with itself; after that the parent
     * rule is tried. Failing those, another living mob of the illager mob type counts as allied
     * only when neither side is on a team, so team membership on either side breaks this default
     * bond.
     */
    public boolean m_7307_(Entity pEntity) {
        if (pEntity == null) {
            return false;
        } else if (pEntity == this) {
            return true;
        } else if (super.m_7307_(pEntity)) {
            return true;
        } else if (pEntity instanceof LivingEntity living && living.m_6336_() == MobType.f_21643_) {
            return this.m_5647_() == null && pEntity.m_5647_() == null;
        } else {
            return false;
        }
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11861_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_11864_;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_11866_;
    }

    protected SoundEvent m_7894_() {
        return SoundEvents.f_11862_;
    }

    /**
     * The body is empty, so the wave number and flag have no effect on this mob.
     */
    public void m_7895_(int pWave, boolean pUnusedFalse) {
    }

    /**
     * Makes all illagers within 16 blocks of the given position target the player, unless the player is in
     * creative mode. If requireLineOfSight is set, only illagers that can see the player are alerted.
     */
    public static void alertNearbyEntities(Level level, Player player, BlockPos location, boolean requireLineOfSight) {
        if (player.m_150110_().f_35937_) {
            return;
        }

        // new AABB(location) covers that one block, and growing it by 16 on every side gives a
        // 33-block cube centred on it.
        AABB alertZone = new AABB(location).m_82400_(16.0D);
        List<AbstractIllager> nearbyIllagers = level.m_45976_(AbstractIllager.class, alertZone);

        for (AbstractIllager illager : nearbyIllagers) {
            // When line of sight is required, illagers that cannot see the player are skipped;
            // otherwise walls make no difference.
            if (requireLineOfSight && !illager.m_21574_().m_148306_(player)) {
                continue;
            }

            // Set the player as the target and make them hostile
            illager.m_6710_(player);
            // Also records the player as the illager's last attacker, so retaliation logic that
            // reads that record picks up the player as well.
            illager.m_6703_(player);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Check if we're attacked by an ally first
        if (source.m_7639_() instanceof LivingEntity attacker && m_7307_(attacker)) {
            return super.m_6469_(source, amount); // Don't alert other illagers if attacked by an ally
        }

        // Only a hit that the parent accepts, with tookDamage true, triggers the alert; blocked or
        // cancelled hits alert no one.
        boolean tookDamage = super.m_6469_(source, amount);

        if (tookDamage && source.m_7639_() instanceof LivingEntity attacker) {
            // Skip if attacker is a player in creative mode
            if (attacker instanceof Player player && player.m_150110_().f_35937_) {
                // tookDamage is already true here, so the result matches the normal path; only the
                // alert is skipped.
                return true;
            }

            // Alert all nearby illagers
            double radius = 18.0;
            // The hitbox is grown by 18 on each axis, so the search reaches 18 blocks past every
            // face of the trapper.
            AABB alertBox = this.m_142469_().m_82377_(radius, radius, radius);
            // The filter drops the trapper itself, so this loop cannot retarget it.
            List<AbstractIllager> nearbyIllagers = this.f_19853_.m_6443_(AbstractIllager.class, alertBox,
                    entity -> entity != this);

            for (AbstractIllager illager : nearbyIllagers) {
                // Illagers that are already chasing something keep that target; only idle ones are
                // redirected.
                if (illager.m_5448_() == null) {
                    illager.m_6710_(attacker);
                }
            }
        }

        return tookDamage;
    }

    /**
     * The fang spell uses 40 and 100 as its casting time and interval in ticks, and the cast body
     * below decides where the fangs go.
     */
    class TrapperAttackSpellGoal extends SpellcasterUseSpellGoal {
        TrapperAttackSpellGoal() {
            super();
        }

        protected int m_8089_() {
            return 40;
        }

        protected int m_8067_() {
            return 100;
        }

        protected void m_8130_() {
            // Without a target, no fangs spawn.
            LivingEntity target = DragonHunterTrapperEntity.this.m_5448_();
            if (target != null) {
                // Fangs look for ground from one block above the higher of the two feet down to
                // the lower one, so they land at either creature's level. For example, a trapper
                // at y 70 and a target at y 64 give minY 64 and maxY 71.
                double minY = Math.min(target.m_20186_(), DragonHunterTrapperEntity.this.m_20186_());
                double maxY = Math.max(target.m_20186_(), DragonHunterTrapperEntity.this.m_20186_()) + 1.0D;
                // The yaw is the horizontal angle from trapper to target in radians, atan2(dz,
                // dx), which matches the cos and sin offsets used below.
                float yaw = (float)Mth.m_14136_(target.m_20189_() - DragonHunterTrapperEntity.this.m_20189_(), target.m_20185_() - DragonHunterTrapperEntity.this.m_20185_());
                // A squared distance under 9 means the target is within 3 blocks, and that picks
                // the defensive rings instead of the line.
                if (DragonHunterTrapperEntity.this.m_20280_(target) < 9.0D) {
                    int i;
                    float angle;
                    // The inner ring has 5 fangs at radius 1.5, spaced 0.4π (72°) apart starting
                    // at the target direction, with a warmup delay of 0.
                    for(i = 0; i < 5; ++i) {
                        angle = yaw + i * (float)Math.PI * 0.4F;
                        this.createSpellEntity(DragonHunterTrapperEntity.this.m_20185_() + Mth.m_14089_(angle) * 1.5F, DragonHunterTrapperEntity.this.m_20189_() + Mth.m_14031_(angle) * 1.5F, minY, maxY, angle, 0);
                    }

                    // The outer ring has 8 fangs at radius 2.5, spaced 45° apart and rotated by
                    // 1.2566371 (0.4π). Each has a warmup of 3, so they strike after the inner
                    // ring.
                    for(i = 0; i < 8; ++i) {
                        angle = yaw + i * (float)Math.PI * 2.0F / 8.0F + 1.2566371F;
                        this.createSpellEntity(DragonHunterTrapperEntity.this.m_20185_() + Mth.m_14089_(angle) * 2.5F, DragonHunterTrapperEntity.this.m_20189_() + Mth.m_14031_(angle) * 2.5F, minY, maxY, angle, 3);
                    }
                } else {
                    // The line has 16 fangs toward the target at 1.25, 2.5 and so on up to 20
                    // blocks. Fang i has warmup i, so the line ripples outward one step per fang.
                    for(int i = 0; i < 16; ++i) {
                        double distance = 1.25D * (i + 1);
                        this.createSpellEntity(DragonHunterTrapperEntity.this.m_20185_() + Mth.m_14089_(yaw) * distance, DragonHunterTrapperEntity.this.m_20189_() + Mth.m_14031_(yaw) * distance, minY, maxY, yaw, i);
                    }
                }
            }

        }

        // Searches downwards from pMaxY for a solid top surface and spawns fangs on it
        private void createSpellEntity(double pX, double pZ, double pMinY, double pMaxY, float pYRot, int pWarmupDelay) {
            // The search starts at the block containing pMaxY and walks down one block per pass.
            BlockPos pos = new BlockPos(pX, pMaxY, pZ);
            boolean foundFloor = false;
            double yOffset = 0.0D;

            do {
                BlockPos below = pos.m_7495_();
                BlockState belowState = DragonHunterTrapperEntity.this.f_19853_.m_8055_(below);
                // The search stops at the first block below pos whose top face is sturdy; the
                // fangs then stand in pos, on that floor.
                if (belowState.m_60783_(DragonHunterTrapperEntity.this.f_19853_, below, Direction.UP)) {
                    // If pos holds something with a collision shape, the fangs are raised to that
                    // shape's top, for example 0.5 for a bottom slab.
                    if (!DragonHunterTrapperEntity.this.f_19853_.m_46859_(pos)) {
                        BlockState state = DragonHunterTrapperEntity.this.f_19853_.m_8055_(pos);
                        VoxelShape shape = state.m_60812_(DragonHunterTrapperEntity.this.f_19853_, pos);
                        if (!shape.m_83281_()) {
                            yOffset = shape.m_83297_(Direction.Axis.Y);
                        }
                    }

                    foundFloor = true;
                    break;
                }

                // The loop ends once pos drops below floor(pMinY) - 1. With pMinY 64.0, the last
                // pos tried is 63, which checks the block at 62.
                pos = pos.m_7495_();
            } while(pos.m_123342_() >= Mth.m_14107_(pMinY) - 1);

            // With no sturdy floor in range this fang is not spawned, so the spell can produce
            // fewer fangs over gaps or cliffs.
            if (foundFloor) {
                // The trapper is passed as the owner, so fang damage is credited to it.
                DragonHunterTrapperEntity.this.f_19853_.m_7967_(new EvokerFangs(DragonHunterTrapperEntity.this.f_19853_, pX, pos.m_123342_() + yOffset, pZ, pYRot, pWarmupDelay, DragonHunterTrapperEntity.this));
            }

        }

        @Override
        protected SoundEvent m_7030_() {
            return SoundEvents.f_11867_;
        }

        @Override
        protected IllagerSpell m_7269_() {
            return IllagerSpell.FANGS;
        }
    }

    class TrapperCastingSpellGoal extends SpellcasterCastingSpellGoal {
        TrapperCastingSpellGoal() {
            super();
        }

        /**
         * On each tick of the cast, turns the trapper's look toward its target within its head yaw
         * and pitch limits; with no target, it does nothing.
         */
        public void m_8037_() {
            if (DragonHunterTrapperEntity.this.m_5448_() != null) {
                DragonHunterTrapperEntity.this.m_21563_().m_24960_(DragonHunterTrapperEntity.this.m_5448_(), DragonHunterTrapperEntity.this.m_8085_(), DragonHunterTrapperEntity.this.m_8132_());
            }
        }
    }
}
