// Stand-in for Minecraft's AbstractWidget (not the real class): a rectangle on a screen that can be hovered,
// clicked and drawn into a GuiGraphics.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * A rectangle that records hover while drawn and, for a left click inside it while visible and
 * active, runs onClick; unlike Minecraft, the click plays no sound.
 */
public abstract class AbstractWidget implements GuiEventListener {
    protected int x, y, width, height;
    public boolean active = true;
    public boolean visible = true;
    protected boolean hovered;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        hovered = m_5953_(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean m_198029_() {
        return hovered || focused;
    }

    public boolean m_142518_() {
        return visible && active;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!m_142518_() || button != 0 || !m_5953_(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {
    }
}
