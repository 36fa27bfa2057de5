// Stand-in for Minecraft's TextColor (not the real class): an RGB text colour, named when it is a chat colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); }

    public static TextColor m_131270_(ChatFormatting format) {
        return format.m_126665_() ? new TextColor(format.m_126666_(), format.name().toLowerCase()) : null;
    }

    public int getValue() { return value; }

    @Override
    public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }

    @Override
    public int hashCode() { return value; }

    @Override
    public String toString() { return name != null ? name : String.format("#%06X", value); }
}
