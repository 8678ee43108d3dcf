// Stand-in for Minecraft's AABB: only what this mod uses.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    public AABB(Vec3 a, Vec3 b) {
        this.min = new Vec3(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z));
        this.max = new Vec3(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    public AABB inflate(double amount) {
        return new AABB(new Vec3(min.x - amount, min.y - amount, min.z - amount),
                new Vec3(max.x + amount, max.y + amount, max.z + amount));
    }

    public boolean contains(Vec3 p) {
        return p.x >= min.x && p.x < max.x && p.y >= min.y && p.y < max.y && p.z >= min.z && p.z < max.z;
    }
}
