// Stand-in for Minecraft's ServerPlayerGameMode (not the real class): whether a server player is in creative.
package net.minecraft.server.level;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private boolean creative;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public boolean m_9295_() { return creative; }

    public void setCreative(boolean creative) {
        this.creative = creative;
        player.m_150110_().f_35937_ = creative;
    }
}
