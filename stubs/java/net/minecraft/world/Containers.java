// Stand-in for Minecraft's Containers (not the real class): drops items into the level.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    // dropItemStack: the stack goes into the level as item entities of at most a full stack each.
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_()) {
            ItemStack part = stack.m_41620_(Math.max(1, stack.m_41741_()));
            level.m_7967_(new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, part));
        }
    }
}
