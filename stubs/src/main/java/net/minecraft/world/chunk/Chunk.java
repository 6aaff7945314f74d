// Stand-in for Minecraft 1.12.2, which no registry serves: the blocks of one chunk.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;

public class Chunk {

    private final ChunkPrimer blocks;

    public Chunk(ChunkPrimer primer) {
        this.blocks = primer;
    }

    /** The state at x, y, z inside this chunk. */
    public IBlockState getBlockState(int x, int y, int z) {
        return blocks.func_177856_a(x, y, z);
    }

    public void setBlockState(int x, int y, int z, IBlockState state) {
        blocks.func_177855_a(x, y, z, state);
    }
}
