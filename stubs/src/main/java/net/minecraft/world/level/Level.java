// Stand-in for the game's Level (see README): entities, block states, block entities, one biome, time and difficulty, in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    /**
     * The seed is fixed at 0, so every run rolls the same numbers, unlike the game's level random,
     * which is not seeded.
     */
    public final Random f_46441_ = new Random(0L);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Runnable> work = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private Holder<Biome> biome = new Holder<>(new ResourceLocation("plains"), new Biome(Biome.Precipitation.RAIN));
    private Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    /** The server of a server level; null here. */
    @Nullable
    public MinecraftServer m_142572_() {
        return null;
    }

    @Override
    public Random m_5822_() {
        return f_46441_;
    }

    @Override
    public int m_5736_() {
        return 63;
    }

    // Sounds and entity events are recorded, not played.
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.add("sound " + sound.id());
    }

    public void m_7605_(Entity entity, byte event) {
        events.add("entity_event " + event);
    }

    /** Adds the entity unless a listener cancels its EntityJoinWorldEvent. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.m_49966_();
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
        }
        // A placed chest or barrel gets its container; a replaced block loses its own.
        BlockEntity blockEntity = state.getBlock().blockEntity();
        if (blockEntity != null) {
            putBlockEntity(pos, blockEntity);
        } else {
            blockEntities.remove(pos);
        }
        // This always returns true here; the game returns false when the state did not change.
        return true;
    }

    /** Sets air (a server level also rolls the drops). */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        // The drop flag and the breaker are ignored here, and no drops are recorded.
        if (m_46859_(pos)) return false;
        return m_46597_(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).isAir();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getBlock().fluid();
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.m_142469_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    /** The entity in the box nearest to (x, y, z) that the conditions accept for the source. */
    @Nullable
    public <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions, @Nullable LivingEntity source,
                                                double x, double y, double z, AABB box) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : m_45976_(type, box)) {
            double dx = entity.m_20185_() - x, dy = entity.m_20186_() - y, dz = entity.m_20189_() - z;
            double distance = dx * dx + dy * dy + dz * dz;
            if (distance < best && conditions.test(source, entity)) {
                nearest = entity;
                best = distance;
            }
        }
        return nearest;
    }

    /** No other entity overlaps the entity's box. */
    @Override
    public boolean m_45784_(Entity entity) {
        // Any overlapping entity counts here; the game counts only entities that block building.
        return m_6443_(Entity.class, entity.m_142469_(), other -> other != entity).isEmpty();
    }

    /** No solid block overlaps the entity's box. */
    @Override
    public boolean m_45786_(Entity entity) {
        // Only solid blocks are checked here; the game also counts colliding entities, such as
        // boats.
        AABB box = entity.m_142469_();
        for (int x = Mth.m_14107_(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = Mth.m_14107_(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = Mth.m_14107_(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) return false;
                }
            }
        }
        return true;
    }

    /** Stand-in helper: one game tick (time, queued work, then each entity; removed ones are dropped). */
    public void tick() {
        gameTime++;
        List<Runnable> queued = new ArrayList<>(work);
        work.clear();
        queued.forEach(Runnable::run);
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }

    /** Stand-in helper: runs the work on the next tick. */
    public void execute(Runnable task) {
        work.add(task);
    }

    /** Stand-in helper: the entities in the level. */
    public List<Entity> entities() {
        return entities;
    }

    /** Stand-in helper: recorded sounds ("sound ns:id"), entity events ("entity_event 7") and block drops ("drop ns:id count"). */
    public List<String> events() {
        return events;
    }

    /** Stand-in helper: the one biome of the whole level. */
    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public void putBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        blockEntities.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), blockEntity);
    }
}
