// Stand-in for Minecraft's Entity (not the real class): a thing in a level with a uuid, a position, a name and
// Forge capabilities (gathered when it is built).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity extends net.minecraftforge.common.capabilities.CapabilityProvider<Entity> {
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    protected String name;
    private double x, y, z;
    private boolean sneaking;
    protected boolean removed;

    protected Entity(Level level, String name) {
        this.level = level;
        this.name = name;
        gatherCapabilities(this);
    }

    public UUID m_20148_() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    // Yaw in degrees (0 = facing south, 90 = west); read by BlockPlaceContext.
    private float yRot;
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public Level m_9236_() { return level; }

    public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }

    public Component m_7755_() { return Component.m_237113_(name); }
    public String m_6302_() { return name; }

    public boolean m_6144_() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public boolean m_6084_() { return !removed; }
    public void remove() { removed = true; }

    public void m_213846_(Component message) { }

    // Plain: what the host keeps of an entity between saves (uuid, position, attached capabilities).
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("UUID", uuid);
        tag.m_128359_("Pos", x + "," + y + "," + z);
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        String[] pos = tag.m_128461_("Pos").split(",");
        if (pos.length == 3) setPos(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), Double.parseDouble(pos[2]));
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
    }
}
