// Stand-in for Minecraft's ListTag (not the real class): an ordered list of NBT nodes.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }

    public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : this) l.add(t.m_6426_());
        return l;
    }

    public byte elementType() { return isEmpty() ? 0 : get(0).m_7060_(); }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
