// Stand-in for Minecraft's 3D vector: a position.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z)
{
    public double distanceToSqr(final Vec3 other)
    {
        final double dx = x - other.x;
        final double dy = y - other.y;
        final double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
