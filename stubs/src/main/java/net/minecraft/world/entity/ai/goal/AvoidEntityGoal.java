// Stand-in for Minecraft's AvoidEntityGoal: flees straight away from the nearest matching entity in range.
// Not generic here: the mod builds it raw with a lambda over LivingEntity, which a generic class would erase to Object.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<? extends LivingEntity> avoidClass;
    private final float maxDist;
    private final double walkSpeed, sprintSpeed;
    private final Predicate<LivingEntity> predicate;
    private LivingEntity toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<? extends LivingEntity> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this(mob, avoidClass, maxDist, walkSpeed, sprintSpeed, e -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<? extends LivingEntity> avoidClass, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.predicate = predicate;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** Nearest living match within maxDist (not creative or spectator players); then a flee point 8 blocks straight away. */
    @Override
    public boolean m_8036_() {
        toAvoid = null;
        double best = (double) maxDist * maxDist;
        for (LivingEntity e : mob.m_9236_().getEntitiesOfClass(avoidClass)) {
            double d = e.m_20275_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
            if (e != mob && e.m_6084_() && !e.m_5833_() && !(e instanceof Player p && p.m_7500_()) && d <= best && predicate.test(e)) {
                best = d;
                toAvoid = e;
            }
        }
        if (toAvoid == null) return false;
        Vec3 away = new Vec3(mob.m_20185_() - toAvoid.m_20185_(), 0.0, mob.m_20189_() - toAvoid.m_20189_());
        if (away.m_82553_() < 1.0E-4) away = new Vec3(mob.m_217043_().m_188501_() - 0.5, 0.0, mob.m_217043_().m_188501_() - 0.5);
        // A straight 8-block flee point with no path check; Minecraft picks a random reachable
        // spot farther from the avoided entity.
        Vec3 to = away.m_82541_().m_82490_(8.0);
        mob.m_21573_().m_26519_(mob.m_20185_() + to.f_82479_, mob.m_20186_(), mob.m_20189_() + to.f_82481_, walkSpeed);
        return true;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8041_() { toAvoid = null; }

    /** Sprint speed while the avoided entity is within 7 blocks, walk speed beyond. */
    @Override
    public void m_8037_() {
        double d = mob.m_20275_(toAvoid.m_20185_(), toAvoid.m_20186_(), toAvoid.m_20189_());
        mob.m_21573_().setSpeedModifier(d < 49.0 ? sprintSpeed : walkSpeed);
    }
}
