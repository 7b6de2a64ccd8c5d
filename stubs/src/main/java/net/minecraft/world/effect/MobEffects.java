// Stand-in for the game's MobEffects (see README): the vanilla effect the mod names (poison, a plain effect here), registered by id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331);

    static {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", "poison"), f_19614_);
    }
}
