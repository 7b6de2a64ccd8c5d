// Stand-in for the game's BreedGoal (see README): an animal in love goes to a mate within 8 blocks; after 60 ticks close by, they make a child.
package net.minecraft.world.entity.ai.goal;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speed;
    @Nullable
    private Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speed) {
        this.animal = animal;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        if (!animal.m_27593_()) return false;
        partner = null;
        List<? extends Animal> mates = animal.f_19853_.m_6443_(animal.getClass(), animal.m_142469_().m_82400_(8.0), animal::m_7848_);
        for (Animal mate : mates) {
            if (partner == null || animal.m_20280_(mate) < animal.m_20280_(partner)) partner = mate;
        }
        return partner != null;
    }

    @Override
    public boolean m_8045_() {
        return partner.m_6084_() && partner.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        partner = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        animal.m_21563_().m_24960_(partner, 10.0F, 10.0F);
        animal.m_21573_().m_26519_(partner.m_20185_(), partner.m_20186_(), partner.m_20189_(), speed);
        loveTime++;
        if (loveTime >= 60 && animal.m_20280_(partner) < 9.0 && animal.f_19853_ instanceof ServerLevel level) {
            // The game breeds through the animal's spawn-child method, which also makes the child
            // a baby, sets both parents' breeding cooldown and drops experience; none of that
            // happens here.
            AgeableMob child = animal.m_142606_(level, partner);
            animal.resetLove();
            partner.resetLove();
            if (child != null) {
                child.m_7678_(animal.m_20185_(), animal.m_20186_(), animal.m_20189_(), 0.0F, 0.0F);
                level.m_7967_(child);
            }
        }
    }
}
