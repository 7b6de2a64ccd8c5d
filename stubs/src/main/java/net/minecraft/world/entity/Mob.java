// Stand-in for the game's Mob (see README): goals, target, controls and navigation run in aiStep; spawn hooks; melee hits.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public MoveControl f_21342_;
    protected PathNavigation f_21344_;
    private final LookControl lookControl;
    private final Sensing sensing;
    @Nullable
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.sensing = new Sensing(this);
        this.f_21344_ = m_6037_(level);
        m_8099_();
    }

    /** The living defaults (health 20, speed, armor) and a follow range of 16. */
    public static AttributeSupplier.Builder m_21552_() {
        // Only these four attributes are given. The game's defaults also give knockback
        // resistance, armor toughness and attack knockback, among others.
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /** Posts LivingChangeTargetEvent and takes its new target (nothing when cancelled). */
    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    public boolean m_5912_() {
        return target != null;
    }

    public boolean m_7327_(Entity target) {
        // This deals plain attack damage only. The held weapon adds no enchantment bonus,
        // knockback or fire here, though the game's melee hit adds them.
        return target.m_6469_(new DamageSource("mob", this), (float) m_21133_(Attributes.f_22281_));
    }

    /** No NoAI flag here. */
    public boolean m_21525_() {
        return false;
    }

    @Override
    public boolean m_6142_() {
        return super.m_6142_() && !m_21525_();
    }

    protected void m_8024_() {
    }

    /** On the server: target goals, goals, m_8024_, navigation, move control; then travel. */
    @Override
    public void m_8107_() {
        if (m_6142_()) {
            f_21346_.tick();
            f_21345_.tick();
            m_8024_();
            f_21344_.tick();
            f_21342_.m_8126_();
        }
        super.m_8107_();
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        this.zza = speed;
    }

    public int m_8085_() {
        return 40;
    }

    public int m_8132_() {
        return 40;
    }

    /** No pathfinding here: block costs are not kept. */
    public void m_21441_(BlockPathTypes type, float malus) {
    }

    public boolean m_5886_(ProjectileWeaponItem weapon) {
        return false;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        return spawnData;
    }

    protected void m_6851_(DifficultyInstance difficulty) {
    }

    /** Enchants the held weapon through m_7908_ (the stand-in has no random enchanting: chance 0). */
    protected void m_6850_(DifficultyInstance difficulty) {
        m_7908_(0.0F);
    }

    protected void m_7908_(float chanceMultiplier) {
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType spawnType) {
        return true;
    }

    public boolean m_6914_(LevelReader level) {
        return level.m_45784_(this);
    }

    public int m_5792_() {
        return 4;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** No leads here; anything could be leashed. */
    public boolean m_6573_(Player player) {
        // The game refuses a mob that is already leashed or is an enemy.
        return true;
    }
}
