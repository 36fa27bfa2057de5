// Stand-in for Minecraft's ClientPacketListener (not the real class): the local client's end of the
// connection; a vanilla packet sent to the local player runs its m_5797_ against it and reaches the
// client's level, player and open menu through it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public LocalPlayer player() {
        return minecraft.f_91074_;
    }
}
