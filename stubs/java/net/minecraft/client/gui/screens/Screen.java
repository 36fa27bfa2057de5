// Stand-in for Minecraft's Screen (not the real class): a screen with its widgets, opened at a window size;
// a run clicks, scrolls, presses keys on it and renders it into a GuiGraphics.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements GuiEventListener {
    // Shift held, as the host's run sets it.
    public static boolean shiftDown;

    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    // Opens the screen at a window size: runs its init, then posts ScreenEvent.Init.Post.
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {
    }

    protected void m_232761_() {
        m_169413_();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected <T extends GuiEventListener> T m_142416_(T widget) {
        if (widget instanceof AbstractWidget w) renderables.add(w);
        children.add(widget);
        return widget;
    }

    protected <T extends GuiEventListener> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener widget) {
        children.remove(widget);
        renderables.remove(widget);
    }

    protected void m_169413_() {
        children.clear();
        renderables.clear();
    }

    // Used by ScreenEvent.Init's addListener / removeListener.
    public void addEventWidget(GuiEventListener widget) {
        m_142416_(widget);
    }

    public void removeEventWidget(GuiEventListener widget) {
        m_169411_(widget);
    }

    // The screen's widgets, in the order they were added.
    public List<GuiEventListener> widgets() {
        return new ArrayList<>(children);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : new ArrayList<>(renderables)) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    // The render pipeline: the screen's m_88315_, then ScreenEvent.Render.Post.
    public void renderAll(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_88315_(graphics, mouseX, mouseY, partialTick);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(this, graphics, mouseX, mouseY, partialTick));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                for (GuiEventListener other : children) {
                    if (other instanceof AbstractWidget w) w.setFocused(other == child);
                }
                return true;
            }
        }
        return false;
    }

    // Clicks the middle of a widget (as the mouse would, so the screen's first widget there takes it).
    public boolean click(AbstractWidget widget) {
        return m_6375_(widget.m_252754_() + widget.width() / 2.0, widget.m_252907_() + widget.height() / 2.0, 0);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta)) return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child instanceof AbstractWidget w && w.m_198029_() && child.m_7933_(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }

    public boolean m_6913_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
