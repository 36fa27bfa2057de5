// Stand-in for Minecraft's ServerLevel (not the real class): the server's level; block changes reach the client's level.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    // The client's level follows the server's game time, as the time packets would make it.
    @Override
    public void tick() {
        super.tick();
        Level client = Minecraft.m_91087_().f_91073_;
        if (client != null && client != this) client.setGameTime(m_46467_());
    }

    // Like the block update the game sends: the client's level gets the same state and its own entity copy.
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!super.m_7731_(pos, state, flags)) return false;
        Level client = Minecraft.m_91087_().f_91073_;
        if (client != null && client != this) copyBlockTo(client, pos);
        return true;
    }

    // Sends the block entity's update packet (m_58483_) to every player in this level.
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        if (be == null) return;
        Packet<ClientGamePacketListener> packet = be.m_58483_();
        if (packet == null) return;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_() == this && player.f_8906_ != null) player.f_8906_.m_9829_(packet);
        }
    }
}
