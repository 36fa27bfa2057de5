// Stand-in for Minecraft's Mirror (not the real class): flips across the north-south (LEFT_RIGHT) or east-west (FRONT_BACK) line.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    // The turn that gives the same result as this mirror for a facing: a half turn when the facing is flipped.
    public Rotation m_54846_(Direction direction) {
        boolean northSouth = direction == Direction.NORTH || direction == Direction.SOUTH;
        boolean eastWest = direction == Direction.EAST || direction == Direction.WEST;
        if (this == LEFT_RIGHT && northSouth) return Rotation.CLOCKWISE_180;
        if (this == FRONT_BACK && eastWest) return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
