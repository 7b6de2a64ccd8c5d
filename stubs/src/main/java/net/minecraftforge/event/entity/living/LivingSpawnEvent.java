// Stand-in for Forge's LivingSpawnEvent (see README): CheckSpawn is posted before a natural spawn; DENY stops it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

/**
 * CheckSpawn here carries no spawner, unlike Forge's, whose constructor also takes the spawner
 * block involved, if any.
 */
public class LivingSpawnEvent extends LivingEvent {
    private final LevelAccessor world;
    private final double x;
    private final double y;
    private final double z;

    public LivingSpawnEvent(Mob entity, LevelAccessor world, double x, double y, double z) {
        super(entity);
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public LevelAccessor getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public static class CheckSpawn extends LivingSpawnEvent {
        private final MobSpawnType reason;

        public CheckSpawn(Mob entity, LevelAccessor world, double x, double y, double z, MobSpawnType reason) {
            super(entity, world, x, y, z);
            this.reason = reason;
        }

        public MobSpawnType getSpawnReason() {
            return reason;
        }
    }
}
