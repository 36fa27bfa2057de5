package net.minecraft.client.renderer;

// Stand-in for Minecraft's MultiBufferSource (not the real class): vertex buffers are not kept; this is a marker.
public interface MultiBufferSource {
    MultiBufferSource NONE = new MultiBufferSource() {};
}
