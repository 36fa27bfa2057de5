// Stand-in for Minecraft's NbtIo (not the real class): writes a CompoundTag to bytes and back
// (plain binary form, used by FriendlyByteBuf and saves).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        Tag.writeValue(out, tag);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        return (CompoundTag) Tag.readValue(in);
    }
}
