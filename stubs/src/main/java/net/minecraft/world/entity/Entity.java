// Stand-in for the game's Entity (see README): position, motion and box with plain block collision, riding, removal, air, freezing, synched data, save/load.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Entity {
    public final Level f_19853_;
    protected final Random f_19796_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19861_, f_19863_, f_19864_, f_19812_;

    private final EntityType<?> type;
    private UUID uuid;
    private double x, y, z;
    private float yRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private AABB box;
    private int air = m_6062_();
    private int frozenTicks;
    private boolean removed;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        // Seeded from the level's random, unlike the game, where each entity makes its own
        // unseeded Random for its fields and UUID.
        this.f_19796_ = new Random(level.f_46441_.nextLong());
        this.uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
        m_6034_(0, 0, 0);
        m_8097_();
    }

    protected void m_8097_() {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_142081_() {
        return uuid;
    }

    public BlockPos m_142538_() {
        return new BlockPos(x, y, z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_20192_() {
        return type.height * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public BlockPos m_146901_() {
        return new BlockPos(x, m_20188_(), z);
    }

    public float m_20205_() {
        return type.width;
    }

    public AABB m_142469_() {
        return box;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        double half = type.width / 2.0;
        this.box = new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /**
     * The pitch argument is dropped here; the game's moveTo stores the pitch as well.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.motion = new Vec3(x, y, z);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20096_() {
        return f_19861_;
    }

    public void m_6853_(boolean onGround) {
        this.f_19861_ = onGround;
    }

    /** Adds the input (at most unit length) times speed, turned by the yaw, to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        double lengthSqr = input.m_82556_();
        if (lengthSqr < 1.0E-7) return;
        Vec3 v = (lengthSqr > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * (float) Math.PI / 180F), cos = Mth.m_14089_(yRot * (float) Math.PI / 180F);
        m_20256_(motion.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    /** Moves by the vector, axis by axis (y, x, z), stopped by blocks with collision; sets onGround and horizontalCollision. */
    public void m_6478_(MoverType mover, Vec3 delta) {
        double[] d = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_}, hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        List<double[]> solids = new ArrayList<>();
        eachBlock(Math.min(lo[0], lo[0] + d[0]), Math.min(lo[1], lo[1] + d[1]), Math.min(lo[2], lo[2] + d[2]),
                Math.max(hi[0], hi[0] + d[0]), Math.max(hi[1], hi[1] + d[1]), Math.max(hi[2], hi[2] + d[2]), (pos, state) -> {
            VoxelShape shape = state.m_60812_(f_19853_, pos);
            int bx = pos.m_123341_(), by = pos.m_123342_(), bz = pos.m_123343_();
            if (!shape.m_83281_()) solids.add(new double[] {bx, by, bz, bx + 1, by + shape.m_83297_(Direction.Axis.Y), bz + 1});
        });
        // Horizontal axes always go x then z; the game resolves y first, then whichever horizontal
        // axis has the larger movement.
        for (int axis : new int[] {1, 0, 2}) {
            for (double[] s : solids) {
                if (!overlaps(lo, hi, s, (axis + 1) % 3) || !overlaps(lo, hi, s, (axis + 2) % 3)) continue;
                if (d[axis] > 0 && hi[axis] <= s[axis] + 1.0E-7) d[axis] = Math.min(d[axis], s[axis] - hi[axis]);
                if (d[axis] < 0 && lo[axis] >= s[axis + 3] - 1.0E-7) d[axis] = Math.max(d[axis], s[axis + 3] - lo[axis]);
            }
            lo[axis] += d[axis];
            hi[axis] += d[axis];
        }
        boolean vertical = d[1] != delta.f_82480_;
        f_19863_ = d[0] != delta.f_82479_ || d[2] != delta.f_82481_;
        f_19861_ = vertical && delta.f_82480_ < 0;
        m_6034_(x + d[0], y + d[1], z + d[2]);
        m_20334_(d[0] != delta.f_82479_ ? 0 : motion.f_82479_, vertical ? 0 : motion.f_82480_, d[2] != delta.f_82481_ ? 0 : motion.f_82481_);
    }

    private static boolean overlaps(double[] lo, double[] hi, double[] solid, int axis) {
        return lo[axis] < solid[axis + 3] - 1.0E-7 && hi[axis] > solid[axis] + 1.0E-7;
    }

    private void eachBlock(double x0, double y0, double z0, double x1, double y1, double z1, BiConsumer<BlockPos, BlockState> action) {
        for (int bx = Mth.m_14107_(x0); bx <= Mth.m_14107_(x1); bx++) {
            for (int by = Mth.m_14107_(y0); by <= Mth.m_14107_(y1); by++) {
                for (int bz = Mth.m_14107_(z0); bz <= Mth.m_14107_(z1); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = f_19853_.m_8055_(pos);
                    if (!state.isAir()) action.accept(pos, state);
                }
            }
        }
    }

    public boolean m_20069_() {
        // Reads only the fluid at the feet block; the game instead keeps a flag set each tick from
        // every fluid the box touches.
        return f_19853_.m_6425_(m_142538_()).m_205070_(FluidTags.f_13131_);
    }

    public boolean m_20072_() {
        return m_20069_();
    }

    /** No weather or bubbles here. */
    public boolean m_20071_() {
        return m_20069_();
    }

    public int m_20146_() {
        return air;
    }

    public void m_20301_(int air) {
        this.air = air;
    }

    public int m_6062_() {
        return 300;
    }

    public void m_146917_(int ticks) {
        this.frozenTicks = ticks;
    }

    /** Stand-in helper: the frozen ticks (140 after seven seconds in powder snow). */
    public int frozenTicks() {
        return frozenTicks;
    }

    public boolean m_6063_() {
        return true;
    }

    public Vec3 m_7939_() {
        return new Vec3(0, m_20192_(), m_20205_() * 0.4F);
    }

    public void m_8119_() {
        f_19797_++;
        m_6075_();
    }

    /** Follows the vehicle, touches the blocks in the box (m_7892_), freezes in powder snow (fully frozen: 1 damage every 40 ticks). */
    public void m_6075_() {
        if (vehicle != null) m_6034_(vehicle.x, vehicle.y + vehicle.type.height * 0.75, vehicle.z);
        boolean[] inPowderSnow = {false};
        double e = 1.0E-7;
        eachBlock(box.f_82288_ + e, box.f_82289_ + e, box.f_82290_ + e, box.f_82291_ - e, box.f_82292_ - e, box.f_82293_ - e, (pos, state) -> {
            inPowderSnow[0] |= state.m_60713_(Blocks.f_152499_);
            state.getBlock().m_7892_(state, f_19853_, pos, this);
        });
        frozenTicks = inPowderSnow[0] ? Math.min(140, frozenTicks + 1) : Math.max(0, frozenTicks - 2);
        if (frozenTicks >= 140 && f_19797_ % 40 == 0) m_6469_(DamageSource.f_146701_, 1.0F);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    /** No enchantments act on hits here. */
    protected void m_19970_(LivingEntity attacker, Entity target) {
    }

    /**
     * Always hostile and never muted; the game takes the category from getSoundSource, neutral for
     * a plain entity, and plays nothing for a silent one.
     */
    public void m_5496_(@Nullable SoundEvent sound, float volume, float pitch) {
        if (sound != null) f_19853_.m_5594_(null, m_142538_(), sound, SoundSource.HOSTILE, volume, pitch);
    }

    /** No game event listeners here. */
    public void m_146859_(GameEvent event, BlockPos pos) {
    }

    /** No scoreboard teams here. */
    @Nullable
    public Object m_5647_() {
        return null;
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    public List<Entity> m_20197_() {
        return Collections.unmodifiableList(passengers);
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public void m_20153_() {
        passengers.forEach(passenger -> passenger.vehicle = null);
        passengers.clear();
    }

    /** Stand-in helper: starts riding the vehicle. */
    public void ride(Entity vehicle) {
        if (this.vehicle != null) this.vehicle.passengers.remove(this);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        m_6034_(vehicle.x, vehicle.y + vehicle.type.height * 0.75, vehicle.z);
    }

    public void m_142687_(RemovalReason reason) {
        removed = true;
        m_20153_();
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** Stand-in helper. */
    public boolean isRemoved() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    /** Stand-in helper: a player's right click; posts EntityInteract (cancelled: its result), then a mob's m_6071_. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return this instanceof Mob mob ? mob.m_6071_(player, hand) : InteractionResult.PASS;
    }

    /** Stand-in helper: the default loot table, "ns:entities/path" of the type id. */
    public ResourceLocation m_5743_() {
        return new ResourceLocation(type.id().getNamespace(), "entities/" + type.id().getPath());
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Writes position, UUID, air and "ForgeData", then m_7380_. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128405_("Air", air);
        if (persistentData != null) tag.put("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    /** Stand-in helper: reads back what m_20240_ wrote, then m_7378_. */
    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.m_128441_("UUID")) uuid = UUID.fromString(tag.m_128461_("UUID"));
        air = tag.m_128451_("Air");
        if (tag.m_128441_("ForgeData")) persistentData = tag.getCompound("ForgeData");
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
