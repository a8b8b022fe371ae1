// Stand-in for Minecraft's MoveControl: turns the mob toward the wanted position and sets its forward input and speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    private double wantedX, wantedY, wantedZ, speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_6849_(double x, double y, double z, double speedModifier) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.speedModifier = speedModifier;
        hasWanted = true;
    }

    /**
     * Each wanted position is used for one tick: the mob faces it (yaw and body), its speed becomes
     * speedModifier * MOVEMENT_SPEED and its forward input (zza) is 1, less on the last step so it does not
     * overshoot. Without a wanted position the forward input is 0.
     */
    public void tick() {
        mob.f_20902_ = 0.0F;
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dz = wantedZ - mob.m_20189_(), dist = Math.sqrt(dx * dx + dz * dz);
        float speed = (float) (speedModifier * mob.m_21133_(Attributes.f_22279_));
        if (dist < 1.0E-4 || speed <= 0.0F) return;
        // No jump toward wantedY and no 90-degree turn cap, unlike Minecraft.
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_7910_(speed);
        mob.f_20902_ = (float) Math.min(1.0, dist / speed);
    }
}
