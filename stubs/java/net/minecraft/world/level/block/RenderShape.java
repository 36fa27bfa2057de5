package net.minecraft.world.level.block;

// Stand-in for Minecraft's RenderShape (not the real class): how a block is drawn (drawing is a no-op here).
public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
