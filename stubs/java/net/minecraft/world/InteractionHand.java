package net.minecraft.world;

// Stand-in for Minecraft's InteractionHand (not the real class): which hand acts.
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
