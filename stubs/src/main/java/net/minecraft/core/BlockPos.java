// Stand-in for Minecraft's BlockPos: only what this mod uses.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public static BlockPos containing(Vec3 position) {
        return containing(position.x, position.y, position.z);
    }

    public double distSqr(BlockPos other) {
        double dx = getX - other.getX;
        double dy = getY - other.getY;
        double dz = getZ - other.getZ;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + getX + ", y=" + getY + ", z=" + getZ + "}";
    }
}
