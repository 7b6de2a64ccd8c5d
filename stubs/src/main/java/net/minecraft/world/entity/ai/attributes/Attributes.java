// Stand-in for the game's Attributes (see README): the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 1.0, 1024.0);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 0.0, 2048.0);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.0, 1024.0);
    public static final Attribute f_22280_ = new Attribute("generic.flying_speed", 0.0, 1024.0);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 0.0, 2048.0);
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0, 30.0);
}
