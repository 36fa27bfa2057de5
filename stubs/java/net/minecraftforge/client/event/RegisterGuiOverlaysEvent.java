// Stand-in for Forge's RegisterGuiOverlaysEvent (not the real class): adds HUD overlays to GuiOverlays.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlays;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event {
    private final String modId;

    public RegisterGuiOverlaysEvent() {
        // Takes the first mod's namespace; Forge takes the active mod's.
        this(net.minecraftforge.fml.ModLoader.modIds().get(0));
    }

    public RegisterGuiOverlaysEvent(String modId) {
        this.modId = modId;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        GuiOverlays.registerAbove(other, new ResourceLocation(modId, id), overlay);
    }
}
