// Stand-in for the game's MobEffectInstance (see README): an effect with its remaining duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        // Flags are ignored here, unlike the game.
        this(effect, duration, amplifier);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier);
    }

    public int m_19557_() {
        return duration;
    }

    /** Stand-in helper. */
    public MobEffect effect() {
        return effect;
    }

    /** Stand-in helper. */
    public int amplifier() {
        return amplifier;
    }

    /** Stand-in helper: takes a stronger, or equally strong and longer, instance of the same effect; true when changed. */
    public boolean update(MobEffectInstance other) {
        // Weaker but longer is dropped; the game keeps it hidden.
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    /** Stand-in helper: one tick (apply when the effect's rule says so, then count down); false once it has run out. */
    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }
}
