// Stand-in for Minecraft's PacketUtils (not the real class): the host handles packets on the thread that
// delivers them, so only the arguments are checked.
package net.minecraft.network.protocol;

import java.util.Objects;
import net.minecraft.server.level.ServerLevel;

public class PacketUtils {
    public static <T> void m_131359_(Packet<T> packet, T listener, ServerLevel level) {
        Objects.requireNonNull(packet, "packet");
        Objects.requireNonNull(listener, "listener");
        Objects.requireNonNull(level, "level");
    }
}
