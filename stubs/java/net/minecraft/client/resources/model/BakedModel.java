// Stand-in for Minecraft's BakedModel (not the real class): models are not loaded; a marker.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
