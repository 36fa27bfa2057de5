// Stand-in for Minecraft's Minecraft (not the real class): the one local client of the host: its player,
// level, open screen, font, item renderer, menus opened by the server, HUD overlays and packet listener.
package net.minecraft.client;

import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlays;

public class Minecraft {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ClientPacketListener listener = new ClientPacketListener();
    private UUID twinId;
    private ServerPlayer twin;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public ClientPacketListener packetListener() {
        return listener;
    }

    // Joins the client to the integrated server as the twin of this server player.
    public void connect(ServerPlayer player) {
        m_91152_(null);
        twin = player;
        twinId = player.m_20148_();
        player.f_8906_.f_9742_.local = true;
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_, player);
    }

    // The local player's ServerPlayer on the integrated server (looked up again after a respawn).
    public ServerPlayer twin() {
        MinecraftServer server = MinecraftServer.current();
        ServerPlayer found = server == null || twinId == null ? null : server.m_6846_().m_11259_(twinId);
        return found != null ? found : twin;
    }

    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (old != null && old != screen) {
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ScreenEvent.Closing(old));
        }
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void openInventory() {
        m_91152_(new InventoryScreen(f_91074_));
    }

    // The server opened a menu for the local player: build the client twin and its bound screen.
    public <T extends AbstractContainerMenu> void openMenu(MenuType<T> type, int id, FriendlyByteBuf extra, Component title) {
        T menu = type.create(id, f_91074_.m_150109_(), extra);
        f_91074_.f_36096_ = menu;
        m_91152_(MenuScreens.create(type, menu, f_91074_.m_150109_(), title));
    }

    // Client-side close of the open container (Escape, the inventory key), then the server twin's.
    public void closeContainer() {
        serverClosedContainer();
        ServerPlayer server = twin();
        if (server != null && server.f_36096_ != server.f_36095_) server.m_6915_();
    }

    // The server closed the local player's container: drop the client menu and its screen.
    public void serverClosedContainer() {
        if (f_91074_ == null) return;
        AbstractContainerMenu menu = f_91074_.f_36096_;
        if (menu != f_91074_.f_36095_) {
            menu.m_6877_(f_91074_);
            f_91074_.f_36096_ = f_91074_.f_36095_;
        }
        if (f_91080_ != null) m_91152_(null);
    }

    // Draws the open screen (and its ScreenEvent.Render.Post listeners) and returns what was drawn.
    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null) f_91080_.renderAll(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    // Draws the registered HUD overlays and returns what was drawn.
    public GuiGraphics renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        ForgeGui gui = new ForgeGui();
        GuiOverlays.all().forEach(o -> o.render(gui, graphics, 0f, WIDTH, HEIGHT));
        return graphics;
    }
}
