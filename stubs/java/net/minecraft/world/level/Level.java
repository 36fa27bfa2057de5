// Stand-in for Minecraft's Level (not the real class): block states and block entities by position, entities, game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
    }

    public void setGameTime(long time) {
        gameTime = time;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    // The feature flags this level enables: only the vanilla set here.
    public java.util.Set<String> m_246046_() {
        return java.util.Set.of("minecraft:vanilla");
    }

    // Every position of this one-level host is loaded.
    public boolean m_46749_(BlockPos pos) {
        return true;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = states.get(pos);
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        BlockEntity old = blockEntities.put(blockEntity.m_58899_(), blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.m_7651_();
    }

    // Sets the state; on the server the old state's m_6810_ runs; a state with a block entity gets one through m_142194_.
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) states.remove(pos); else states.put(pos, state);
        if (!f_46443_) old.m_60753_(this, pos, state, false);
        BlockEntity be = m_7702_(pos);
        if (be != null && !be.m_58900_().m_60713_(state.m_60734_())) {
            m_46747_(pos);
            be = null;
        }
        if (be != null) {
            be.m_155250_(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) m_151523_(created);
        }
        return true;
    }

    // The host's placing of a block by a player (or null) holding the stack: m_5573_, set state and entity, then m_6402_.
    public boolean placeBlock(BlockPos pos, BlockState state, Player placer, ItemStack stack) {
        Block block = state.m_60734_();
        BlockState placed = state;
        if (placer != null) {
            placed = block.m_5573_(new BlockPlaceContext(placer));
            if (placed == null) return false;
        }
        m_7731_(pos, placed, 3);
        block.m_6402_(this, pos, placed, placer, stack);
        return true;
    }

    public boolean removeBlock(BlockPos pos) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    // The host's right-click of a player on a block: reaches the state's use (m_6227_ of its block).
    public InteractionResult useBlock(Player player, InteractionHand hand, BlockPos pos) {
        return m_8055_(pos).m_60664_(this, player, hand, new BlockHitResult(pos));
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void m_46717_(BlockPos pos, Block block) {
    }

    // Copies the state at pos into another level, with that level's own block entity loaded from this one's update tag.
    public void copyBlockTo(Level target, BlockPos pos) {
        target.m_7731_(pos, m_8055_(pos), 3);
        BlockEntity source = m_7702_(pos);
        BlockEntity copy = target.m_7702_(pos);
        if (source != null && copy != null) copy.handleUpdateTag(source.m_5995_());
    }

    public List<BlockPos> blockPositions() {
        return new ArrayList<>(states.keySet());
    }
}
