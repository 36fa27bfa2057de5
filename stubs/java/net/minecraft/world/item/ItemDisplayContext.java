// Stand-in for Minecraft's ItemDisplayContext (not the real class): where an item is rendered (no-op here).
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI, GROUND, FIXED
}
