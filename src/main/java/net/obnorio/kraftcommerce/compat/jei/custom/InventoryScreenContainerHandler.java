package net.obnorio.kraftcommerce.compat.jei.custom;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.Rect2i;
import net.obnorio.kraftcommerce.client.InventoryPurseOverlay;

public class InventoryScreenContainerHandler implements IGuiContainerHandler<InventoryScreen> {
    @Override
    public List<Rect2i> getGuiExtraAreas(InventoryScreen containerScreen) {
        List<Rect2i> areas = new ArrayList<>();

        if (InventoryPurseOverlay.isMenuOpen) {
            // 1. Calculate the top-left corner of the 176x166 GUI
            int leftPos = (containerScreen.f_96543_ - 176) / 2;
            int topPos = (containerScreen.f_96544_ - 166) / 2;

            // 2. Define the coordinates and size of the purse overlay menu
            int x = leftPos + 164;
            int y = topPos + 24;
            int width = 72;
            int height = 142;

            // 3. Add this exact pixel box to JEI's forbidden zones
            areas.add(new Rect2i(x, y, width, height));
        }

        return areas;
    }
}
