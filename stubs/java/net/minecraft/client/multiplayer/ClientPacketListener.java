package net.minecraft.client.multiplayer;

// Stand-in for Minecraft's ClientPacketListener (not the real class): the local client's end of the
// connection; a vanilla packet sent to the local player runs its m_5797_ against it and reaches the
// client's level, player and open menu through it.
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public ClientLevel level() {
        return minecraft.f_91073_;
    }

    public LocalPlayer player() {
        return minecraft.f_91074_;
    }

    // The connection the packets came through (the local player's).
    public Connection connection() {
        ServerPlayer twin = minecraft.twin();
        return twin == null ? null : twin.f_8906_.f_9742_;
    }
}
