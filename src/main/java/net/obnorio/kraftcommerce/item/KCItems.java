/*
 * Declares the mod's deferred item register under the "kraftcommerce" namespace, with six entries:
 * five coin tiers that all use CoinItem and a money bag that uses MoneyBag. Each RegistryObject
 * resolves only after the register has been attached to the mod event bus and registration has
 * run. The event handlers call get() on them at event time.
 */
package net.obnorio.kraftcommerce.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.obnorio.kraftcommerce.item.custom.CoinItem;
import net.obnorio.kraftcommerce.item.custom.MoneyBag;

public class KCItems {

    /**
     * Entries exist in the game only once this register is hooked to the mod event bus; the names
     * below become kraftcommerce:bronze_coin and so on.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "kraftcommerce");

    /**
     * The coins differ only by registry name, and each supplier builds its own CoinItem instance.
     */
    public static final RegistryObject<Item> BRONZE_COIN = ITEMS.register("bronze_coin",
            CoinItem::new);

    public static final RegistryObject<Item> SILVER_COIN = ITEMS.register("silver_coin",
            CoinItem::new);

    public static final RegistryObject<Item> GOLD_COIN = ITEMS.register("gold_coin",
            CoinItem::new);

    public static final RegistryObject<Item> DIAMOND_COIN = ITEMS.register("diamond_coin",
            CoinItem::new);

    public static final RegistryObject<Item> NETHERITE_COIN = ITEMS.register("netherite_coin",
            CoinItem::new);

    /**
     * The mob drop handler writes its coin total onto stacks of this item under the "Coins" tag.
     */
    public static final RegistryObject<Item> MONEY_BAG = ITEMS.register("money_bag",
            MoneyBag::new);
}
