package net.obnorio.kraftcommerce.compat.jei.custom;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.item.ItemStack;
import net.obnorio.kraftcommerce.container.custom.ShopStorageScreen;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.server.SetGhostItemPacket;

public class ShopGhostIngredientHandler implements IGhostIngredientHandler<ShopStorageScreen> {

    @Override
    public <I> List<Target<I>> getTargetsTyped(ShopStorageScreen screen, ITypedIngredient<I> ingredient, boolean doStart) {
        List<Target<I>> targets = new ArrayList<>();

        // Ensure we are only dragging actual items (not fluids, mods, etc.)
        if (ingredient.getIngredient() instanceof ItemStack) {
            // Pixel coordinates of the ghost slot on the screen
            int x = screen.getGuiLeft() + 210;
            int y = screen.getGuiTop() + 14;

            targets.add(new Target<I>() {
                @Override
                public Rect2i getArea() {
                    // Creates a 16x16 hitbox
                    return new Rect2i(x, y, 16, 16);
                }

                @Override
                public void accept(I grabbedIngredient) {
                    if (grabbedIngredient instanceof ItemStack stack) {
                        // Force the amount to 1 to keep it a "ghost"
                        ItemStack targetStack = stack.m_41777_();
                        targetStack.m_41764_(1);

                        // Send the ghost item to the server
                        KCMessages.sendToServer(new SetGhostItemPacket(targetStack));
                    }
                }
            });
        }

        return targets;
    }

    @Override
    public void onComplete() {
        // Runs when the ghost dragging ends. Not needed for our setup.
    }
}
