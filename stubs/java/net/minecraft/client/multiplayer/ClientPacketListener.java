// Stand-in for Minecraft's ClientPacketListener (not the real class): the local client's end of the
// connection; a vanilla packet sent to the local player runs its m_5797_ against it, and the listener's
// handlers update the client's level and open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientPacketListener implements ClientGamePacketListener {
}
