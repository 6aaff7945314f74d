/*
 * Tests lunar terrain through a world of that type: column heights and the water line, bedrock at
 * y 0, the disc of chunks loaded around the first chunk requested and around a later distant one,
 * terrain that depends on the seed but not on request order, closed geode hollows, and that
 * populating a chunk adds trees and plants. Helpers build the world, read blocks and measure each
 * column of a chunk.
 */
package com.brarevo.brarevo.worldgen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.brarevo.brarevo.BrareVo;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

class CustomGenerationTest {

    /**
     * preInit runs before each world so that LUNAR_WORLD is set, and the world then takes its
     * chunk generator from that type.
     */
    private static World lunarWorld(long seed) {
        new BrareVo().preInit(new FMLPreInitializationEvent(BrareVo.MODID));
        return new World(seed, BrareVo.LUNAR_WORLD, "", true);
    }

    private static Block block(World world, int x, int y, int z) {
        return world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
    }

    private static boolean loaded(World world, int chunkX, int chunkZ) {
        // Multiplying chunk coordinates by 16 gives the chunk's corner block, and the check only
        // asks whether the chunk is already loaded.
        return world.func_175667_e(new BlockPos(chunkX * 16, 0, chunkZ * 16));
    }

    /** The height of each column of that chunk: its highest solid block. */
    private static int[] heights(World world, int chunkX, int chunkZ) {
        world.func_72863_F().func_186025_d(chunkX, chunkZ);
        int[] heights = new int[256];
        // Index i maps to x = i / 16 and z = i % 16, so i = 37 is column x 2, z 5; the scan walks
        // down from 255 and stops at 0 even where nothing there is solid.
        for (int i = 0; i < 256; i++) {
            int y = 255;
            while (y > 0 && !block(world, chunkX * 16 + i / 16, y, chunkZ * 16 + i % 16).getMaterial().isSolid()) {
                y--;
            }
            heights[i] = y;
        }
        return heights;
    }

    @Test
    void aProvidedChunkHasLunarTerrainAndTheDiscAroundItIsPreloaded() {
        World world = lunarWorld(12345L);
        int[] heights = heights(world, 0, 0);

        for (int i = 0; i < 256; i++) {
            int x = i / 16, z = i % 16, height = heights[i];
            assertSame(Blocks.field_150357_h, block(world, x, 0, z));
            // Every column must reach at least 43, which is what lets the geode test treat air at
            // y 40 or below as a hollow.
            assertTrue(height >= 43 && height <= 245, "height " + height);
            for (int y = 1; y <= 255; y++) {
                // Above both the column and sea level 63 there is air, between the two there is
                // water, and at or below the height anything but water; a height of 50 gives water
                // from 51 to 63, and a height of 70 gives air from 71 up.
                Block expected = y > Math.max(height, 63) ? Blocks.field_150350_a
                        : y > height ? Blocks.field_150355_j : null;
                if (expected != null) {
                    assertSame(expected, block(world, x, y, z), x + " " + y + " " + z);
                } else {
                    assertNotEquals(Blocks.field_150355_j, block(world, x, y, z));
                }
            }
        }
        // These chunks bracket a disc of radius 8 chunks around chunk 0 0: -8 0 and 0 8 lie at
        // distance 8 and 5 -6 at about 7.8, while 9 0 and 0 -9 lie at 9 and 6 6 at about 8.5.
        assertTrue(loaded(world, -8, 0) && loaded(world, 0, 8) && loaded(world, 5, -6));
        assertFalse(loaded(world, 9, 0) || loaded(world, 0, -9) || loaded(world, 6, 6));
        assertSame(Blocks.field_150357_h, block(world, -8 * 16, 0, 0));
    }

    @Test
    void aChunkAskedForLaterBeyondTheFirstDiscGetsItsOwnDisc() {
        World world = lunarWorld(12345L);
        world.func_72863_F().func_186025_d(0, 0);
        // Chunk 30 lies outside the first disc, so this request must load its own disc of radius
        // 8, with chunks 22 and 38 in and 21 and 39 out.
        world.func_72863_F().func_186025_d(30, 0);

        assertTrue(loaded(world, 38, 0) && loaded(world, 22, 0));
        assertFalse(loaded(world, 39, 0) || loaded(world, 21, 0));
    }

