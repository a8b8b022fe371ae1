// Stand-in for Minecraft's PathNavigation: no pathfinding; holds a target and walks the mob straight toward it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /** Always "finds a path": stores the target and speed modifier. */
    public boolean m_26519_(double x, double y, double z, double speedModifier) {
        target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        // Always true, even with no reachable path; Minecraft returns false when it finds none.
        return true;
    }

    public void setSpeedModifier(double speedModifier) { this.speedModifier = speedModifier; }

    public boolean m_26571_() { return target == null; }

    public boolean m_26572_() { return target != null; }

    public void m_26573_() { target = null; }

    /** Done once within 0.5 blocks horizontally (and 1 vertically); otherwise hands the target to the move control. */
    public void tick() {
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_(), dz = target.f_82481_ - mob.m_20189_();
        if (dx * dx + dz * dz < 0.25 && Math.abs(target.f_82480_ - mob.m_20186_()) < 1.0) target = null;
        else mob.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
    }
}
