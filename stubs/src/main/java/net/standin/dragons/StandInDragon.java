// Stand-in for the outside dragon mod's dragon (see README): a tamable creature whose species is saved as "VariantGroup".
package net.standin.dragons;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class StandInDragon extends TamableAnimal {
    private String species = "";

    public StandInDragon(EntityType<? extends StandInDragon> type, Level level) {
        super(type, level);
    }

    // Set before the dragon joins the level: the mod reads and keeps the species on join.
    public void setSpecies(String species) {
        this.species = species;
    }

    static AttributeSupplier attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22265_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("VariantGroup", this.species);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.species = tag.m_128461_("VariantGroup");
    }

    // Dragons here have no young.
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob other) {
        return null;
    }
}
