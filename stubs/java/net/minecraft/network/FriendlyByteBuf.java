// Stand-in for Minecraft's FriendlyByteBuf (not the real class): reads and writes a netty ByteBuf, with the
// game's helpers for block positions, item stacks and NBT.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public FriendlyByteBuf writeInt(int v) { buf.writeInt(v); return this; }

    public int readInt() { return buf.readInt(); }

    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }

    public boolean readBoolean() { return buf.readBoolean(); }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        buf.writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()); }

    // A null tag is written as a single 0 byte.
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        buf.writeBoolean(tag != null);
        if (tag != null) {
            try { Tag.writeValue(new ByteBufOutputStream(buf), tag); } catch (IOException e) { throw new IllegalStateException(e); }
        }
        return this;
    }

    public CompoundTag m_130260_() {
        if (!buf.readBoolean()) return null;
        try { return (CompoundTag) Tag.readValue(new ByteBufInputStream(buf)); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    // An item stack goes as its NBT (item id, count, tag); an empty stack as a single false.
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return m_130079_(stack.m_41619_() ? null : stack.m_41739_(new CompoundTag()));
    }

    public ItemStack m_130267_() {
        CompoundTag tag = m_130260_();
        return tag == null ? ItemStack.f_41583_ : ItemStack.m_41712_(tag);
    }
}
