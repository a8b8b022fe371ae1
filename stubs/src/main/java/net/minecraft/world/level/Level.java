// Stand-in for Minecraft's Level: stores block states, block entities and entities in memory and records effects.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = dimensionKey("overworld");
    public static final ResourceKey<Level> f_46429_ = dimensionKey("the_nether");

    public final RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private long gameTime;
    /**
     * One light value serves every position, starting at 15, while Minecraft tracks block and sky
     * light per position.
     */
    private int light = 15;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Recorded> recorded = new ArrayList<>();
    private final List<ScheduledTick> ticks = new ArrayList<>();

    /** An effect the level was asked to show or play (sound, level event, particle...), kept for tests. A sound keeps its volume in hundredths in b. */
    public record Recorded(String kind, Object what, BlockPos pos, Vec3 at, int a, int b) {
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
    }

    private static ResourceKey<Level> dimensionKey(String id) {
        return ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation(id));
    }

    public boolean m_5776_() { return f_46443_; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long m_46467_() { return gameTime; }

    public void setLightLevel(int level) { light = level; }

    public int m_45524_(BlockPos pos, int amount) { return Math.max(0, light - amount); }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = states.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Replaces the state: runs the old state's onRemove, swaps block entities, runs onPlace, then (unless flag 16) updates the six neighbours' shapes. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags 1 and 2 are not read, so neighbours get no neighbourChanged call, and the
        // shape-update chain has no depth limit, unlike Minecraft's 512.
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) states.remove(pos); else states.put(pos, state);
        boolean moved = (flags & 64) != 0;
        old.onRemove(this, pos, state, moved);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && !state.m_60713_(old.m_60734_())) {
            blockEntities.remove(pos);
            be.setRemoved();
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(pos, state);
            if (be != null && be.getType().isValid(state)) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        state.onPlace(this, pos, old, moved);
        // Neighbours are told only if onPlace left the new state in place.
        if ((flags & 16) == 0 && m_8055_(pos).equals(state)) {
            for (Direction d : Direction.values()) {
                BlockPos np = pos.m_121945_(d);
                BlockState ns = m_8055_(np);
                BlockState updated = ns.updateShape(d.m_122424_(), state, this, np, pos);
                if (updated.equals(ns)) continue;
                // A neighbour that turns to air is broken (dropping its loot) like in Minecraft.
                if (!updated.m_60795_()) m_7731_(np, updated, flags & ~33);
                else if (!f_46443_) m_46961_(np, true);
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /**
     * No block-destroy game event is recorded, and the spot always turns to air, where Minecraft
     * emits that event and leaves the block's fluid behind.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        m_46796_(2001, pos, Block.m_49956_(state));
        if (dropBlock) Block.dropResources(state, this, pos, m_7702_(pos));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Nothing to send: clients share nothing with this in-memory level.
    }

    /**
     * Runs at once and goes straight to the block entity, skipping the block's own event hook; a
     * Minecraft server queues block events and runs them later in the tick.
     */
    public void m_7696_(BlockPos pos, Block block, int eventId, int eventParam) {
        record("blockEvent", block, pos, null, eventId, eventParam);
        BlockEntity be = m_7702_(pos);
        if (be != null && m_8055_(pos).m_60713_(block)) be.triggerEvent(eventId, eventParam);
    }

    /**
     * The entity handles the event here at once, while Minecraft's server only sends it to
     * clients.
     */
    public void m_7605_(Entity entity, byte event) {
        record("entityEvent", entity, null, null, event, 0);
        entity.handleEntityEvent(event);
    }

    public void m_46796_(int eventId, BlockPos pos, int data) {
        record("levelEvent", null, pos, null, eventId, data);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound, pos, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), 0, Math.round(volume * 100));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound, null, new Vec3(x, y, z), 0, Math.round(volume * 100));
    }

    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound, null, entity.m_20182_(), 0, Math.round(volume * 100));
    }

    /**
     * Recorded on either side; in Minecraft only a client level shows particles, and a server
     * level ignores this call.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        record("particle", particle, null, new Vec3(x, y, z), 1, 0);
    }

    /** Records a game event (vibration) emitted at a position. */
    public void gameEvent(Entity source, GameEvent event, Vec3 at) {
        record("gameEvent", event, null, at, 0, 0);
    }

    public void record(String kind, Object what, BlockPos pos, Vec3 at, int a, int b) {
        recorded.add(new Recorded(kind, what, pos, at, a, b));
    }

    public List<Recorded> recorded() { return recorded; }

    public List<Recorded> recorded(String kind) {
        return recorded.stream().filter(r -> r.kind().equals(kind)).toList();
    }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        return entities.add(entity);
    }

    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Like Minecraft, ignores a tick for a block and position that already has one pending. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        if (ticks.stream().noneMatch(t -> t.pos().equals(pos) && t.block() == block)) ticks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /** One game tick: advances time, runs due block ticks (server), ticks entities and drops removed ones. */
    public void tick() {
        gameTime++;
        if (this instanceof ServerLevel server) {
            List<ScheduledTick> due = ticks.stream().filter(t -> t.due() <= gameTime).toList();
            ticks.removeAll(due);
            for (ScheduledTick t : due) {
                BlockState s = m_8055_(t.pos());
                if (s.m_60713_(t.block())) s.tick(server, t.pos(), f_46441_);
            }
        }
        // Block entities and random block ticks are not run here, unlike Minecraft.
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.m_8119_();
        entities.removeIf(Entity::isRemoved);
    }
}
