// Stand-in for Minecraft's Packet (not the real class): a vanilla packet; it travels as an object and is
// handled by calling its listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void m_5797_(T listener);
}
