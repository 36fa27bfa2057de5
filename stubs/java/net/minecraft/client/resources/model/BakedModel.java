package net.minecraft.client.resources.model;

// Stand-in for Minecraft's BakedModel (not the real class): models are not loaded; a marker.
public interface BakedModel {
}
