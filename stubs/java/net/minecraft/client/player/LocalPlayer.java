// Stand-in for Minecraft's LocalPlayer (not the real class): the client's player, twin of one ServerPlayer
// (same uuid and name), with its own inventory and menus kept in step by the server's broadcasts.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public LocalPlayer(Level level, ServerPlayer twin) {
        super(level, twin.m_6302_());
        this.uuid = twin.m_20148_();
        setPos(twin.m_20185_(), twin.m_20186_(), twin.m_20189_());
        for (int i = 0; i < f_36093_.m_6643_(); i++) f_36093_.m_6836_(i, twin.f_36093_.m_8020_(i).m_41777_());
    }

    // Closing on the client closes the server twin's menu too, as the close packet does.
    public void m_6915_() {
        Minecraft.m_91087_().closeContainer();
    }
}
