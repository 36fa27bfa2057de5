/*
 * Boots a host the way the launcher loads the mod and checks what loading left behind. It checks
 * the seven items (the shop's block item among them), the shop block, its block entity type, the
 * three menu types and the creative tab. It also checks the three configs, the network channel's
 * message types, the shop's renderer and the wallet HUD overlay.
 */
package net.obnorio.kraftcommerce;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.Host;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.GuiOverlays;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.obnorio.kraftcommerce.block.KCBlocks;
import net.obnorio.kraftcommerce.blockTile.KCBlockTiles;
import net.obnorio.kraftcommerce.client.WalletHudOverlay;
import net.obnorio.kraftcommerce.client.render.ShopBER;
import net.obnorio.kraftcommerce.container.KCMenuTypes;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.item.tab.KCTab;
import org.junit.jupiter.api.Test;

// The host loads the mod the way the launcher does.
class LoadingTest {
    @Test
    void modLoadsItsContentSetupAndClientParts() {
        Host.boot("Alice");
        for (String id : List.of("bronze_coin", "silver_coin", "gold_coin", "diamond_coin", "netherite_coin", "money_bag", "shop"))
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("kraftcommerce", id)), id);
        // assertSame checks that the registry holds the very object the RegistryObject supplies,
        // not just one with the same name.
        assertSame(KCBlocks.SHOP.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("kraftcommerce", "shop")));
        assertSame(KCBlockTiles.SHOP_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("kraftcommerce", "shop_be")));
        assertNotNull(KCMenuTypes.SHOP_MENU.get());
        assertNotNull(KCMenuTypes.SHOP_STORAGE_MENU.get());
        assertNotNull(KCMenuTypes.PLAYER_TRADE_MENU.get());

        List<ItemStack> tab = KCTab.KC_TAB.get().displayItems();
        // The tab lists all seven stacks, starting with the bronze coin and ending with the shop's
        // block item.
        assertEquals(7, tab.size());
        assertSame(KCItems.BRONZE_COIN.get(), tab.get(0).m_41720_());
        assertSame(KCBlocks.SHOP.get().m_5456_(), tab.get(6).m_41720_());

        // These counts follow what the mod registers: adding a config or a packet type means
        // changing 3 or 11 here.
        assertEquals(3, ModLoadingContext.get().configs().size());
        assertEquals(11, NetworkRegistry.channel("kraftcommerce:messages").messageTypes().size());
        assertInstanceOf(ShopBER.class, BlockEntityRenderers.get(KCBlockTiles.SHOP_BE.get()));
        assertTrue(GuiOverlays.all().contains(WalletHudOverlay.WALLET_HUD));
    }
}
