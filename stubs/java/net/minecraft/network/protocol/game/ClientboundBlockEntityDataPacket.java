// Stand-in for Minecraft's ClientboundBlockEntityDataPacket (not the real class): a block entity's update tag
// (m_5995_) for the client's copy.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        CompoundTag tag = be.m_5995_();
        // A null update tag gives a null tag in this stub, while the game's constructor calls
        // isEmpty on the tag and would throw.
        return new ClientboundBlockEntityDataPacket(be.m_58899_(), be.m_58903_(), tag == null || tag.m_128456_() ? null : tag);
    }

    public CompoundTag m_131708_() { return tag; }

    public BlockPos getPos() { return pos; }

    public BlockEntityType<?> getType() { return type; }

    @Override
    public void m_5797_(ClientGamePacketListener listener) { listener.handleBlockEntityData(this); }
}
