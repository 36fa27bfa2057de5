// Stand-in for Minecraft's ClientLevel (not the real class): the client's level, holding its own copies of block entities.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    // Starts with the blocks the server's overworld already has, as the chunks sent on joining would give.
    public ClientLevel() {
        super(true);
        MinecraftServer server = MinecraftServer.current();
        Level overworld = server == null ? null : server.m_129783_();
        if (overworld != null) {
            for (BlockPos pos : overworld.blockPositions()) overworld.copyBlockTo(this, pos);
        }
    }
}
