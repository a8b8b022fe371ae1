// Stand-in for Minecraft's TemptGoal: walks toward the nearest player within 10 blocks holding a tempting item.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    private Player player;

    /**
     * canScare is ignored; Minecraft's goal stops when a scaring player moves or turns fast.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        player = null;
        double best = 100.0;
        for (Player p : mob.m_9236_().getEntitiesOfClass(Player.class)) {
            double d = p.m_20275_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
            boolean tempting = items.test(p.m_21120_(InteractionHand.MAIN_HAND)) || items.test(p.m_21120_(InteractionHand.OFF_HAND));
            if (p.m_6084_() && !p.m_5833_() && tempting && d <= best) {
                best = d;
                player = p;
            }
        }
        return player != null;
    }

    /**
     * Minecraft then waits a 100-tick cool-down before tempting again; this stub can restart next
     * tick.
     */
    @Override
    public void m_8041_() {
        player = null;
        mob.m_21573_().m_26573_();
    }

    /** Stops within 2.5 blocks, otherwise walks to the player; looks at the player's eyes. */
    @Override
    public void m_8037_() {
        mob.m_21563_().m_24964_(new net.minecraft.world.phys.Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_()));
        if (mob.m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_()) < 6.25) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_26519_(player.m_20185_(), player.m_20186_(), player.m_20189_(), speedModifier);
    }
}
