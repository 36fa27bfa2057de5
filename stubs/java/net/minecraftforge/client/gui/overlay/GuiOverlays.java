// Stand-in for Forge's GUI overlay registry (not the real class): HUD overlays in drawing order.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class GuiOverlays {
    private static final List<ResourceLocation> ORDER = new ArrayList<>();
    private static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    static {
        for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values()) {
            ORDER.add(vanilla.id());
            // Vanilla layers draw nothing here, unlike in the game.
            OVERLAYS.put(vanilla.id(), (gui, graphics, partialTick, width, height) -> {});
        }
    }

    public static void registerAbove(ResourceLocation other, ResourceLocation id, IGuiOverlay overlay) {
        ORDER.remove(id);
        int at = ORDER.indexOf(other);
        ORDER.add(at < 0 ? ORDER.size() : at + 1, id);
        OVERLAYS.put(id, overlay);
    }

    public static List<IGuiOverlay> all() {
        return ORDER.stream().map(OVERLAYS::get).toList();
    }
}
