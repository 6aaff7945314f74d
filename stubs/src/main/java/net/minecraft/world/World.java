// Stand-in for Minecraft 1.12.2, which no registry serves: a world of blocks in chunks, with only the
// members that the mod calls.
package net.minecraft.world;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.WorldInfo;

public class World {

    private final long seed;
    private final WorldInfo worldInfo;
    private final ChunkProviderServer chunkProvider;

    /** Made by the host; the chunk generator comes from the world type. */
    public World(long seed, WorldType type, String generatorOptions, boolean mapFeaturesEnabled) {
        this.seed = seed;
        this.worldInfo = new WorldInfo(mapFeaturesEnabled);
        this.chunkProvider = new ChunkProviderServer(type.getChunkGenerator(this, generatorOptions));
    }

    /** The seed. */
    public long func_72905_C() {
        return seed;
    }

    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    public ChunkProviderServer func_72863_F() {
        return chunkProvider;
    }

    /** The state at pos, from the chunk that holds it; air outside y 0..255. */
    public IBlockState func_180495_p(BlockPos pos) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) {
            return Blocks.field_150350_a.func_176223_P();
        }
        return chunkAt(pos).getBlockState(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15);
    }

    /** Writes the state at pos; false outside y 0..255. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) {
            return false;
        }
        chunkAt(pos).setBlockState(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15, state);
        return true;
    }

    /** Whether the chunk that holds pos is loaded; loads nothing. */
    public boolean func_175667_e(BlockPos pos) {
        return chunkProvider.func_186026_b(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4) != null;
    }

    /** Whether pos holds air. */
    public boolean func_175623_d(BlockPos pos) {
        return materialAt(pos) == Material.AIR;
    }

    /** The position just above the highest block of pos's column that is solid or liquid. */
    public BlockPos func_175672_r(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            Material material = materialAt(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()));
            if (material.isSolid() || material.isLiquid()) {
                return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
            }
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    /** canSeeSky: pos and every position above it hold air. */
    public boolean func_175710_j(BlockPos pos) {
        for (BlockPos above = pos; above.func_177956_o() <= 255; above = above.func_177984_a()) {
            if (!func_175623_d(above)) {
                return false;
            }
        }
        return true;
    }

    private Material materialAt(BlockPos pos) {
        return func_180495_p(pos).func_177230_c().getMaterial();
    }

    private Chunk chunkAt(BlockPos pos) {
        return chunkProvider.func_186025_d(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }
}
