// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is looked up late through a supplier.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    private final int backgroundColor, highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** Egg colour: 0 background, 1 spots. */
    public int getColor(int layer) { return layer == 0 ? backgroundColor : highlightColor; }

    /** Spawns the entity on the block next to the clicked face (server side). */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel)) return InteractionResult.SUCCESS;
        // Clicking a spawner does not change it here, unlike Minecraft's spawn egg.
        Entity entity = type.get().m_20615_(level);
        if (entity == null) return InteractionResult.FAIL;
        // Always the neighbour of the clicked face; Minecraft's spawn egg uses the clicked block
        // itself when its collision shape is empty.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360F, 0F);
        level.m_7967_(entity);
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
