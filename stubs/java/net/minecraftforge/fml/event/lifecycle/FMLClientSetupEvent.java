// Stand-in for Forge's FMLClientSetupEvent (not the real class): client setup (screens for menu types and the like).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends net.minecraftforge.eventbus.api.Event {
}
