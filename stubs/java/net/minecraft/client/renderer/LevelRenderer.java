// Stand-in for Minecraft's LevelRenderer (not the real class): light is not modelled, every place is full bright.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    public static final int FULL_BRIGHT = 0xF000F0;

    public static int m_109541_(Level level, BlockPos pos) {
        return FULL_BRIGHT;
    }
}
