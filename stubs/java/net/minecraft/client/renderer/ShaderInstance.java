package net.minecraft.client.renderer;

// Stand-in for Minecraft's ShaderInstance (not the real class): shaders are not loaded; a marker.
public class ShaderInstance {
}
