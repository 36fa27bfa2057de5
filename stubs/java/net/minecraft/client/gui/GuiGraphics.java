// Stand-in for Minecraft's GuiGraphics (not the real class): draws nothing but keeps the strings, items, texture parts and
// tooltips drawn, in order, so a run can read what a screen or the HUD shows.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}
    public record Item(ItemStack stack, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<List<Component>> tooltips = new ArrayList<>();
    // The texture parts drawn by m_280218_ (where, and from which u, v).
    public record Blit(ResourceLocation texture, int x, int y, int u, int v) {}
    public final List<Blit> blits = new ArrayList<>();

    // The plain text of every string drawn.
    public List<String> strings() {
        return texts.stream().map(Text::text).toList();
    }

    // Every tooltip drawn, each as its lines' plain text.
    public List<List<String>> tooltipStrings() {
        return tooltips.stream().map(t -> t.stream().map(Component::getString).toList()).toList();
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280203_(ItemStack stack, int x, int y) {
        items.add(new Item(stack.m_41777_(), x, y));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        tooltips.add(List.of(text));
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltips.add(new ArrayList<>(lines));
    }
}
