// Stand-in for Minecraft's GoalSelector: per tick stops goals that can't continue, starts usable ones by priority (flags exclusive), ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    /** Adds a goal; lower priority numbers come first, equal ones in adding order. */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < entries.size() && entries.get(i).priority <= priority) i++;
        entries.add(i, new Entry(priority, goal));
    }

    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : entries) {
            if (e.running || !canTakeFlags(e) || !e.goal.m_8036_()) continue;
            for (Entry o : entries) {
                if (o.running && shareFlag(o, e)) stop(o);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : entries) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
    }

    private static boolean shareFlag(Entry a, Entry b) {
        for (Goal.Flag f : a.goal.getFlags()) if (b.goal.getFlags().contains(f)) return true;
        return false;
    }

    /** Free flags, or flags held only by interruptable goals of a later (higher number) priority. */
    private boolean canTakeFlags(Entry e) {
        for (Entry o : entries) {
            if (o.running && shareFlag(o, e) && !(o.priority > e.priority && o.goal.isInterruptable())) return false;
        }
        return true;
    }
}
