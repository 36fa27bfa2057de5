// Stand-in for Minecraft's ServerPlayer (not the real class): a player on the integrated server: its connection,
// game mode, permission level, the messages it received, and the menus it opens and closes.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    public int permissionLevel;
    public final List<Component> messages = Collections.synchronizedList(new ArrayList<>());
    public Component actionBar;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    // Plain: this player is the local client's twin.
    public boolean isLocal() {
        return f_8906_ != null && f_8906_.f_9742_ != null && f_8906_.f_9742_.local;
    }

    public void m_213846_(Component message) { messages.add(message); }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
        if (actionBar) this.actionBar = message;
    }

    public OptionalInt m_5893_(MenuProvider provider) { return openMenu(provider, null); }

    // Plain: closes the old menu, opens the provider's menu here and, for the local player, its client copy
    // (built from the extra data bytes when given) and screen.
    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extra) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != f_36095_) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, f_36093_, this);
        if (menu == null) return OptionalInt.empty();
        menu.owner = this;
        f_36096_ = menu;
        if (isLocal()) {
            FriendlyByteBuf buf = null;
            if (extra != null) {
                buf = new FriendlyByteBuf(Unpooled.buffer());
                extra.accept(buf);
            }
            Minecraft.m_91087_().openMenu(menu.m_6772_(), menu.f_38840_, buf, provider.m_5446_());
        }
        menu.m_38946_();
        return OptionalInt.of(containerCounter);
    }

    // Posts PlayerContainerEvent.Close, runs the menu's m_6877_ and goes back to the inventory menu.
    public void m_6915_() {
        AbstractContainerMenu menu = f_36096_;
        if (menu != f_36095_) {
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
            menu.m_6877_(this);
            f_36096_ = f_36095_;
        }
        if (isLocal()) Minecraft.m_91087_().serverClosedContainer();
        f_36095_.m_38946_();
    }

    // Plain: what the server does for the player each tick: close a menu that is no longer valid for the
    // player (m_6875_), then keep the client's menus in step.
    public void tick() {
        if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
        f_36095_.m_38946_();
        if (f_36096_ != f_36095_) f_36096_.m_38946_();
    }

    public net.minecraft.nbt.CompoundTag save() {
        net.minecraft.nbt.CompoundTag tag = super.save();
        tag.m_128379_("Creative", f_8941_.m_9295_());
        return tag;
    }

    public void load(net.minecraft.nbt.CompoundTag tag) {
        super.load(tag);
        f_8941_.setCreative(tag.m_128471_("Creative"));
    }
}
