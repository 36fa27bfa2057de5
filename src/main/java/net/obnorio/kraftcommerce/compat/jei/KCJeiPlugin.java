/*
 * Hooks the mod's screens into JEI. The annotation lets JEI find this class, and the fixed id
 * names it. In registerGuiHandlers each screen type gets its own handler. The container handlers
 * report pixel boxes beside a screen's main panel so JEI keeps its item list out of them. The
 * ghost handler lets a JEI item be dragged onto the storage screen's slot and sends a one-count
 * copy of it to the server.
 */
package net.obnorio.kraftcommerce.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.obnorio.kraftcommerce.compat.jei.custom.InventoryScreenContainerHandler;
import net.obnorio.kraftcommerce.compat.jei.custom.PlayerTradeContainerHandler;
import net.obnorio.kraftcommerce.compat.jei.custom.ShopContainerHandler;
import net.obnorio.kraftcommerce.compat.jei.custom.ShopGhostIngredientHandler;
import net.obnorio.kraftcommerce.compat.jei.custom.ShopStorageContainerHandler;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeScreen;
import net.obnorio.kraftcommerce.container.custom.ShopScreen;
import net.obnorio.kraftcommerce.container.custom.ShopStorageScreen;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class KCJeiPlugin implements IModPlugin {

    /**
     * JEI tells plugins apart by this id, so it has to stay unique among installed plugins.
     */
    private static final ResourceLocation ID = new ResourceLocation("kraftcommerce", "jei_plugin");

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerGuiHandlers(@NotNull IGuiHandlerRegistration registration) {
        registration.addGuiContainerHandler(ShopScreen.class, new ShopContainerHandler());
        registration.addGuiContainerHandler(ShopStorageScreen.class, new ShopStorageContainerHandler());
        // The inventory screen handler reserves its area only while the purse overlay's open flag
        // is set, so the vanilla inventory keeps full JEI space otherwise.
        registration.addGuiContainerHandler(InventoryScreen.class, new InventoryScreenContainerHandler());

        // REGISTER THE GHOST HANDLER
        registration.addGhostIngredientHandler(ShopStorageScreen.class, new ShopGhostIngredientHandler());

        registration.addGuiContainerHandler(PlayerTradeScreen.class, new PlayerTradeContainerHandler());
    }
}
