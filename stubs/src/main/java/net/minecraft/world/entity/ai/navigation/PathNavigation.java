// Stand-in for the game's PathNavigation (see README): no pathfinding; a straight line to the wanted position through the move control, done on arrival or after 200 ticks.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    boolean openDoors;
    @Nullable
    private Vec3 wanted;
    private double speed;
    private int ticks;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.wanted = new Vec3(x, y, z);
        this.speed = speed;
        this.ticks = 0;
        // Always true here; the game returns false when no path is found.
        return true;
    }

    public boolean m_26571_() {
        return wanted == null;
    }

    public void m_26573_() {
        wanted = null;
    }

    /** Stand-in helper: whether the mob may open doors on its way. */
    public boolean canOpenDoors() {
        return openDoors;
    }

    /** Stand-in helper: one step; arrival is within half the width (at least 0.5) across and 1 up or down. */
    public void tick() {
        if (wanted == null) return;
        double dx = wanted.f_82479_ - mob.m_20185_(), dz = wanted.f_82481_ - mob.m_20189_();
        double reach = Math.max(0.5, mob.m_20205_() / 2.0);
        if (dx * dx + dz * dz <= reach * reach && Math.abs(wanted.f_82480_ - mob.m_20186_()) < 1.0 || ++ticks > 200) {
            wanted = null;
            return;
        }
        mob.f_21342_.m_6849_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speed);
    }
}
