// Stand-in for Minecraft's Rotation (not the real class): quarter turns around the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    private static final Direction[] AROUND = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    // Turns a horizontal direction clockwise by this many quarter turns; up and down stay.
    public Direction m_55954_(Direction direction) {
        for (int i = 0; i < 4; i++) {
            if (AROUND[i] == direction) return AROUND[(i + ordinal()) % 4];
        }
        return direction;
    }
}
