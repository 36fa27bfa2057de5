// Stand-in for Minecraft's ShaderInstance (not the real class): shaders are not loaded; a marker.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
