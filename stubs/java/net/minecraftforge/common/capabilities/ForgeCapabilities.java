package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

// Stand-in for Forge's ForgeCapabilities (not the real class): the built-in capabilities the mod uses.
public class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});

    static {
        ITEM_HANDLER.registered = true;
    }
}
