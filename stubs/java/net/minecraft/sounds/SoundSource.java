package net.minecraft.sounds;

// Stand-in for Minecraft's SoundSource (not the real class): sound categories.
public enum SoundSource {
    MASTER, BLOCKS, NEUTRAL, PLAYERS
}
