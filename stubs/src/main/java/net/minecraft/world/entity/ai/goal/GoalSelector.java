// Stand-in for the game's GoalSelector (see README): by priority, stops what cannot go on, starts what can, ticks what runs.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Stand-in helper: the goals with their priorities, lowest number first. */
    public List<Entry> entries() {
        return Collections.unmodifiableList(entries);
    }

    /** Stand-in helper: one AI step. A lower number takes an exclusive goal's place from a higher one. */
    public void tick() {
        List<Entry> all = new ArrayList<>(entries);
        for (Entry e : all) {
            if (e.running && !e.goal.m_8045_()) e.stop();
        }
        for (Entry e : all) {
            if (e.running || blocked(all, e) || !e.goal.m_8036_()) continue;
            for (Entry other : all) {
                // The game also lets a goal refuse interruption; here every running exclusive goal
                // yields.
                if (other.running && e.goal.exclusive && other.goal.exclusive) other.stop();
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : all) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private static boolean blocked(List<Entry> all, Entry e) {
        for (Entry other : all) {
            if (other.running && e.goal.exclusive && other.goal.exclusive && other.priority <= e.priority) return true;
        }
        return false;
    }

    public static final class Entry {
        public final int priority;
        public final Goal goal;
        private boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public boolean running() {
            return running;
        }

        private void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
