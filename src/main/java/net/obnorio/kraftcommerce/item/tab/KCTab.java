/*
 * Registers one creative-mode tab in the kraftcommerce namespace through a deferred register. The
 * tab's translated title key, icon and contents come from the mod's item and block registry
 * objects, and they are read when the tab is built rather than when the class loads.
 */
package net.obnorio.kraftcommerce.item.tab;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.obnorio.kraftcommerce.block.KCBlocks;
import net.obnorio.kraftcommerce.item.KCItems;

public class KCTab {
    public static final DeferredRegister<CreativeModeTab> TAB = DeferredRegister.create(Registries.f_279569_, "kraftcommerce");

    /**
     * The supplier delays building the tab, so none of the get() calls below run while the class
     * is loading.
     */
    public static final RegistryObject<CreativeModeTab> KC_TAB = TAB.register("kraftcommerce", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("tab.kraftcommerce"))
                    .m_257737_(() -> KCItems.GOLD_COIN.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        // Entries show in the tab in the order they are accepted here.
                        output.m_246326_(KCItems.BRONZE_COIN.get());
                        output.m_246326_(KCItems.SILVER_COIN.get());
                        output.m_246326_(KCItems.GOLD_COIN.get());
                        output.m_246326_(KCItems.DIAMOND_COIN.get());
                        output.m_246326_(KCItems.NETHERITE_COIN.get());
                        output.m_246326_(KCItems.MONEY_BAG.get());
                        output.m_246326_(KCBlocks.SHOP.get());
                    })
                    .m_257652_());
}
