// Stand-in for Minecraft's Block: builds its states, keeps global state ids, drops and names itself.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** Every state of every block built so far; a state's id is its index. */
    private static final List<BlockState> STATES = new ArrayList<>();
    public final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        STATES.addAll(f_49792_.getPossibleStates());
        defaultState = f_49792_.m_61090_();
    }

    public static VoxelShape m_49796_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    /**
     * Ids follow construction order here, not Minecraft's numbering.
     */
    public static int m_49956_(BlockState state) {
        return state == null ? 0 : STATES.indexOf(state);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return defaultState;
    }

    /**
     * Only the break-effect event is recorded; Minecraft also emits a block-destroy game event and
     * angers piglins near guarded blocks.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        level.m_46796_(2001, pos, m_49956_(state));
    }

    /** Spawns the state's drops at the block centre (server only), then the after-break hook. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity) {
        if (level instanceof ServerLevel server) {
            // Each drop spawns exactly at the centre with no spread, and the loot params carry no
            // position or tool, unlike Minecraft.
            for (ItemStack stack : state.m_60734_().m_49635_(state, new LootParams.Builder(server)))
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
            state.spawnAfterBreak(server, pos, ItemStack.f_41583_, true);
        }
    }

    /**
     * Player and tool are ignored; Minecraft also awards the mined stat and adds exhaustion.
     */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        dropResources(state, level, pos, blockEntity);
    }

    @Override
    public Item m_5456_() {
        return Item.byBlock(this);
    }

    public String getDescriptionId() {
        return "block." + String.valueOf(ForgeRegistries.BLOCKS.getKey(this)).replace(':', '.');
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
