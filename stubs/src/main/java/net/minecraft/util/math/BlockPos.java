// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.util.math;

/**
 * Integer block coordinates with offset, neighbour and distance helpers. Minecraft's BlockPos
 * extends Vec3i and can equal any Vec3i with the same coordinates, but this stub has no parent
 * class, so it equals only another BlockPos.
 */
public class BlockPos {

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() { return x; }

    public int func_177956_o() { return y; }

    public int func_177952_p() { return z; }

    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** up */
    public BlockPos func_177984_a() { return func_177981_b(1); }

    public BlockPos func_177981_b(int n) { return func_177982_a(0, n, 0); }

    /** down */
    public BlockPos func_177977_b() { return func_177979_c(1); }

    public BlockPos func_177979_c(int n) { return func_177982_a(0, -n, 0); }

    /** north */
    public BlockPos func_177978_c() { return func_177982_a(0, 0, -1); }

    /** south */
    public BlockPos func_177968_d() { return func_177982_a(0, 0, 1); }

    /** east */
    public BlockPos func_177974_f() { return func_177982_a(1, 0, 0); }

    /** west */
    public BlockPos func_177976_e() { return func_177982_a(-1, 0, 0); }

    /** The straight-line distance to that point. */
    public double func_185332_f(int toX, int toY, int toZ) {
        double dx = x - toX, dy = y - toY, dz = z - toZ;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BlockPos)) return false;
        BlockPos pos = (BlockPos) other;
        return x == pos.x && y == pos.y && z == pos.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
