// Stand-in for Minecraft 1.12.2, which no registry serves: the chunk provider of a server's world.
package net.minecraft.world.gen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.chunk.Chunk;

public class ChunkProviderServer {

    private final IChunkGenerator chunkGenerator;
    private final Map<ChunkPos, Chunk> loadedChunks = new HashMap<>();

    public ChunkProviderServer(IChunkGenerator chunkGenerator) {
        this.chunkGenerator = chunkGenerator;
    }

    public IChunkGenerator getChunkGenerator() {
        return chunkGenerator;
    }

    /** The loaded chunk at x, z, or null; loads nothing. */
    public Chunk func_186026_b(int x, int z) {
        return loadedChunks.get(new ChunkPos(x, z));
    }

    /** provideChunk: the loaded chunk, or the one the generator makes, kept loaded from then on. */
    public Chunk func_186025_d(int x, int z) {
        Chunk chunk = func_186026_b(x, z);
        if (chunk == null) {
            chunk = chunkGenerator.func_185932_a(x, z);
            loadedChunks.put(new ChunkPos(x, z), chunk);
        }
        return chunk;
    }
}
