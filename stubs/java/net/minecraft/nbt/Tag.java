// Stand-in for Minecraft's Tag (not the real class): a node of NBT data (CompoundTag or ListTag);
// plain values (int, String, boolean, UUID) are kept as Java objects inside them.
package net.minecraft.nbt;

public interface Tag {

    byte m_7060_();

    Tag m_6426_();

    // Type ids as the game numbers them, for a stored value.
    static byte typeOf(Object v) {
        if (v instanceof Tag t) return t.m_7060_();
        if (v instanceof Boolean) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof String) return 8;
        if (v instanceof java.util.UUID) return 11;
        return 0;
    }

    static Object copyValue(Object v) {
        return v instanceof Tag t ? t.m_6426_() : v;
    }

    // Plain binary form (used by FriendlyByteBuf): type byte, then the value.
    static void writeValue(java.io.DataOutput out, Object v) throws java.io.IOException {
        out.writeByte(typeOf(v));
        if (v instanceof Boolean b) out.writeBoolean(b);
        else if (v instanceof Integer i) out.writeInt(i);
        else if (v instanceof String s) out.writeUTF(s);
        else if (v instanceof java.util.UUID u) {
            out.writeLong(u.getMostSignificantBits());
            out.writeLong(u.getLeastSignificantBits());
        } else if (v instanceof CompoundTag c) {
            out.writeInt(c.m_128431_().size());
            for (String k : c.m_128431_()) {
                out.writeUTF(k);
                writeValue(out, c.getRaw(k));
            }
        } else if (v instanceof ListTag l) {
            out.writeInt(l.size());
            for (Tag t : l) writeValue(out, t);
        }
    }

    static Object readValue(java.io.DataInput in) throws java.io.IOException {
        byte type = in.readByte();
        switch (type) {
            case 1: return in.readBoolean();
            case 3: return in.readInt();
            case 8: return in.readUTF();
            case 11: return new java.util.UUID(in.readLong(), in.readLong());
            case 10: {
                CompoundTag c = new CompoundTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    String k = in.readUTF();
                    c.putRaw(k, readValue(in));
                }
                return c;
            }
            case 9: {
                ListTag l = new ListTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) l.add((Tag) readValue(in));
                return l;
            }
            default: throw new java.io.IOException("Bad NBT type " + type);
        }
    }
}