    @Test
    void theSameSeedGivesTheSameTerrainWhicheverChunkCameFirstAndAnotherSeedOther() {
        int[] heights = heights(lunarWorld(7L), 0, 0);

        assertTrue(Arrays.equals(heights, heights(lunarWorld(7L), 0, 0)));
        assertFalse(Arrays.equals(heights, heights(lunarWorld(8L), 0, 0)));

        // Chunk -6 0 of this seed lies on a plateau, whose bonus height is drawn per column.
        World later = lunarWorld(12345L);
        // Here chunk 34 comes first, so chunk -6 is generated later, 40 chunks away and outside
        // that disc, yet it must match a world where -6 came first.
        later.func_72863_F().func_186025_d(34, 0);
        assertArrayEquals(heights(lunarWorld(12345L), -6, 0), heights(later, -6, 0));
    }

    @Test
    void aGeodeKeepsItsCrystalsOnEverySideOfItsHollow() {
        World world = lunarWorld(12345L);
        world.func_72863_F().func_186025_d(0, 0);
        int hollow = 0;
        // Every column reaches y 43, so air below it is the hollow of a geode.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 1; y <= 40; y++) {
                    if (block(world, x, y, z) != Blocks.field_150350_a) {
                        continue;
                    }
                    hollow++;
                    // Each of the six neighbours of a hollow block must be air, glowstone or
                    // quartz block; sideways neighbours outside this chunk are skipped, while
                    // vertical ones are always read.
                    for (int[] side : new int[][] {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}}) {
                        int sideX = x + side[0], sideZ = z + side[2];
                        if (sideX >= 0 && sideX < 16 && sideZ >= 0 && sideZ < 16) {
                            Block next = block(world, sideX, y + side[1], sideZ);
                            assertTrue(next == Blocks.field_150350_a || next == Blocks.field_150426_aN
                                    || next == Blocks.field_150371_ca, next.getRegistryName() + " beside " + x + " " + y + " " + z);
                        }
                    }
                }
            }
        }
        // The seed must place at least one hollow in chunk 0 0, otherwise the loop above checks
        // nothing.
        assertTrue(hollow > 0);
    }

    @Test
    void populatingAChunkPlantsTreesAndPlants() {
        World world = lunarWorld(13L);
        // Chunks 3 to 4 by 5 to 6 are generated first because the decoration of chunk 3 5 lands in
        // its +x, +z and +x+z neighbours.
        for (int dx = 0; dx <= 1; dx++) {
            for (int dz = 0; dz <= 1; dz++) {
                world.func_72863_F().func_186025_d(3 + dx, 5 + dz);
            }
        }
        Block[] kinds = {Blocks.field_150364_r, Blocks.field_150362_t, Blocks.field_150329_H};
        int[] before = count(world, kinds);
        world.func_72863_F().getChunkGenerator().func_185931_b(3, 5);
        int[] after = count(world, kinds);

        for (int i = 0; i < kinds.length; i++) {
            assertTrue(after[i] > before[i], kinds[i].getRegistryName() + ": " + before[i] + " -> " + after[i]);
        }
        int doublePlants = 0;
        for (int x = 48; x < 80; x++) {
            for (int z = 80; z < 112; z++) {
                for (int y = 1; y < 255; y++) {
                    // Both checks compare states by identity, which relies on one state object per
                    // meta; each meta 2 block must have the meta 8 state directly above it, and y
                    // stops at 254 so that y + 1 stays at or below 255.
                    if (world.func_180495_p(new BlockPos(x, y, z)) == Blocks.field_150398_cm.func_176203_a(2)) {
                        doublePlants++;
                        assertSame(Blocks.field_150398_cm.func_176203_a(8), world.func_180495_p(new BlockPos(x, y + 1, z)));
                    }
                }
            }
        }
        assertTrue(doublePlants > 0);
    }

    /** Each kind in chunk 3 5 and its +x, +z and +x+z neighbours, where its decoration lands. */
    private static int[] count(World world, Block[] kinds) {
        // Blocks 48 to 79 in x and 80 to 111 in z make up chunks 3 to 4 and 5 to 6; a block that
        // is not listed gets index -1 and is skipped.
        int[] counts = new int[kinds.length];
        for (int x = 48; x < 80; x++) {
            for (int z = 80; z < 112; z++) {
                for (int y = 0; y < 256; y++) {
                    int kind = Arrays.asList(kinds).indexOf(block(world, x, y, z));
                    if (kind >= 0) {
                        counts[kind]++;
                    }
                }
            }
        }
        return counts;
    }
}
