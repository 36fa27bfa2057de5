/*
 * Registers the mod's three menu types through a deferred register in the kraftcommerce namespace.
 * MENUS has to be attached to the mod event bus for these entries to be registered.
 */
package net.obnorio.kraftcommerce.container;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeMenu;
import net.obnorio.kraftcommerce.container.custom.ShopMenu;
import net.obnorio.kraftcommerce.container.custom.ShopStorageMenu;

public class KCMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "kraftcommerce");

    /**
     * IForgeMenuType.create takes a constructor that also receives a data buffer from the server,
     * so each menu is built on the client from extra opening data.
     */
    public static final RegistryObject<MenuType<ShopMenu>> SHOP_MENU =
            MENUS.register("shop_menu", () -> IForgeMenuType.create(ShopMenu::new));

    public static final RegistryObject<MenuType<ShopStorageMenu>> SHOP_STORAGE_MENU =
            MENUS.register("shop_storage_menu", () -> IForgeMenuType.create(ShopStorageMenu::new));

    /**
     * A RegistryObject resolves only after registration has run, so get() must not be called
     * earlier.
     */
    public static final RegistryObject<MenuType<PlayerTradeMenu>> PLAYER_TRADE_MENU =
            MENUS.register("player_trade_menu", () -> IForgeMenuType.create(PlayerTradeMenu::new));
}
