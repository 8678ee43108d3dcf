// Stand-in for Minecraft's Direction: only what this mod uses.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN(-1), UP(-1), NORTH(2), SOUTH(0), WEST(1), EAST(3);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data2d;

    Direction(int data2d) {
        this.data2d = data2d;
    }

    public float toYRot() {
        return (data2d & 3) * 90;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public static Direction fromYRot(double yRot) {
        return BY_2D[Mth.floor(yRot / 90.0 + 0.5) & 3];
    }
}
