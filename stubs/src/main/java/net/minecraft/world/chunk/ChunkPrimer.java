// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

/** The 16 x 256 x 16 states of a chunk being generated; air where unset. */
public class ChunkPrimer {

    private final IBlockState[] states = new IBlockState[16 * 256 * 16];

    public void func_177855_a(int x, int y, int z, IBlockState state) {
        states[(x * 16 + z) * 256 + y] = state;
    }

    public IBlockState func_177856_a(int x, int y, int z) {
        IBlockState state = states[(x * 16 + z) * 256 + y];
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }
}
