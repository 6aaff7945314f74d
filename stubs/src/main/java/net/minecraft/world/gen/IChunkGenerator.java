// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod and its host call.
package net.minecraft.world.gen;

import net.minecraft.world.chunk.Chunk;

public interface IChunkGenerator {

    /** Generates the chunk at x, z. */
    Chunk func_185932_a(int x, int z);

    /** Populates (decorates) the chunk at x, z. */
    void func_185931_b(int x, int z);
}
