// Stand-in for Minecraft's Style (not the real class): an immutable text style (colour, bold, click event);
// each "with" returns a changed copy.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, null, null);

    private final TextColor color;
    private final Boolean bold;
    private final ClickEvent clickEvent;

    private Style(TextColor color, Boolean bold, ClickEvent clickEvent) {
        this.color = color;
        this.bold = bold;
        this.clickEvent = clickEvent;
    }

    public Style m_131148_(TextColor color) { return new Style(color, bold, clickEvent); }

    public Style m_131136_(Boolean bold) { return new Style(color, bold, clickEvent); }

    public Style m_131142_(ClickEvent event) { return new Style(color, bold, event); }

    public Style m_131140_(ChatFormatting format) {
        return switch (format) {
            case BOLD -> m_131136_(true);
            case RESET -> f_131099_;
            default -> format.m_126665_() ? m_131148_(TextColor.m_131270_(format)) : this;
        };
    }

    public TextColor getColor() { return color; }

    public ClickEvent getClickEvent() { return clickEvent; }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", click=" + clickEvent + "}";
    }
}
