// Stand-in for Minecraft's ImageButton (not the real class): a button drawn from a part of a texture.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a texture part moved down by hoverDiff when hovered or focused; unlike Minecraft, an
 * inactive button is not moved down by twice hoverDiff.
 */
public class ImageButton extends Button {
    protected final ResourceLocation texture;
    protected final int u, v, hoverDiff, textureWidth, textureHeight;

    public ImageButton(int x, int y, int width, int height, int u, int v, int hoverDiff, ResourceLocation texture, Button.OnPress onPress) {
        this(x, y, width, height, u, v, hoverDiff, texture, 256, 256, onPress);
    }

    public ImageButton(int x, int y, int width, int height, int u, int v, int hoverDiff, ResourceLocation texture,
                       int textureWidth, int textureHeight, Button.OnPress onPress) {
        super(x, y, width, height, onPress);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.hoverDiff = hoverDiff;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int vv = m_198029_() ? v + hoverDiff : v;
        graphics.m_280163_(texture, x, y, u, vv, width, height, textureWidth, textureHeight);
    }
}
