// Stand-in for the game's EntityType (see README): an id, a size, a factory and the attributes given to it; the vanilla types the mod meets.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Here m_20615_ on PLAYER builds a ServerPlayer when the level is a ServerLevel and gives null
     * otherwise. In the game the player type has a factory that makes nothing, so creating it
     * always gives null.
     */
    public static final EntityType<Player> PLAYER = vanilla("player", (type, level) -> level instanceof ServerLevel server ? new ServerPlayer(server) : null, 0.6F, 1.8F, true);
    public static final EntityType<Vex> VEX = vanilla("vex", Vex::new, 0.4F, 0.8F, true);
    public static final EntityType<Evoker> EVOKER = vanilla("evoker", Evoker::new, 0.6F, 1.95F, true);
    public static final EntityType<Ravager> RAVAGER = vanilla("ravager", Ravager::new, 1.95F, 2.2F, true);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, 0.5F, 0.5F, false);
    public static final EntityType<EvokerFangs> EVOKER_FANGS = vanilla("evoker_fangs", EvokerFangs::new, 0.5F, 0.8F, false);

    private final EntityFactory<T> factory;
    private final ResourceLocation id;
    public final float width;
    public final float height;
    /** Stand-in: the attributes given to the type (EntityAttributeCreationEvent); a living entity needs them. */
    @Nullable
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, ResourceLocation id, float width, float height) {
        this.factory = factory;
        this.id = id;
        this.width = width;
        this.height = height;
    }

    /** A vanilla type; the living ones get the mob defaults as attributes. */
    private static <T extends Entity> EntityType<T> vanilla(String path, EntityFactory<T> factory, float width, float height, boolean living) {
        EntityType<T> type = Builder.m_20704_(factory, MobCategory.MISC).m_20699_(width, height).m_20712_("minecraft:" + path);
        if (living) type.attributes = Mob.m_21552_().m_22265_();
        return type;
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tag.contains(id);
    }

    /** Stand-in helper: the id given to the builder. */
    public ResourceLocation id() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The MobCategory is dropped and never reaches the built type, unlike the game's
            // builder, which keeps it as the type's category.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, new ResourceLocation(id), width, height);
        }
    }
}
