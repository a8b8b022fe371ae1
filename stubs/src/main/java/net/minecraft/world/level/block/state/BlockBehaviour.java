// Stand-in for Minecraft's BlockBehaviour: block settings, overridable block hooks and the state base class.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    public final Properties properties;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public abstract Item m_5456_();

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /**
     * Stand-in loot tables: the block's table is read from data/<namespace>/loot_tables/blocks/<path>.json, with
     * pools of constant rolls, item entries, the block_state_property condition and a constant set_count (a roll
     * takes the first entry whose conditions hold). Without a table a vanilla block drops one of its item (if it
     * has one) and any other block nothing.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // The params builder is never read, so no tool, explosion or entity context reaches the
        // table; Minecraft evaluates such conditions, while here any condition type other than
        // block_state_property throws.
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null) return List.of();
        String table = "data/" + id.m_135827_() + "/loot_tables/blocks/" + id.getPath() + ".json";
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(table);
        if (in == null) {
            ItemStack stack = new ItemStack(m_5456_());
            return !id.m_135827_().equals("minecraft") || stack.m_41619_() ? List.of() : List.of(stack);
        }
        List<ItemStack> drops = new ArrayList<>();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement poolElement : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools")) {
                JsonObject pool = poolElement.getAsJsonObject();
                if (!conditionsHold(state, pool)) continue;
                for (int roll = 0; roll < pool.get("rolls").getAsInt(); roll++) {
                    for (JsonElement element : pool.getAsJsonArray("entries")) {
                        JsonObject entry = element.getAsJsonObject();
                        // Entries of other types, such as alternatives, tag or loot_table, are
                        // skipped without an error here, where Minecraft expands them into their
                        // children or contents.
                        if (!entry.get("type").getAsString().equals("minecraft:item") || !conditionsHold(state, entry)) continue;
                        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
                        for (JsonElement function : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
                            if (!function.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count"))
                                throw new UnsupportedOperationException("Stand-in loot function in " + table + ": " + function);
                            stack.setCount(function.getAsJsonObject().get("count").getAsInt());
                        }
                        drops.add(stack);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return drops;
    }

    // Each block_state_property condition names the block and the property values (as written in the state) it needs.
    private static boolean conditionsHold(BlockState state, JsonObject owner) {
        for (JsonElement element : owner.has("conditions") ? owner.getAsJsonArray("conditions") : new JsonArray()) {
            JsonObject condition = element.getAsJsonObject();
            if (!condition.get("condition").getAsString().equals("minecraft:block_state_property"))
                throw new UnsupportedOperationException("Stand-in loot condition: " + condition);
            if (!ForgeRegistries.BLOCKS.getKey(state.m_60734_()).equals(new ResourceLocation(condition.get("block").getAsString())))
                return false;
            // Only exact values are matched; Minecraft also accepts a min/max range for a
            // property, which this loop cannot read.
            for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                boolean found = false;
                for (Map.Entry<Property<?>, Comparable<?>> value : state.getValues().entrySet())
                    found |= value.getKey().toString().equals(wanted.getKey())
                            && value.getValue().toString().toLowerCase(Locale.ROOT).equals(wanted.getValue().getAsString());
                if (!found) return false;
            }
        }
        return true;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.isAir ? Shapes.empty() : Shapes.block();
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.empty();
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /**
     * Empty here, whereas Minecraft's default removes the position's block entity when the block
     * is replaced by a different one; this stub removes nothing.
     */
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Block settings; copy() clones every field of another block's settings. */
    public static class Properties implements Cloneable {
        public MapColor mapColor;
        public float destroyTime, explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public boolean canOcclude = true, hasCollision = true, replaceable, isAir;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        public Properties m_284180_(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties m_60978_(float strength) {
            destroyTime = explosionResistance = strength;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return m_60955_();
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        /**
         * Minecraft's air() sets only the air flag; this stub also makes the block replaceable and
         * without collision or occlusion.
         */
        public Properties air() {
            isAir = true;
            return replaceable().noCollision();
        }
    }

    /** A block state: reads its settings from its block and hands world events to the block's hooks. */
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState self() {
            return (BlockState) this;
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_60795_() {
            return owner.properties.isAir;
        }

        public boolean m_247087_() {
            return owner.properties.replaceable;
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return owner.m_7898_(self(), level, pos);
        }

        /** A full opaque cube: the block occludes and its shape is the whole block. */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return owner.properties.canOcclude && getShape(level, pos).equals(Shapes.block());
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return owner.getCollisionShape(self(), level, pos, CollisionContext.empty());
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return owner.m_5940_(self(), level, pos, CollisionContext.empty());
        }

        public BlockState m_60717_(Rotation rotation) {
            return owner.m_6843_(self(), rotation);
        }

        public SoundType getSoundType() {
            return owner.properties.soundType;
        }

        public RenderShape getRenderShape() {
            return owner.m_7514_(self());
        }

        public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) {
            owner.m_6807_(self(), level, pos, old, moved);
        }

        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) {
            owner.onRemove(self(), level, pos, newState, moved);
        }

        public BlockState updateShape(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
            return owner.m_7417_(self(), direction, neighbour, level, pos, neighbourPos);
        }

        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.m_213898_(self(), level, pos, random);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.m_213897_(self(), level, pos, random);
        }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(self(), level, hit.getBlockPos(), player, hand, hit);
        }

        public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack tool, boolean xp) {
            owner.m_213646_(self(), level, pos, tool, xp);
        }
    }
}
