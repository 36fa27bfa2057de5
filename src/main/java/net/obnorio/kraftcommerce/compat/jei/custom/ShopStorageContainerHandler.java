package net.obnorio.kraftcommerce.compat.jei.custom;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.client.renderer.Rect2i;
import net.obnorio.kraftcommerce.container.custom.ShopStorageScreen;

public class ShopStorageContainerHandler implements IGuiContainerHandler<ShopStorageScreen> {
    @Override
    public List<Rect2i> getGuiExtraAreas(ShopStorageScreen containerScreen) {
        List<Rect2i> areas = new ArrayList<>();

        // Area of the tabs extending past the right edge of the GUI
        int x = containerScreen.getGuiLeft() + containerScreen.getXSize();                  // Starts exactly at the right edge of the main GUI
        int y = containerScreen.getGuiTop() + 3;
        int width = 82;
        int height = 78;

        areas.add(new Rect2i(x, y, width, height));

        return areas;
    }
}
