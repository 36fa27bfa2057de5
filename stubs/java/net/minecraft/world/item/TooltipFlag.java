package net.minecraft.world.item;

// Stand-in for Minecraft's TooltipFlag (not the real class): whether advanced tooltips are on.
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean m_7050_();
}
