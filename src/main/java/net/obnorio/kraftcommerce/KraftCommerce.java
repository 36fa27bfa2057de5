/*
 * Wires the mod into Forge at load time: the constructor hands each deferred register (creative
 * tab, items, blocks, block entity types, menus) to the mod event bus, hooks common setup,
 * subscribes this instance to the Forge game bus and registers the common, client and server
 * config specs. Network messages are registered during common setup. On the client only, the
 * nested subscriber pairs each menu type with its screen and registers the shop block entity
 * renderer. The registers must be attached here in the constructor, before the bus fires its
 * registration events, or their entries would never be created.
 */
package net.obnorio.kraftcommerce;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.obnorio.kraftcommerce.block.KCBlocks;
import net.obnorio.kraftcommerce.blockTile.KCBlockTiles;
import net.obnorio.kraftcommerce.client.render.ShopBER;
import net.obnorio.kraftcommerce.config.KCClientConfig;
import net.obnorio.kraftcommerce.config.KCCommonConfig;
import net.obnorio.kraftcommerce.config.KCServerConfig;
import net.obnorio.kraftcommerce.container.KCMenuTypes;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeScreen;
import net.obnorio.kraftcommerce.container.custom.ShopScreen;
import net.obnorio.kraftcommerce.container.custom.ShopStorageScreen;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.item.tab.KCTab;
import net.obnorio.kraftcommerce.network.KCMessages;

import org.slf4j.Logger;

@Mod(KraftCommerce.MOD_ID)
public class KraftCommerce {
    public static final String MOD_ID = "kraftcommerce";
    private static final Logger LOGGER = LogUtils.getLogger();
    public KraftCommerce() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        //Registries

        KCTab.TAB.register(modEventBus);
        KCItems.ITEMS.register(modEventBus);
        KCBlocks.BLOCKS.register(modEventBus);
        KCBlockTiles.BLOCK_TILES.register(modEventBus);
        KCMenuTypes.MENUS.register(modEventBus);

        //Setups
        modEventBus.addListener(this::commonSetup);
        // Registering the instance subscribes its non-static @SubscribeEvent methods, here only
        // onServerStarting, to the game event bus rather than the mod bus.
        MinecraftForge.EVENT_BUS.register(this);

        // Each spec goes under its own type: Forge loads the client file only on the client, the
        // server file per world when a server starts, and the common file on both sides.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, KCCommonConfig.COMMON_CONFIG);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, KCClientConfig.CLIENT_CONFIG);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, KCServerConfig.SERVER_CONFIG);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers KCMessages::register to run on the main thread after the parallel
        // setup phase rather than on a worker thread.
        event.enqueueWork(KCMessages::register);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {

            // Each menu type is passed with a lambda that builds the matching screen from the
            // menu, player inventory and title. The get() calls need KCMenuTypes.MENUS to have
            // been registered in the constructor, and because this class is limited to Dist.CLIENT
            // the screen classes are never loaded on a dedicated server.
            MenuScreens.m_96206_(KCMenuTypes.SHOP_MENU.get(),
                    (menu, inventory, title) -> new ShopScreen(menu, inventory, title));

            MenuScreens.m_96206_(KCMenuTypes.SHOP_STORAGE_MENU.get(),
                    (menu, inventory, title) -> new ShopStorageScreen(menu, inventory, title));

            MenuScreens.m_96206_(KCMenuTypes.PLAYER_TRADE_MENU.get(),
                    (menu, inventory, title) -> new PlayerTradeScreen(menu, inventory, title));
        }

        // Registra i renderer per il mod
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Registrazione Renderer per ShopBE

            event.registerBlockEntityRenderer(KCBlockTiles.SHOP_BE.get(), ShopBER::new);
        }
    }
}
