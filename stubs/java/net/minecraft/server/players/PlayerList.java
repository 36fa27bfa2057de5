// Stand-in for Minecraft's PlayerList (not the real class): the players on the server; joining, leaving,
// respawning, changing dimension, saving and loading, with the events Forge posts for each.
package net.minecraft.server.players;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private boolean hasLocal;

    public PlayerList(MinecraftServer server) { this.server = server; }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_6302_().equalsIgnoreCase(name)) return p;
        return null;
    }

    public List<ServerPlayer> m_11314_() { return players; }

    // Plain: a new player joins (the first one is the local client's player, op level 4; others 0).
    public ServerPlayer join(String name) { return load(name, null); }

    // Plain: a player joins with this saved data (null for a new player).
    public ServerPlayer load(String name, CompoundTag saved) {
        if (m_11255_(name) != null) throw new IllegalStateException(name + " is already on the server");
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, name);
        if (saved != null) player.load(saved);
        new ServerGamePacketListenerImpl(new Connection(), player);
        player.permissionLevel = hasLocal ? 0 : 4;
        players.add(player);
        level.m_7967_(player);
        if (!hasLocal) {
            hasLocal = true;
            Minecraft.m_91087_().connect(player);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // Plain: the player logs out: PlayerLoggedOutEvent, then its open container closes and it leaves the level.
    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        player.m_9236_().entities.remove(player);
        player.remove();
        player.invalidateCaps();
        players.remove(player);
    }

    // Plain: a new entity replaces the player (after death, or coming back from the End): the old one's caps are
    // invalidated, PlayerEvent.Clone copies what the mod keeps, then PlayerRespawnEvent.
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        if (old.f_36096_ != old.f_36095_) old.m_6915_();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, old.m_6302_());
        player.setUuid(old.m_20148_());
        player.permissionLevel = old.permissionLevel;
        player.f_8941_.setCreative(old.f_8941_.m_9295_());
        if (!wasDeath) player.f_36093_.load(old.f_36093_.save());
        ServerGamePacketListenerImpl listener = old.f_8906_;
        listener.f_9743_ = player;
        player.f_8906_ = listener;
        old.m_9236_().entities.remove(old);
        old.remove();
        old.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        players.set(players.indexOf(old), player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    // Plain: the host has one level, so only the event of a dimension change is posted.
    public void changeDimension(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    public CompoundTag save(ServerPlayer player) { return player.save(); }
}
