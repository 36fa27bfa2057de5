package net.obnorio.kraftcommerce.compat.jei.custom;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.client.renderer.Rect2i;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeScreen;

public class PlayerTradeContainerHandler implements IGuiContainerHandler<PlayerTradeScreen> {
    @Override
    public List<Rect2i> getGuiExtraAreas(PlayerTradeScreen containerScreen) {
        List<Rect2i> areas = new ArrayList<>();

        // 1. Calculate the top-left corner of the GUI based on its width and height
        int leftPos = (containerScreen.f_96543_ - 176) / 2;
        int topPos = (containerScreen.f_96544_ - 206) / 2;

        // 2. Define the coordinates and size of the panel to the right of the GUI
        int x = leftPos + 177;
        int y = topPos + 22;
        int width = 69;
        int height = 162;

        // 3. Add this exact pixel box to JEI's forbidden zones
        areas.add(new Rect2i(x, y, width, height));

        return areas;
    }
}
