/*
 * Draws a five-row wallet readout in the top-left corner of the screen, splitting the client's
 * bronze balance into netherite, diamond, gold, silver and bronze counts. WALLET_HUD is the
 * overlay body, which ClientEvents registers on the mod bus to draw above the vanilla hotbar
 * layer. Each row goes through renderRow as a coin icon plus a count with a one-letter suffix.
 * Nothing is drawn when minecraft.f_91074_ is null or the ACTIVE_HUD client setting is off.
 */
package net.obnorio.kraftcommerce.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.config.KCClientConfig;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.utils.ClientWalletData;
import net.obnorio.kraftcommerce.utils.KCEconomy;

public class WalletHudOverlay {

    /**
     * Icon stacks are created once, when the class loads, so the KCItems entries are read at that
     * moment rather than on each frame.
     */
    private static final ItemStack N_COIN = new ItemStack(KCItems.NETHERITE_COIN.get());
    private static final ItemStack D_COIN = new ItemStack(KCItems.DIAMOND_COIN.get());
    private static final ItemStack G_COIN = new ItemStack(KCItems.GOLD_COIN.get());
    private static final ItemStack S_COIN = new ItemStack(KCItems.SILVER_COIN.get());
    private static final ItemStack B_COIN = new ItemStack(KCItems.BRONZE_COIN.get());

    public static final IGuiOverlay WALLET_HUD = (gui, guiGraphics, partialTick, width, height) -> {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return;

        // 1. Check Config
        if (!KCClientConfig.ACTIVE_HUD.get()) {
            return; // Exit early if disabled
        }

        // 2. Read the Bronze balance from standard client wallet record
        int totalBronze = ClientWalletData.getPlayerBalance();

        // 3. Mathematical decomposition into standard display counts
        int netherite = totalBronze / KCEconomy.NETHERITE_VALUE;
        // Same greedy split as the inventory tooltip, but here all five rows are drawn even when a
        // count is zero.
        int rem = totalBronze % KCEconomy.NETHERITE_VALUE;

        int diamond = rem / KCEconomy.DIAMOND_VALUE;
        rem %= KCEconomy.DIAMOND_VALUE;

        int gold = rem / KCEconomy.GOLD_VALUE;
        rem %= KCEconomy.GOLD_VALUE;

        int silver = rem / KCEconomy.SILVER_VALUE;
        int bronze = rem % KCEconomy.SILVER_VALUE;

        Font font = minecraft.f_91062_;

        // Coordinate layout setup for alignment
        int startX = 4; // Left screen margin
        int startY = 4; // Top screen margin
        // Rows fall at y 4, 16, 28, 40 and 52, with icons at x 4 and labels at x 24.
        int rowHeight = 12; // Vertical spacing between currency label entries

        // Rows from highest to lowest value
        renderRow(guiGraphics, font, N_COIN, netherite + "n", startX, startY);
        renderRow(guiGraphics, font, D_COIN, diamond + "d", startX, startY + rowHeight);
        renderRow(guiGraphics, font, G_COIN, gold + "g", startX, startY + (rowHeight * 2));
        renderRow(guiGraphics, font, S_COIN, silver + "s", startX, startY + (rowHeight * 3));
        renderRow(guiGraphics, font, B_COIN, bronze + "b", startX, startY + (rowHeight * 4));
    };

    private static void renderRow(GuiGraphics graphics, Font font, ItemStack stack, String text, int x, int y) {
        // Draw the item icon, with the text offset to its right
        graphics.m_280203_(stack, x, y);
        // The 20-right, 4-down offset places each label beside its icon on every row.
        graphics.m_280056_(font, text, x + 20, y + 4, 0xFFFFFF, true);
    }

    /**
     * A separate nested class is needed because RegisterGuiOverlaysEvent is posted on the mod
     * event bus, and Dist.CLIENT limits this subscriber to the client.
     */
    @Mod.EventBusSubscriber(modid = "kraftcommerce", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {

            // Registered as wallet_hud above the vanilla hotbar layer, so it is drawn after the
            // hotbar.
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "wallet_hud", WALLET_HUD);

        }
    }
}
