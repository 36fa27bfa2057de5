// Stand-in for Minecraft's CompoundTag (not the real class): named NBT values in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }

    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, Tag.copyValue(v)));
        return c;
    }

    public Object getRaw(String key) { return values.get(key); }
    public void putRaw(String key, Object value) { values.put(key, value); }

    public Set<String> m_128431_() { return values.keySet(); }
    public boolean m_128456_() { return values.isEmpty(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    // contains(key, type): type 99 means any number, as in the game.
    public boolean m_128425_(String key, int type) {
        byte t = Tag.typeOf(values.get(key));
        if (t == type) return true;
        return type == 99 && t >= 1 && t <= 6;
    }

    /**
     * Gives null for a plain int, String, boolean or UUID value, which the game's CompoundTag
     * would return as its tag.
     */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag t ? t : null; }
    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }

    public void m_128405_(String key, int v) { values.put(key, v); }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    /**
     * Casts the stored value, so an absent key gives null, where the game's CompoundTag throws.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    // getList(key, elementType): the stored list when its elements have that type (or it is empty).
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
