// Stand-in for Forge's PotionEvent (see README): PotionRemoveEvent is posted by m_21195_; cancelled keeps the effect.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

public class PotionEvent extends LivingEvent {
    public PotionEvent(LivingEntity entity) {
        super(entity);
    }

    public static class PotionRemoveEvent extends PotionEvent {
        private final MobEffect potion;

        public PotionRemoveEvent(LivingEntity entity, MobEffect potion) {
            super(entity);
            this.potion = potion;
        }

        public MobEffect getPotion() {
            return potion;
        }
    }
}
