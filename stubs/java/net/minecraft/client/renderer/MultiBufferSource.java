// Stand-in for Minecraft's MultiBufferSource (not the real class): vertex buffers are not kept; this is a marker.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    MultiBufferSource NONE = new MultiBufferSource() {};
}
