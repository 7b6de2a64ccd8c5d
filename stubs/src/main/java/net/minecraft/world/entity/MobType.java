// Stand-in for the game's MobType (see README): the kind of a living entity (illager, water, or none).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21643_ = new MobType();
    public static final MobType f_21644_ = new MobType();
}
