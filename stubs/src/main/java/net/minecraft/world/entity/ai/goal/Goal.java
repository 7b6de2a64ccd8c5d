// Stand-in for the game's Goal (see README): one thing a mob may do, started, ticked and stopped by its selector.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** Stand-in: an exclusive goal (the default: it moves the mob or sets its target) runs alone among its selector's exclusive goals. */
    protected boolean exclusive = true;

    /** A goal that never says it can start never runs. */
    public boolean m_8036_() {
        // The game's Goal leaves this method abstract.
        return false;
    }

    public boolean m_8045_() {
        return m_8036_();
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public void m_8037_() {
    }
}
