// Stand-in for Minecraft's LookControl: stores where the mob should look and turns its head there on tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    private Vec3 target;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24964_(Vec3 target) { this.target = target; }

    /** Head yaw toward the target, then the target is used up (set it again each tick to keep looking). */
    public void tick() {
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_(), dz = target.f_82481_ - mob.m_20189_();
        // Snaps yaw, no pitch; Minecraft turns gradually.
        if (dx * dx + dz * dz > 1.0E-7) mob.m_5616_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        target = null;
    }
}
