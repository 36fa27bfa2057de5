// Stand-in for Minecraft's RenderShape (not the real class): how a block is drawn (drawing is a no-op here).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
