// Stand-in for the game's SoundEvents (see README): the vanilla sounds the mod names, each id named by its use.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent f_11773_ = register("item.satchel.diagnose");
    public static final SoundEvent f_11782_ = register("item.bucket.empty_fish");
    public static final SoundEvent f_11861_ = register("entity.evoker.ambient");
    public static final SoundEvent f_11862_ = register("entity.evoker.cast_spell");
    public static final SoundEvent f_11863_ = register("entity.evoker.celebrate");
    public static final SoundEvent f_11864_ = register("entity.evoker.death");
    public static final SoundEvent f_11866_ = register("entity.evoker.hurt");
    public static final SoundEvent f_11867_ = register("entity.evoker.prepare_attack");
    public static final SoundEvent f_11922_ = register("entity.tamed.whine");
    public static final SoundEvent f_11970_ = register("item.remedy.cure");
    public static final SoundEvent f_12003_ = register("entity.guardian.death");
    public static final SoundEvent f_12004_ = register("entity.guardian.flop");
    public static final SoundEvent f_12006_ = register("entity.guardian.hurt");
    public static final SoundEvent f_12228_ = register("entity.generic.bite");
    public static final SoundEvent f_12307_ = register("entity.pillager.ambient");
    public static final SoundEvent f_12308_ = register("entity.pillager.celebrate");
    public static final SoundEvent f_12309_ = register("entity.pillager.death");
    public static final SoundEvent f_12310_ = register("entity.pillager.hurt");
    public static final SoundEvent f_12327_ = register("entity.salmon.ambient");
    public static final SoundEvent f_12328_ = register("entity.salmon.death");
    public static final SoundEvent f_12329_ = register("entity.salmon.flop");
    public static final SoundEvent f_12330_ = register("entity.salmon.hurt");
    public static final SoundEvent f_144068_ = register("item.nip.use");

    private static SoundEvent register(String path) {
        SoundEvent sound = new SoundEvent(new ResourceLocation("minecraft", path));
        ForgeRegistries.SOUND_EVENTS.register(sound.id(), sound);
        return sound;
    }
}
