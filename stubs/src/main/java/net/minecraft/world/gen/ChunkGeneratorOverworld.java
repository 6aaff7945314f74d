// Stand-in for Minecraft 1.12.2, which no registry serves. Vanilla terrain and decoration are not
// rebuilt: only the generation step that hands each new chunk's primer to func_185976_a.
package net.minecraft.world.gen;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;

public class ChunkGeneratorOverworld implements IChunkGenerator {

    private final World world;

    public ChunkGeneratorOverworld(World world, long seed, boolean mapFeaturesEnabled, String generatorOptions) {
        this.world = world;
    }

    @Override
    public Chunk func_185932_a(int x, int z) {
        ChunkPrimer primer = new ChunkPrimer();
        func_185976_a(x, z, primer);
        return new Chunk(primer);
    }

    /** setBlocksInChunk: fills the terrain of a new chunk; the stand-in leaves it empty. */
    public void func_185976_a(int x, int z, ChunkPrimer primer) {
    }

    /** The stand-in decorates nothing. */
    @Override
    public void func_185931_b(int x, int z) {
    }
}
