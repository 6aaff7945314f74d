/*
 * Builds overworld chunks from a set of seeded noise fields, then decorates them with trees,
 * plants, small structures and terrain details. Block filling runs through func_185976_a: for each
 * of the 256 columns, calculateAdvancedTerrain turns noise into a TerrainData record (height,
 * climate and flags), generateAdvancedTerrainColumn writes that column into the primer, and a
 * second pass adds geodes and ore clusters. Decoration runs through func_185931_b, which reseeds
 * the shared Random, samples one TerrainData inside the chunk, and hands it to the forest,
 * vegetation, structure and detail steps. Those steps write into the world largely through
 * setBlockIfReplaceable and setLeafIfAir. Every step draws from one Random instance, so the order
 * of calls decides which values each step receives.
 */
package com.brarevo.brarevo.worldgen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.gen.ChunkGeneratorOverworld;
import net.minecraft.world.gen.NoiseGeneratorOctaves;
import net.minecraft.world.gen.NoiseGeneratorPerlin;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;

/**
 * Extends the overworld generator and overrides its two hooks. The seed and options go to the
 * parent constructor, while this class keeps its own Random and noise generators for the values it
 * computes.
 */
public class CustomGeneration extends ChunkGeneratorOverworld {
    
    /**
     * The world passed to the constructor. Decoration reads and writes blocks through it, and its
     * seed feeds both reseedings of random.
     */
    private final World world;
    /**
     * The one Random shared by the constructor, terrain filling and decoration. It is created from
     * the seed so the noise generators built from it are the same for the same seed. Each hook
     * reseeds it before drawing, and every extra nextInt inside a helper shifts the values that
     * all later helpers receive.
     */
    private final Random random;
    
    // Generatori di rumore avanzati
    private NoiseGeneratorOctaves continentNoise;
    /**
     * The octave generators are sampled in calculateAdvancedTerrain one point at a time at fixed
     * frequency scales. The Perlin generators below are read at x and z divided by a block scale,
     * so a divisor of 250 for riverNoise gives far wider features than 25 for microDetailNoise.
     */
    private NoiseGeneratorOctaves erosionNoise;
    private NoiseGeneratorOctaves peaksValleysNoise;
    private NoiseGeneratorOctaves mountainNoise;
    private NoiseGeneratorOctaves hillNoise;
    private NoiseGeneratorPerlin microDetailNoise;
    private NoiseGeneratorPerlin temperatureNoise;
    private NoiseGeneratorPerlin humidityNoise;
    private NoiseGeneratorPerlin grassDensityNoise;
    private NoiseGeneratorPerlin riverNoise;
    private NoiseGeneratorPerlin caveDetailNoise;
    private NoiseGeneratorPerlin cliffNoise;
    private NoiseGeneratorPerlin plateauNoise;
    
    /**
     * The top of the fill in each column. Columns whose height ends below 63 are filled up to this
     * y. The height clamp's floor of 43, the river cap of 61 and the sand rule at 64 are all
     * written relative to this value.
     */
    private static final int SEA_LEVEL = 63;
    
    // Blocchi
    private static final IBlockState GRASS = Blocks.field_150349_c.func_176223_P();
    /**
     * Default states cached once for getTerrainBlock and the geode shell. The geode and ore checks
     * compare the primer's block with the block behind STONE.
     */
    private static final IBlockState DIRT = Blocks.field_150346_d.func_176223_P();
    private static final IBlockState STONE = Blocks.field_150348_b.func_176223_P();
    private static final IBlockState SAND = Blocks.field_150354_m.func_176223_P();
    private static final IBlockState GRAVEL = Blocks.field_150351_n.func_176223_P();
    private static final IBlockState SNOW = Blocks.field_150433_aE.func_176223_P();
    
    // Preload chunks
    private static final int PRELOAD_RADIUS = 8;
    /**
     * Chunk positions already handled by preloadChunks. After each full pass, the set keeps only
     * positions within 12 chunks on each axis of that pass's center, which bounds its size while
     * generation moves across the world.
     */
    private Set<ChunkPos> preloadedChunks = new HashSet<>();
    
    /**
     * The null check runs after super, because Java requires the super call first. The parent
     * constructor therefore has already received worldIn by the time this throws.
     */
    public CustomGeneration(World worldIn, long seed, boolean mapFeaturesEnabledIn, String generatorOptions) {
        super(worldIn, seed, mapFeaturesEnabledIn, generatorOptions);
        
        if (worldIn == null) {
            throw new IllegalArgumentException("World cannot be null");
        }
        
        this.world = worldIn;
        // Seeding with the world seed before the thirteen constructions below makes their tables
        // repeatable. Their order also matters, because each construction consumes values from
        // this Random, so reordering them changes every noise field for the same seed.
        this.random = new Random(seed);
        
        // Inizializza generatori di rumore con vari scale
        this.continentNoise = new NoiseGeneratorOctaves(random, 6);
        // The second argument is the octave count: 6 for continents down to 3 for hills. The
        // Perlin fields below use 1 to 3.
        this.erosionNoise = new NoiseGeneratorOctaves(random, 5);
        this.peaksValleysNoise = new NoiseGeneratorOctaves(random, 4);
        this.mountainNoise = new NoiseGeneratorOctaves(random, 4);
        this.hillNoise = new NoiseGeneratorOctaves(random, 3);
        this.microDetailNoise = new NoiseGeneratorPerlin(random, 2);
        this.temperatureNoise = new NoiseGeneratorPerlin(random, 2);
        this.humidityNoise = new NoiseGeneratorPerlin(random, 2);
        this.grassDensityNoise = new NoiseGeneratorPerlin(random, 2);
        this.riverNoise = new NoiseGeneratorPerlin(random, 1);
        this.caveDetailNoise = new NoiseGeneratorPerlin(random, 3);
        this.cliffNoise = new NoiseGeneratorPerlin(random, 2);
        this.plateauNoise = new NoiseGeneratorPerlin(random, 3);
    }
    
    /**
     * Pre-carica i chunk vicini
     */
    private void preloadChunks(int centerChunkX, int centerChunkZ) {
        // For each chunk that the host asks for, makes the world call below for each other chunk
        // position inside a disc of PRELOAD_RADIUS around the center: 196 positions for a radius
        // of 8.
        // The center, and each position before its call, go into the set first, so a chunk that
        // the call generates finds itself there and preloads nothing instead of its own disc.
        if (!preloadedChunks.add(new ChunkPos(centerChunkX, centerChunkZ))) return;
        for (int x = -PRELOAD_RADIUS; x <= PRELOAD_RADIUS; x++) {
            for (int z = -PRELOAD_RADIUS; z <= PRELOAD_RADIUS; z++) {
                int chunkX = centerChunkX + x;
                int chunkZ = centerChunkZ + z;
                ChunkPos pos = new ChunkPos(chunkX, chunkZ);
                
                if (!preloadedChunks.contains(pos)) {
                    int distanceSquared = x * x + z * z;
                    // Compared with 64, the squared offset cuts the 17x17 square down to a disc.
                    if (distanceSquared <= PRELOAD_RADIUS * PRELOAD_RADIUS) {
                        preloadedChunks.add(pos);
                        world.func_72863_F().func_186025_d(chunkX, chunkZ);
                    }
                }
            }
        }
        
        // The prune threshold is 1.5 times the radius, so 12 chunks. An entry is dropped when
        // either axis differs from the center by more than 12. For a center at (0, 0), an entry at
        // (13, 0) goes, while (12, 12) stays.
        preloadedChunks.removeIf(pos -> 
            Math.abs(pos.field_77276_a - centerChunkX) > PRELOAD_RADIUS * 1.5 || 
            Math.abs(pos.field_77275_b - centerChunkZ) > PRELOAD_RADIUS * 1.5
        );
    }
    
    /**
     * Fills the primer for chunk (chunkX, chunkZ) without calling the parent's filling. Because +
     * binds tighter than ^, the reseed below works out for chunk (1, 0) to 341873128712 XOR the
     * world seed. Every chunk therefore starts its column pass from a value fixed by its position
     * and the seed.
     */
    @Override
    public void func_185976_a(int chunkX, int chunkZ, ChunkPrimer primer) {
        preloadChunks(chunkX, chunkZ);
        // The chunks preloaded above draw from the same Random, so it is seeded from this chunk's
        // position only after them: a chunk's terrain does not depend on the order of generation.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L ^ world.func_72905_C());
        
        // One record per column, stored at index x * 16 + z, so column (3, 5) sits at 53. The
        // records are kept so the second pass reuses each column's data. Recomputing them would
        // call calculateAdvancedTerrain again and draw more values from random.
        TerrainData[] columns = new TerrainData[256];
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // World block coordinates are the chunk index times 16 plus the local offset. For
                // example, chunkX -1 with x 3 gives -13.
                int worldX = chunkX * 16 + x;
                int worldZ = chunkZ * 16 + z;
                
                // Computing the terrain draws from random for the plateau bonus, and the column
                // writer then draws for surface and gravel choices. Columns therefore consume the
                // sequence one after another in x-major order, and changing the loop order changes
                // every column's result.
                TerrainData terrainData = calculateAdvancedTerrain(worldX, worldZ);
                generateAdvancedTerrainColumn(primer, x, z, worldX, worldZ, terrainData);
                columns[x * 16 + z] = terrainData;
            }
        }
        
        // Aggiungi caverne e formazioni sotterranee: geodes and ores reach into the columns around
        // them, so they follow once every column is filled, and no later fill overwrites them.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // The underground pass keeps the same x-major order and continues random from
                // where the last column of the first pass left it.
                generateUndergroundFeatures(primer, x, z, chunkX * 16 + x, chunkZ * 16 + z, columns[x * 16 + z]);
            }
        }
    }
    
    /**
     * Calcola terreno avanzato verticale
     */
    private TerrainData calculateAdvancedTerrain(int x, int z) {
        // Samples several noise fields at one block position, combines them into a clamped height,
        // then derives the river, cliff and plateau flags and the two climate values of the
        // record. Both func_185976_a and func_185931_b call this, so each call also advances
        // random once for the plateau draw.
        TerrainData data = new TerrainData();
        
        // Continentalità (forme continentali)
        double[] continentValues = new double[1];
        // Each octave sample asks for a 1x1x1 block at (x, 0, z) and reads the result from element
        // 0 of a fresh one-element array. The scale 0.001 makes continents the widest of the
        // octave fields, ahead of erosion at 0.003, peaks and valleys at 0.004, mountains at 0.005
        // and hills at 0.008.
        continentNoise.func_76304_a(continentValues, x, 0, z, 1, 1, 1, 0.001D, 0.001D, 0.001D);
        double continent = continentValues[0];
        
        // Erosione
        double[] erosionValues = new double[1];
        erosionNoise.func_76304_a(erosionValues, x, 0, z, 1, 1, 1, 0.003D, 0.003D, 0.003D);
        double erosion = erosionValues[0];
        
        // PV (Peaks & Valleys)
        double[] pvValues = new double[1];
        peaksValleysNoise.func_76304_a(pvValues, x, 0, z, 1, 1, 1, 0.004D, 0.004D, 0.004D);
        double peaksValleys = pvValues[0];
        
        // Calcolo altezza base da continentalità
        int baseHeight = SEA_LEVEL + (int)(continent * 30);
        
        // Montagne
        double[] mountainValues = new double[1];
        mountainNoise.func_76304_a(mountainValues, x, 0, z, 1, 1, 1, 0.005D, 0.005D, 0.005D);
        double mountainValue = mountainValues[0];
        
        // Colline
        double[] hillValues = new double[1];
        hillNoise.func_76304_a(hillValues, x, 0, z, 1, 1, 1, 0.008D, 0.008D, 0.008D);
        double hillValue = hillValues[0];
        
        // Plateaux
        double plateau = plateauNoise.func_151601_a(x / 150.0, z / 150.0);
        // Plateau areas are where the 150-block-scale plateau noise exceeds 0.5. Such columns gain
        // 20 to 29 blocks below and may take a STONE surface in getTerrainBlock.
        boolean isPlateauArea = plateau > 0.5;
        
        // Cliff
        double cliff = cliffNoise.func_151601_a(x / 40.0, z / 40.0);
        // A cliff needs both a cliff value above 0.6 at a 40-block scale and a negative erosion
        // value. The same cliff sample gives no cliff where erosion is zero or above.
        data.isCliff = cliff > 0.6 && erosion < 0.0;
        
        // Calcolo altezza finale combinando i fattori
        int mountainHeight = 0;
        // Mountains only add height where mountainValue exceeds 0.2. At or below that value,
        // mountainHeight stays 0.
        if (mountainValue > 0.2) {
            double mountainIntensity = (mountainValue - 0.2) * 1.5;
            // Worked example: mountainValue 0.6 gives intensity 0.4 * 1.5 = 0.6, and 0.6^2.5 is
            // about 0.279. Times 120 that is about 33.5, so 33 blocks at erosion 0. With erosion 1
            // the factor becomes 0.7, giving 23. Because of the 2.5 power, low values add little
            // and high values rise steeply.
            mountainHeight = (int)(Math.pow(mountainIntensity, 2.5) * 120 * (1.0 - erosion * 0.3));
        }
        
        // Erosion damps hills more than mountains: the factor is 1 - 0.5 * erosion here, against 1
        // - 0.3 * erosion for mountains. With hillValue 0.4 and erosion 0.2, this gives 0.4 * 25 *
        // 0.9 = 9.
        int hillHeight = (int)(hillValue * 25 * (1.0 - erosion * 0.5));
        // The peaks-and-valleys value is signed, so negative values lower the column by up to
        // about 15 blocks per unit of noise.
        int peaksEffect = (int)(peaksValleys * 15);
        // The plateau bonus of 20..29 is drawn from random, which both callers seed per chunk first.
        int plateauEffect = isPlateauArea ? (20 + random.nextInt(10)) : 0;
        
        // Dettaglio micro
        double microDetail = microDetailNoise.func_151601_a(x / 25.0, z / 25.0);
        // Small-scale roughness of a few blocks. The (int) cast truncates toward zero, so 0.7
        // gives 3 and -0.7 gives -3.
        int microHeight = (int)(microDetail * 5);
        
        // baseHeight is 63 plus continent times 30, truncated, so continent 0.5 gives 78. Adding
        // mountains 33, hills 9, peaks 3, no plateau and micro 3 gives 126, which passes the clamp
        // unchanged. Any sum below 43 becomes 43, and any sum above 245 becomes 245.
        data.height = Math.max(SEA_LEVEL - 20, Math.min(245, 
            baseHeight + mountainHeight + hillHeight + peaksEffect + plateauEffect + microHeight));
        
        // Fiumi
        double riverValue = riverNoise.func_151601_a(x / 250.0, z / 250.0);
        // A river is the thin band where |riverValue| is under 0.025 at a 250-block scale. It only
        // counts where the clamped height is above 58.
        data.isRiver = Math.abs(riverValue) < 0.025 && data.height > SEA_LEVEL - 5;
        if (data.isRiver) {
            // River columns are capped at 61, two below sea level, so 90 drops to 61 while 60
            // stays 60. The fill loop then covers them up to 63.
            data.height = Math.min(data.height, SEA_LEVEL - 2);
        }
        
        // Temperatura e umidità
        data.temperature = temperatureNoise.func_151601_a(x / 200.0, z / 200.0);
        // Temperature and humidity are read at a 200-block scale and do not depend on height.
        // getTerrainBlock uses temperature for snow, and determineForestType compares both values
        // to choose a forest.
        data.humidity = humidityNoise.func_151601_a(x / 200.0, z / 200.0);
        data.erosionLevel = erosion;
        data.isPlateauArea = isPlateauArea;
        
        return data;
    }
    
    /**
     * Genera colonna di terreno con dettagli avanzati
     */
    private void generateAdvancedTerrainColumn(ChunkPrimer primer, int x, int z, int worldX, int worldZ, TerrainData data) {
        // Bedrock
        primer.func_177855_a(x, 0, z, Blocks.field_150357_h.func_176223_P());
        
        // Stone layers
        for (int y = 1; y <= data.height; y++) {
            // getTerrainBlock picks each block from its depth below the surface. The loop runs
            // bottom-up from y 1, and bedrock is already at y 0, so the column is written from 0
            // to height without gaps.
            IBlockState block = getTerrainBlock(y, data);
            primer.func_177855_a(x, y, z, block);
        }
        
        // Acqua
        for (int y = data.height + 1; y <= SEA_LEVEL; y++) {
            // This loop runs only when height is below SEA_LEVEL. With height 50 it writes y 51 to
            // 63; with height 70 it writes nothing.
            primer.func_177855_a(x, y, z, Blocks.field_150355_j.func_176223_P());
        }
    }
    
    /**
     * Determina blocco in base a profondità e biome
     */
    private IBlockState getTerrainBlock(int y, TerrainData data) {
        // depth is 0 at y == height, 1 to 3 for the layer below, and 4 to 8 for the next band;
        // anything deeper is STONE. Every random call here happens once per block, in the
        // bottom-up order of the column loop.
        int depth = data.height - y;
        
        // Surface rules are checked in priority order. River beats cliff and plateau, which beat
        // cold, which beats high ground. The plateau draw only happens when isCliff is false,
        // because || stops at its first true operand, so cliff columns consume one fewer value.
        if (depth == 0) {
            if (data.isRiver) {
                // Each river bed surface is GRAVEL one time in three and SAND otherwise.
                return random.nextInt(3) == 0 ? GRAVEL : SAND;
            }
            
            if (data.isCliff || (data.isPlateauArea && random.nextInt(3) == 0)) {
                return STONE;
            }
            
            // A temperature below -0.3 gives SNOW on the surface at any height, unless a river,
            // cliff or plateau rule has already matched.
            if (data.temperature < -0.3) {
                return SNOW;
            }
            
            // Variazione superficie basata su altezza
            if (data.height >= 120) {
                // At height 120 or more, one surface block in four is STONE.
                return random.nextInt(4) == 0 ? STONE : GRASS;
            }
            
            return GRASS;
        } else if (depth <= 3) {
            if (data.isCliff) {
                // Cliff columns put stone under the surface, with one block in five as GRAVEL, so
                // their faces show rock instead of dirt.
                return random.nextInt(5) == 0 ? GRAVEL : STONE;
            }
            // This tests the column's height rather than y, so the whole three-block layer of a
            // column whose surface is at 64 or lower becomes SAND.
            if (data.height < SEA_LEVEL + 2) {
                return SAND;
            }
            return DIRT;
        } else if (depth <= 8) {
            // From depth 4 to 8, one block in ten is GRAVEL.
            return random.nextInt(10) == 0 ? GRAVEL : STONE;
        }
        
        return STONE;
    }
    
    /**
     * Genera caratteristiche sotterranee
     */
    private void generateUndergroundFeatures(ChunkPrimer primer, int x, int z, int worldX, int worldZ, TerrainData data) {
        // Caverne geode
        if (random.nextInt(80) < 3) {
            // The geode chance is 3 in 80 per column, so about 9.6 of the 256 columns in a chunk
            // roll one. The center y is 8 to 47.
            int geodeY = 8 + random.nextInt(40);
            // This check reads the primer as the first pass left it. A geode can only start on a
            // STONE block, so not in the surface layers or inside the core of an earlier geode in
            // this chunk.
            if (primer.func_177856_a(x, geodeY, z).func_177230_c() == Blocks.field_150348_b) {
                generateGeode(primer, x, geodeY, z);
            }
        }
        
        // Vene di minerali
        generateOreVeins(primer, x, z, data.height);
    }
    
    /**
     * Genera geode
     */
    private void generateGeode(ChunkPrimer primer, int x, int y, int z) {
        // size is 2 or 3. The shape is a ball of squared distance up to size squared. Cells at
        // exactly size squared become STONE, cells from (size-1) squared up to that become
        // crystal, and the rest form the core. For size 2, d² 4 is shell, 1 to 3 is crystal and
        // only the center is core. For size 3, 9 is shell, 4 to 8 is crystal and 0 to 3 is core.
        int size = 2 + random.nextInt(2);
        
        for (int dx = -size; dx <= size; dx++) {
            for (int dy = -size; dy <= size; dy++) {
                for (int dz = -size; dz <= size; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= size * size) {
                        int nx = x + dx, ny = y + dy, nz = z + dz;
                        // Cells outside the 16-block chunk in x or z, or at y 0 or 256 and above,
                        // are skipped. Geodes near an edge are cut flat instead of reaching the
                        // neighbour, and the y 0 layer is left alone.
                        if (nx >= 0 && nx < 16 && nz >= 0 && nz < 16 && ny > 0 && ny < 256) {
                            if (dx * dx + dy * dy + dz * dz == size * size) {
                                primer.func_177855_a(nx, ny, nz, STONE);
                            } else if (dx * dx + dy * dy + dz * dz >= (size - 1) * (size - 1)) {
                                // Each crystal cell draws once: one time in three it takes the
                                // first block, otherwise the second.
                                IBlockState crystal = random.nextInt(3) == 0 ? 
                                    Blocks.field_150426_aN.func_176223_P() : 
                                    Blocks.field_150371_ca.func_176223_P();
                                primer.func_177855_a(nx, ny, nz, crystal);
                            } else {
                                primer.func_177855_a(nx, ny, nz, Blocks.field_150350_a.func_176223_P());
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Genera vene di minerali
     */
    private void generateOreVeins(ChunkPrimer primer, int x, int z, int maxHeight) {
        // Diamanti (rari in profondità)
        if (random.nextInt(200) == 0) {
            // Four independent rolls are made per column, each with its own y band and number of
            // tries. The first is 1 in 200 at y 5 to 16 with 1 to 3 tries, the second 1 in 100 at
            // y 10 to 34 with 2 to 5, the third 1 in 50 at y 20 to 69 with 3 to 8, and the fourth
            // 1 in 30 at y 30 to 99 with 4 to 11. The y and size draws happen only when a roll
            // succeeds.
            int y = 5 + random.nextInt(12);
            // generateOreCluster takes z before y. The cluster is centered on this column's own x
            // and z.
            generateOreCluster(primer, x, z, y, Blocks.field_150482_ag, 1 + random.nextInt(3));
        }
        
        // Oro
        if (random.nextInt(100) == 0) {
            int y = 10 + random.nextInt(25);
            generateOreCluster(primer, x, z, y, Blocks.field_150352_o, 2 + random.nextInt(4));
        }
        
        // Ferro
        if (random.nextInt(50) == 0) {
            int y = 20 + random.nextInt(50);
            generateOreCluster(primer, x, z, y, Blocks.field_150366_p, 3 + random.nextInt(6));
        }
        
        // Carbone
        if (random.nextInt(30) == 0) {
            int y = 30 + random.nextInt(70);
            generateOreCluster(primer, x, z, y, Blocks.field_150365_q, 4 + random.nextInt(8));
        }
    }
    
    /**
     * Genera cluster di minerale
     */
    private void generateOreCluster(ChunkPrimer primer, int x, int z, int y, Block ore, int size) {
        // size counts tries, not ore blocks. Each try picks an offset of -1 to 1 on each axis, so
        // tries can land on the same cell twice, fall outside the chunk, or hit a non-STONE block
        // and place nothing. With size 3, at most 3 blocks change, all inside the 3x3x3 cube
        // around the center.
        for (int i = 0; i < size; i++) {
            int dx = random.nextInt(3) - 1;
            int dy = random.nextInt(3) - 1;
            int dz = random.nextInt(3) - 1;
            
            int nx = x + dx, ny = y + dy, nz = z + dz;
            if (nx >= 0 && nx < 16 && nz >= 0 && nz < 16 && ny > 0 && ny < 256) {
                if (primer.func_177856_a(nx, ny, nz).func_177230_c() == Blocks.field_150348_b) {
                    primer.func_177855_a(nx, ny, nz, ore.func_176223_P());
                }
            }
        }
    }
    
    /**
     * Decorates one chunk once its terrain exists, without calling the parent's decoration. The
     * steps run in a fixed order because they share one random sequence, so reordering them
     * changes what every later step generates.
     */
    @Override
    public void func_185931_b(int chunkX, int chunkZ) {
        // blockX and blockZ are the chunk's minimum corner. The steps below add offsets to it: 8
        // to 23 for trees, plants and scattered details, and a fixed 8 for structure anchors.
        // Decoration therefore spans from the middle of this chunk into its neighbours in +x and
        // +z.
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        BlockPos chunkPos = new BlockPos(blockX, 0, blockZ);
        
        // Seed deterministico
        this.random.setSeed(this.world.func_72905_C());
        // Force xMultiplier and zMultiplier to be odd. Integer division by 2 truncates toward zero
        // and the multiply puts back an even value, so adding 1 gives an odd number for either
        // sign, e.g. -7 / 2 * 2 + 1 = -5.
        long xMultiplier = this.random.nextLong() / 2L * 2L + 1L;
        long zMultiplier = this.random.nextLong() / 2L * 2L + 1L;
        // The Random was just reset to the world seed, so both multipliers depend only on it. Since
        // + binds tighter than ^, the seed is (chunkX*xMultiplier + chunkZ*zMultiplier) XOR
        // worldSeed, which is the same every time for a given chunk and world.
        this.random.setSeed(chunkX * xMultiplier + chunkZ * zMultiplier ^ world.func_72905_C());
        
        // A single record sampled at offset (8, 8) supplies the climate for every decoration step
        // of this chunk. calculateAdvancedTerrain draws the plateau bonus from random, so this
        // call also advances the sequence before the forest step.
        TerrainData centerData = calculateAdvancedTerrain(blockX + 8, blockZ + 8);
        
        // Genera foresta realistica
        generateRealisticForest(chunkPos, centerData);
        
        // Genera altri elementi
        generateDynamicVegetation(chunkPos, centerData);
        // Structures and then terrain details follow the plant steps, so they roll from a random
        // state that depends on how many trees and plants came before.
        generateCustomStructures(chunkPos, centerData);
        generateTerrainDetails(chunkPos, centerData);
        
        // Forge events
        // The event carries this.random, so handlers continue the same sequence after the steps
        // above.
        MinecraftForge.EVENT_BUS.post(new DecorateBiomeEvent.Post(world, this.random, chunkPos));
    }
    
    /**
     * Controlla se un blocco è terreno valido per generare alberi
     */
    private boolean isValidTerrainForTree(BlockPos pos) {
        // pos is the block where the tree would start, and the ground is the block below it. The
        // tree needs the GRASS block there, needs pos not to hold the block that fills columns up
        // to SEA_LEVEL, and needs the world's func_175710_j check on the ground block to return
        // false.
        Block groundBlock = world.func_180495_p(pos.func_177977_b()).func_177230_c();
        Block blockAboveGround = world.func_180495_p(pos).func_177230_c();
        
        // Accetta solo erba come terreno valido
        return groundBlock == Blocks.field_150349_c && 
               blockAboveGround != Blocks.field_150355_j && 
               !world.func_175710_j(pos.func_177977_b());
    }
    
    /**
     * Genera foresta realistica con densità variabile
     */
    private void generateRealisticForest(BlockPos chunkPos, TerrainData biomeData) {
        // Probabilità base di avere una foresta in questa area
        if (random.nextInt(3) != 0) return; // 66% probabilità di non avere foresta
        
        // Density comes from grassDensityNoise at a 100-block scale of the chunk corner, so
        // neighbouring chunks get close values. Its sign and size decide both whether a forest
        // appears and how many trees are tried.
        double forestDensity = grassDensityNoise.func_151601_a(chunkPos.func_177958_n() / 100.0, chunkPos.func_177952_p() / 100.0);
        
        // Controlla se l'area è adatta per gli alberi in base a temperatura/umidità
        if (biomeData.temperature > 0 && biomeData.temperature < 0.3 && 
            biomeData.humidity > -0.2 && biomeData.humidity < 0.2) {
            // Genera foresta solo occasionalmente
            if (random.nextInt(10) != 0) return;
        }
        
        // Determina tipo di foresta
        ForestType forestType = determineForestType(biomeData);
        
        // Se c'è troppa poca erba, non generare foresta
        if (Math.abs(forestDensity) < 0.15) return;
        
        // Densità della foresta (quanti alberi generare)
        int treeCount = forestDensity > 0 ? 4 + random.nextInt(6) : 2 + random.nextInt(3);
        
        // All the gates combined: one chunk in three passes the first roll. Chunks with
        // temperature between 0 and 0.3 and humidity between -0.2 and 0.2 then pass only one time
        // in ten, and |density| under 0.15 stops the forest. treeCount is 4 to 9 for positive
        // density and 2 to 4 for negative density, and it counts attempts, not trees.
        List<BlockPos> treePositions = new ArrayList<>();
        
        for (int i = 0; i < treeCount; i++) {
            int x = random.nextInt(16) + 8;
            int z = random.nextInt(16) + 8;
            // Each attempt takes its y from func_175672_r at the chosen x and z, then has to pass
            // the ground test and the spacing test against trees already placed in this call.
            BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
            
            // A position is recorded only after its tree is built, so rejected attempts do not
            // block later ones. The list lives for this call alone, so spacing is not checked
            // against trees placed for other chunks.
            if (isValidTerrainForTree(pos) && isValidTreePosition(pos, treePositions)) {
                generateRealisticTree(pos, forestType, biomeData);
                treePositions.add(pos);
            }
        }
    }
    
    /**
     * Determina il tipo di foresta in base ai parametri biome
     */
    private ForestType determineForestType(TerrainData data) {
        // Checks run top-down and the first match wins, so order settles overlaps. Temperature 0.6
        // with humidity 0.5 gives JUNGLE, while 0.6 with -0.3 gives SAVANNA. -0.5 is TAIGA at any
        // humidity. 0.3 with humidity 0 gives TROPICAL, and 0.1 gives TEMPERATE.
        if (data.temperature < -0.4) {
            return ForestType.TAIGA;
        } else if (data.temperature > 0.5 && data.humidity < -0.2) {
            return ForestType.SAVANNA;
        } else if (data.humidity > 0.4) {
            return ForestType.JUNGLE;
        } else if (data.temperature > 0.2) {
            return ForestType.TROPICAL;
        } else {
            return ForestType.TEMPERATE;
        }
    }
    
    /**
     * Controlla se la posizione è adatta per un albero
     */
    private boolean isValidTreePosition(BlockPos pos, List<BlockPos> existing) {
        Block groundBlock = world.func_180495_p(pos.func_177977_b()).func_177230_c();
        // This ground test accepts the DIRT block as well as the GRASS block.
        if (groundBlock != Blocks.field_150349_c && groundBlock != Blocks.field_150346_d) return false;
        
        // Controlla distanza minima da altri alberi
        for (BlockPos treePos : existing) {
            // The loop stops at the first placed tree whose func_185332_f result is under 6. Each
            // accepted position therefore makes the check slower for later attempts.
            if (pos.func_185332_f(treePos.func_177958_n(), treePos.func_177956_o(), treePos.func_177952_p()) < 6.0) return false; // Distanza minima 6 blocchi
        }
        
        return true;
    }
    
    /**
     * Genera albero realistico basato sul tipo di foresta
     */
    private void generateRealisticTree(BlockPos pos, ForestType type, TerrainData data) {
        // Only TAIGA and the mixed default draw from random here. TAIGA draws a layer pattern of 0
        // to 2, and the default picks one of five shapes with equal chance. The other types each
        // call one builder.
        switch (type) {
            case TAIGA:
                generateSpruceVariant(pos, random.nextInt(3));
                break;
            case JUNGLE:
                generateJungleTree(pos);
                break;
            case SAVANNA:
                generateAcaciaTree(pos);
                break;
            case TROPICAL:
                generateTropicalTree(pos);
                break;
            default:
                // Foresta mista
                int treeType = random.nextInt(5);
                if (treeType == 0) {
                    generateMassiveOak(pos);
                } else if (treeType == 1) {
                    generateWillowTree(pos);
                } else if (treeType == 2) {
                    generateBirchVariant(pos);
                } else if (treeType == 3) {
                    generateMapleTree(pos);
                } else {
                    generateClassicOak(pos);
                }
                break;
        }
    }
    
    /**
     * Genera quercia massiccia
     */
    private void generateMassiveOak(BlockPos pos) {
        // Height is 18 to 27. The trunk takes offsets in -2..2 whose squared distance is at most
        // 5, which keeps the 5x5 square minus its four corners: 21 blocks per level.
        int height = 18 + random.nextInt(10);
        int trunkWidth = 2; // Larghezza tronco massiccia
        
        // Radici espanse minimali
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // The root disc at y -1 takes offsets with dx² + dz² of 9 or less, a radius-3 disc
                // of 29 cells.
                if (dx*dx + dz*dz <= 9) {
                    setBlockIfReplaceable(pos.func_177982_a(dx, -1, dz), Blocks.field_150364_r.func_176223_P());
                    // Radici profonde occasionali sul bordo
                    if (Math.abs(dx) == 3 || Math.abs(dz) == 3) {
                        // Within that disc, |dx| or |dz| can equal 3 only at the four axis points
                        // (±3, 0) and (0, ±3). Only those points also get a root block at y -2.
                        setBlockIfReplaceable(pos.func_177982_a(dx, -2, dz), Blocks.field_150364_r.func_176223_P());
                    }
                }
            }
        }
        
        // Tronco principale massiccio e corteccia ruvida
        for (int y = 0; y < height; y++) {
            // Tronco centrale
            for (int dx = -trunkWidth; dx <= trunkWidth; dx++) {
                for (int dz = -trunkWidth; dz <= trunkWidth; dz++) {
                    if (dx*dx + dz*dz <= trunkWidth*trunkWidth + 1) {
                        setBlockIfReplaceable(pos.func_177982_a(dx, y, dz), Blocks.field_150364_r.func_176223_P());
                        
                        // Aggiungi corteccia ruvida occasionale
                        if (y > 4 && random.nextInt(8) == 0) {
                            // Above y 4, each trunk cell has a 1 in 8 chance to push one extra
                            // block onto a neighbour. direction 0 to 3 chooses which of the four
                            // neighbour calls moves barkPos, and the guarded setter decides
                            // whether the block goes in.
                            BlockPos barkPos = pos.func_177982_a(dx, y, dz);
                            int direction = random.nextInt(4);
                            if (direction == 0) barkPos = barkPos.func_177978_c();
                            else if (direction == 1) barkPos = barkPos.func_177968_d();
                            else if (direction == 2) barkPos = barkPos.func_177974_f();
                            else barkPos = barkPos.func_177976_e();
                            
                            setBlockIfReplaceable(barkPos, Blocks.field_150364_r.func_176223_P());
                        }
                    }
                }
            }
            
            // Rami principali
            if (y > height * 0.4 && y % 3 == 0) {
                // Branches start on levels above 40 percent of the height that are multiples of 3.
                // With height 20 that is y 9, 12, 15 and 18, and each branch receives height - y
                // as its length budget.
                generateMainBranch(pos.func_177981_b(y), height - y);
            }
        }
        
        // Chioma estremamente espansa e arrotondata
        generateLayeredCrown(pos.func_177981_b(height), 8, 6);
    }
    
    /**
     * Genera ramo principale di quercia massiccia
     */
    private void generateMainBranch(BlockPos start, int maxHeight) {
        int direction = random.nextInt(4); // N, S, E, W
        
        // Lunghezza ramo più generosa per forma allargata
        int branchLength = 4 + random.nextInt(Math.max(1, maxHeight));
        // branchLength is 4 plus 0 to maxHeight - 1. Math.max keeps the bound at least 1, because
        // Random.nextInt throws on a bound of 0. With maxHeight 9 the length is 4 to 12.
        BlockPos branchPos = start;
        
        for (int i = 0; i < branchLength; i++) {
            // Direzione principale
            if (direction == 0) branchPos = branchPos.func_177978_c();
            else if (direction == 1) branchPos = branchPos.func_177968_d();
            else if (direction == 2) branchPos = branchPos.func_177974_f();
            else branchPos = branchPos.func_177976_e();
            
            // Solleva il ramo gradualmente
            if (i % 2 == 0) branchPos = branchPos.func_177984_a();
            
            // The branch moves one block sideways per step and one up on even steps. After 6 steps
            // its end is 6 out and 3 up.
            setBlockIfReplaceable(branchPos, Blocks.field_150364_r.func_176223_P());
            
            // Ramo più spesso all'inizio
            if (i < branchLength / 3) {
                // The first third of the steps, by integer division, get a second block on top.
                // With length 7 that means steps 0 and 1.
                setBlockIfReplaceable(branchPos.func_177984_a(), Blocks.field_150364_r.func_176223_P());
            }
            
            // Foglie vicino al ramo
            if (i > branchLength / 2) {
                // Past the halfway step (i > length / 2, so steps 4 to 6 of 7), each of the 27
                // cells around the branch gets a leaf with a 2 in 3 chance. The roll is drawn for
                // every cell, even where setLeafIfAir later refuses.
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            if (random.nextInt(3) != 0) {
                                setLeafIfAir(branchPos.func_177982_a(dx, dy, dz), Blocks.field_150362_t.func_176223_P());
                            }
                        }
                    }
                }
            }
        }
        
        // Piccola chioma al termine del ramo
        generateBranchCrown(branchPos, 3);
    }
    
    /**
     * Genera chioma a strati
     */
    private void generateLayeredCrown(BlockPos center, int maxRadius, int layers) {
        // Each layer sits one lower and one narrower than the one before. With maxRadius 8 and 6
        // layers, the radii run 8 down to 3 at y 0 down to -5. Every layer spans five levels
        // around its own y, so neighbouring layers overlap.
        for (int layer = 0; layer < layers; layer++) {
            int radius = maxRadius - layer;
            int y = -layer;
            
            // Genera strato circolare
            for (int x = -radius; x <= radius; x++) {
                for (int yOffset = y - 2; yOffset <= y + 2; yOffset++) {
                    for (int z = -radius; z <= radius; z++) {
                        // The vertical offset counts at half weight in the squared sum, so a cell
                        // two levels off a layer counts as about 1.41 rather than 2. The radius
                        // also grows by a random 0 to 1.5 per cell, which roughens the edge.
                        double distance = Math.sqrt(x*x + (yOffset-y)*(yOffset-y)*0.5 + z*z);
                        if (distance <= radius + random.nextDouble() * 1.5) {
                            if (random.nextInt(4) != 0) { // 75% densità
                                setLeafIfAir(center.func_177982_a(x, yOffset, z), Blocks.field_150362_t.func_176223_P());
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Genera chioma piccola per rami
     */
    private void generateBranchCrown(BlockPos center, int radius) {
        // A ball bounded by radius² + 2; for radius 3 the bound of 11 admits cells such as (3, 1,
        // 1). Each admitted cell gets a leaf with a 2 in 3 chance.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x*x + y*y + z*z <= radius*radius + 2) {
                        if (random.nextInt(3) != 0) { // 66% densità
                            setLeafIfAir(center.func_177982_a(x, y, z), Blocks.field_150362_t.func_176223_P());
                        }
                    }
                }
            }
        }
    }
    
    // Altri metodi di generazione albero
    private void generateWillowTree(BlockPos pos) {
        // Height is 10 to 15. Drift accumulates without limit, but each level moves at most one
        // block per axis because the applied offset is clamped to -1..1. Once xDrift reaches 2,
        // the trunk steps +1 in x on every later level.
        int height = 10 + random.nextInt(6);
        BlockPos trunkPos = pos;
        
        // Tronco inclinato
        int xDrift = 0;
        int zDrift = 0;
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(trunkPos, Blocks.field_150364_r.func_176223_P());
            
            // Inclinazione che aumenta
            if (y > 3 && random.nextInt(3) == 0) {
                // From y 4 up, a 1 in 3 chance changes one axis's drift, picked by a coin flip, by
                // -1, 0 or 1.
                if (random.nextBoolean()) {
                    xDrift += (random.nextInt(3) - 1);
                } else {
                    zDrift += (random.nextInt(3) - 1);
                }
            }
            
            // The trunk block has already been placed at the old position, so this step picks
            // where the next level goes. The hanging branches below start from the new position,
            // one level above the block just placed.
            trunkPos = trunkPos.func_177984_a().func_177982_a(Math.max(-1, Math.min(1, xDrift)), 0, 
                                         Math.max(-1, Math.min(1, zDrift)));
            
            // Genera rami pendenti
            if (y > height / 2) {
                // Levels past half the height try one hanging branch each: y 8 to 14 for height
                // 15.
                generateHangingBranches(trunkPos);
            }
        }
        
        // Chioma cadente
        generateWillowCrown(trunkPos, 5);
    }
    
    /**
     * Half the calls return at once. The rest walk 3 to 7 steps in one direction, dropping one
     * level per step, place a leaf at each step, and put a second leaf below it half the time, so
     * the strands slope downward.
     */
    private void generateHangingBranches(BlockPos start) {
        if (random.nextInt(2) != 0) return;
        
        int direction = random.nextInt(4);
        int length = 3 + random.nextInt(5);
        BlockPos pos = start;
        
        for (int i = 0; i < length; i++) {
            if (direction == 0) pos = pos.func_177978_c();
            else if (direction == 1) pos = pos.func_177968_d();
            else if (direction == 2) pos = pos.func_177974_f();
            else pos = pos.func_177976_e();
            
            pos = pos.func_177977_b(); // Scende
            setLeafIfAir(pos, Blocks.field_150362_t.func_176223_P());
            
            if (random.nextBoolean()) {
                setLeafIfAir(pos.func_177977_b(), Blocks.field_150362_t.func_176223_P());
            }
        }
    }
    
    /**
     * A flat disc five levels thick (y -2 to 2), rounded only horizontally. Each cell within the
     * radius gets a leaf with a 2 in 3 chance.
     */
    private void generateWillowCrown(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + z*z);
                    if (distance <= radius) {
                        if (random.nextInt(3) != 0) {
                            setLeafIfAir(center.func_177982_a(x, y, z), Blocks.field_150362_t.func_176223_P());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Height is 12 to 17. trunkPos moves up after each block, so after the loop it is one above
     * the top block. The conical crown starts two below that, level with the block under the top.
     */
    private void generateBirchVariant(BlockPos pos) {
        int height = 12 + random.nextInt(6);
        BlockPos trunkPos = pos;
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(trunkPos, Blocks.field_150364_r.func_176203_a(2)); // Birch wood
            
            // Rami inclinati
            if (y > height * 0.6 && random.nextInt(2) == 0) {
                // Levels above 60 percent of the height branch with a 1 in 2 chance.
                generateBirchBranch(trunkPos);
            }
            
            trunkPos = trunkPos.func_177984_a();
        }
        
        generateConicalCrown(trunkPos.func_177979_c(2), 3, Blocks.field_150362_t);
    }
    
    /**
     * A branch made only through setLeafIfAir with the meta-2 state. It runs 2 to 4 steps out in
     * one direction and rises by one with a 1 in 2 chance per step.
     */
    private void generateBirchBranch(BlockPos start) {
        int direction = random.nextInt(4);
        int length = 2 + random.nextInt(3);
        BlockPos pos = start;
        
        for (int i = 0; i < length; i++) {
            if (direction == 0) pos = pos.func_177978_c();
            else if (direction == 1) pos = pos.func_177968_d();
            else if (direction == 2) pos = pos.func_177974_f();
            else pos = pos.func_177976_e();
            
            if (random.nextBoolean()) pos = pos.func_177984_a();
            
            setLeafIfAir(pos, Blocks.field_150362_t.func_176203_a(2));
        }
    }
    
    /**
     * Height is 14 to 18. Every level above half the height calls generateMapleBranch, which
     * itself goes ahead only one time in three.
     */
    private void generateMapleTree(BlockPos pos) {
        int height = 14 + random.nextInt(5);
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(pos.func_177981_b(y), Blocks.field_150364_r.func_176223_P());
            
            // Rami ad arco
            if (y > height * 0.5) {
                generateMapleBranch(pos.func_177981_b(y), height - y);
            }
        }
        
        generateRoundCrown(pos.func_177981_b(height), 5);
    }
    
    /**
     * Returns two times in three. Otherwise it lays 2 to maxLength + 1 blocks outward, rising on
     * even steps, and Math.max keeps the nextInt bound positive when maxLength is 0.
     */
    private void generateMapleBranch(BlockPos start, int maxLength) {
        if (random.nextInt(3) != 0) return;
        
        int direction = random.nextInt(4);
        int length = 2 + random.nextInt(Math.max(1, maxLength));
        BlockPos pos = start;
        
        for (int i = 0; i < length; i++) {
            if (direction == 0) pos = pos.func_177978_c();
            else if (direction == 1) pos = pos.func_177968_d();
            else if (direction == 2) pos = pos.func_177974_f();
            else pos = pos.func_177976_e();
            
            if (i % 2 == 0) pos = pos.func_177984_a();
            
            setBlockIfReplaceable(pos, Blocks.field_150364_r.func_176223_P());
            
            // i >= length - 2 covers the last two steps, such as steps 3 and 4 of a length-5
            // branch. Each of them gets a small crown, so the two crowns overlap.
            if (i >= length - 2) {
                generateSmallCrown(pos, 2);
            }
        }
    }
    
    /**
     * An ellipsoid squashed vertically. y runs only from -radius/2 to radius/2 and counts twice in
     * the distance, so with radius 5 the levels are -2 to 2, and level 2 reaches out about 4.1
     * before the random 0 to 1 margin is added.
     */
    private void generateRoundCrown(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius/2; y <= radius/2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + y*y*2 + z*z);
                    if (distance <= radius + random.nextDouble()) {
                        if (random.nextInt(4) != 0) {
                            setLeafIfAir(center.func_177982_a(x, y, z), Blocks.field_150362_t.func_176223_P());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * A plain ball of squared distance up to radius². Radius 2 covers 33 cells, and each gets a
     * leaf with a 2 in 3 chance.
     */
    private void generateSmallCrown(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x*x + y*y + z*z <= radius*radius) {
                        if (random.nextInt(3) != 0) {
                            setLeafIfAir(center.func_177982_a(x, y, z), Blocks.field_150362_t.func_176223_P());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Height is 8 to 11. Roots at y -1 are tried at the center and its four side neighbours (|dx|
     * + |dz| ≤ 1), each with a 1 in 2 chance.
     */
    private void generateClassicOak(BlockPos pos) {
        int height = 8 + random.nextInt(4);
        
        // Radici humble
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (Math.abs(dx) + Math.abs(dz) <= 1 && random.nextInt(2) == 0) {
                    setBlockIfReplaceable(pos.func_177982_a(dx, -1, dz), Blocks.field_150364_r.func_176223_P());
                }
            }
        }
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(pos.func_177981_b(y), Blocks.field_150364_r.func_176223_P());
            
            // Rami occasionali
            if (y > height / 2 && random.nextInt(2) == 0) {
                // Levels above half the height branch one time in two, with a length of 2 to 4.
                generateSimpleBranch(pos.func_177981_b(y), 2 + random.nextInt(3));
            }
        }
        
        // The crown is centered one above the top trunk block, with radius 3.
        generateTreeCrown(pos.func_177981_b(height), 3, Blocks.field_150362_t);
    }
    
    /**
     * Walks length steps in one direction chosen once, rising with a 1 in 2 chance per step, then
     * puts a radius-2 small crown at the end.
     */
    private void generateSimpleBranch(BlockPos start, int length) {
        int direction = random.nextInt(4);
        BlockPos pos = start;
        
        for (int i = 0; i < length; i++) {
            if (direction == 0) pos = pos.func_177978_c();
            else if (direction == 1) pos = pos.func_177968_d();
            else if (direction == 2) pos = pos.func_177974_f();
            else pos = pos.func_177976_e();
            
            if (random.nextBoolean()) pos = pos.func_177984_a();
            
            setBlockIfReplaceable(pos, Blocks.field_150364_r.func_176223_P());
        }
        
        generateSmallCrown(pos, 2);
    }
    
    /**
     * layerPattern 0 gives every second level with radius (height-y)/3; 1 gives every third
     * level with radius /2; 2 gives every level with radius /4. The radius is always at least 1.
     */
    private void generateSpruceVariant(BlockPos pos, int layerPattern) {
        // Height is 12 to 19, with the meta-1 trunk state. Leaf layers are added by pattern while
        // the trunk rises.
        int height = 12 + random.nextInt(8);
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(pos.func_177981_b(y), Blocks.field_150364_r.func_176203_a(1));
            
            // Cerchi di conifere variabili
            if (y > 3 && y < height - 1) {
                // Layers appear only for 3 < y < height - 1. Example: height 15 with layerPattern 0
                // gives y 4, 6, 8, 10, 12 with radii 3, 3, 2, 1, 1.
                if (layerPattern == 0 && y % 2 == 0) {
                    generateSpruceLayer(pos.func_177981_b(y), Math.max(1, (height - y) / 3));
                } else if (layerPattern == 1 && y % 3 == 0) {
                    generateSpruceLayer(pos.func_177981_b(y), Math.max(1, (height - y) / 2));
                } else if (layerPattern == 2) {
                    generateSpruceLayer(pos.func_177981_b(y), Math.max(1, (height - y) / 4));
                }
            }
        }
        
        // A single meta-1 leaf directly above the top trunk block caps the tree.
        setLeafIfAir(pos.func_177981_b(height), Blocks.field_150362_t.func_176203_a(1));
    }
    
    /**
     * A flat disc one level thick. The +1 on the squared radius admits points at distance √(r² +
     * 1), so radius 1 gives the full 3x3 square.
     */
    private void generateSpruceLayer(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x*x + z*z <= radius*radius + 1) {
                    setLeafIfAir(center.func_177982_a(x, 0, z), Blocks.field_150362_t.func_176203_a(1));
                }
            }
        }
    }
    
    /**
     * Height is 16 to 27, built bottom-up like the birch, so the dense crown is centered one above
     * the top trunk block.
     */
    private void generateJungleTree(BlockPos pos) {
        int height = 16 + random.nextInt(12);
        BlockPos trunkPos = pos;
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(trunkPos, Blocks.field_150364_r.func_176203_a(3)); // Jungle wood
            
            // Liane
            if (y > 4 && random.nextInt(3) == 0) {
                // Above y 4, a 1 in 3 chance hangs 1 to 4 blocks downward from one neighbour of
                // the trunk. The strand starts level with the trunk block, because l begins at 0.
                int direction = random.nextInt(4);
                BlockPos lianePos = trunkPos;
                
                if (direction == 0) lianePos = lianePos.func_177978_c();
                else if (direction == 1) lianePos = lianePos.func_177968_d();
                else if (direction == 2) lianePos = lianePos.func_177974_f();
                else lianePos = lianePos.func_177976_e();
                
                int lengthLianes = 1 + random.nextInt(4);
                for (int l = 0; l < lengthLianes; l++) {
                    setBlockIfReplaceable(lianePos.func_177979_c(l), Blocks.field_150395_bd.func_176223_P());
                }
            }
            
            // Rami
            if (y > height * 0.6 && random.nextInt(2) == 0) {
                generateJungleBranch(trunkPos);
            }
            
            trunkPos = trunkPos.func_177984_a();
        }
        
        generateDenseCrown(trunkPos, 6);
    }
    
    /**
     * Takes 3 to 7 steps outward, rising on even steps. Each step has a 1 in 3 chance of 1 to 3
     * hanging blocks that start one below it, since v begins at 1, unlike the trunk strands, which
     * start level.
     */
    private void generateJungleBranch(BlockPos start) {
        int direction = random.nextInt(4);
        int length = 3 + random.nextInt(5);
        BlockPos pos = start;
        
        for (int i = 0; i < length; i++) {
            if (direction == 0) pos = pos.func_177978_c();
            else if (direction == 1) pos = pos.func_177968_d();
            else if (direction == 2) pos = pos.func_177974_f();
            else pos = pos.func_177976_e();
            
            if (i % 2 == 0) pos = pos.func_177984_a();
            
            setBlockIfReplaceable(pos, Blocks.field_150364_r.func_176203_a(3));
            
            // Liane
            if (random.nextInt(3) == 0) {
                int vineLen = 1 + random.nextInt(3);
                for (int v = 1; v <= vineLen; v++) {
                    setBlockIfReplaceable(pos.func_177979_c(v), Blocks.field_150395_bd.func_176223_P());
                }
            }
        }
        
        generateSmallCrown(pos, 2);
    }
    
    /**
     * The crown is lopsided upward: y runs from -radius/2 to radius, so radius 6 covers -3 to 6.
     * Vertical distance counts at 0.8, each cell's radius gains a random 0 to 2, and every
     * admitted cell is placed without a density roll.
     */
    private void generateDenseCrown(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius/2; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + y*y*0.8 + z*z);
                    if (distance <= radius + random.nextDouble() * 2) {
                        setLeafIfAir(center.func_177982_a(x, y, z), Blocks.field_150362_t.func_176203_a(3));
                    }
                }
            }
        }
    }
    
    /**
     * Height is 8 to 12. One direction is drawn once, and each level with 3 < y < height - 2
     * shifts the trunk one block that way before rising. Height 10 shifts at y 4 to 7, giving four
     * blocks of lean.
     */
    private void generateAcaciaTree(BlockPos pos) {
        int height = 8 + random.nextInt(5);
        BlockPos trunkPos = pos;
        
        // Tronco curvato (acacia caratteristica)
        int curve = random.nextInt(4);
        
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(trunkPos, Blocks.field_150363_s.func_176223_P());
            
            // Curvatura
            if (y > 3 && y < height - 2) {
                if (curve == 0) trunkPos = trunkPos.func_177978_c();
                else if (curve == 1) trunkPos = trunkPos.func_177968_d();
                else if (curve == 2) trunkPos = trunkPos.func_177974_f();
                else trunkPos = trunkPos.func_177976_e();
            }
            
            trunkPos = trunkPos.func_177984_a();
        }
        
        generateUmbrellaCrown(trunkPos, 4);
    }
    
    /**
     * A canopy from y -1 to 2. The lower two levels fill the whole disc of the radius; the upper
     * two take only cells closer than radius - 1, so with radius 4 the top shrinks to under 3. The
     * leaf state here differs from the one the other crowns use.
     */
    private void generateUmbrellaCrown(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + z*z);
                    if (distance <= radius && (y <= 0 || distance < radius - 1)) {
                        setLeafIfAir(center.func_177982_a(x, y, z), Blocks.field_150361_u.func_176223_P());
                    }
                }
            }
        }
    }
    
    /**
     * A straight trunk of 12 to 17 blocks, then six fronds at 60-degree steps, each 3 to 5 blocks
     * long, starting from the block above the top.
     */
    private void generateTropicalTree(BlockPos pos) {
        int height = 12 + random.nextInt(6);
        
        // Tronco verticale
        for (int y = 0; y < height; y++) {
            setBlockIfReplaceable(pos.func_177981_b(y), Blocks.field_150364_r.func_176203_a(3));
        }
        
        // Fronde a crescita esterna (palme)
        for (int i = 0; i < 6; i++) {
            int angle = i * 60;
            double rad = Math.toRadians(angle);
            int length = 3 + random.nextInt(3);
            
            for (int l = 0; l < length; l++) {
                // The (int) cast truncates toward zero. The 60-degree frond, with cos 0.5, moves x
                // by 0, 0, 1, 1, 2 for l 0 to 4, while sin 0.866 moves z by 0, 0, 1, 2, 3. At l 0,
                // all six fronds share the block above the trunk.
                int x = (int)(Math.cos(rad) * l);
                int z = (int)(Math.sin(rad) * l);
                // Fronds droop by l / 3 in integer division: level 0 for l 0 to 2 and -1 for l 3
                // to 5.
                BlockPos leafPos = pos.func_177981_b(height).func_177982_a(x, -l / 3, z);
                
                setLeafIfAir(leafPos, Blocks.field_150362_t.func_176223_P());
                
                // The tip of each frond also gets a leaf above and below it.
                if (l == length - 1) {
                    setLeafIfAir(leafPos.func_177984_a(), Blocks.field_150362_t.func_176223_P());
                    setLeafIfAir(leafPos.func_177977_b(), Blocks.field_150362_t.func_176223_P());
                }
            }
        }
    }
    
    /**
     * Genera chioma generica
     */
    private void generateTreeCrown(BlockPos center, int radius, Block leafBlock) {
        // A sphere of radius + 0.5 with a 2 in 3 chance per cell. For radius 3 the half block of
        // slack admits (2, 2, 2) at about 3.46.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + y*y + z*z);
                    if (distance <= radius + 0.5) {
                        if (random.nextInt(3) != 0) {
                            setLeafIfAir(center.func_177982_a(x, y, z), leafBlock.func_176223_P());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Genera chioma conica (conifere)
     */
    private void generateConicalCrown(BlockPos center, int maxRadius, Block leafBlock) {
        // Rises from center and shrinks the radius by one every two levels. maxRadius 3 gives
        // radii 3, 3, 2, 2, 1, 1, 0 at y 0 to 6, and the last level is the single center block.
        // Every admitted cell is placed.
        for (int y = 0; y <= maxRadius * 2; y++) {
            int radius = maxRadius - (y / 2);
            if (radius < 0) break;
            
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x*x + z*z <= radius*radius) {
                        setLeafIfAir(center.func_177982_a(x, y, z), leafBlock.func_176223_P());
                    }
                }
            }
        }
    }
    
    /**
     * Genera vegetazione dinamica
     */
    private void generateDynamicVegetation(BlockPos chunkPos, TerrainData biomeData) {
        // Thirty attempts, each at a random spot 8 to 23 from the corner. Spots with the GRASS
        // block below grow a cluster of 3 to 8 plants within -2..1 on each axis of the spot.
        for (int attempt = 0; attempt < 30; attempt++) {
            int x = random.nextInt(16) + 8;
            int z = random.nextInt(16) + 8;
            BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
            Block groundBlock = world.func_180495_p(pos.func_177977_b()).func_177230_c();
            
            if (groundBlock == Blocks.field_150349_c) {
                // Density is read once per attempt at a 20-block scale, so a whole cluster shares
                // one plant kind. Above 0.5 it places two-block plants; above 0.2 it places the
                // meta-1 plant; above -0.2 it places mostly the meta-1 plant with a 1 in 4 flower;
                // at -0.2 or below it places nothing.
                double density = grassDensityNoise.func_151601_a((chunkPos.func_177958_n() + x) / 20.0, (chunkPos.func_177952_p() + z) / 20.0);
                
                // Genera cluster di piante
                int clusterSize = 3 + random.nextInt(6);
                for (int i = 0; i < clusterSize; i++) {
                    int dx = random.nextInt(4) - 2;
                    int dz = random.nextInt(4) - 2;
                    // Each plant spot gets its own y from func_175672_r and must have the GRASS
                    // block below it and pass func_175623_d. Misses still consume the offset
                    // draws.
                    BlockPos plantPos = world.func_175672_r(pos.func_177982_a(dx, 0, dz));
                    
                    if (world.func_180495_p(plantPos.func_177977_b()).func_177230_c() == Blocks.field_150349_c && world.func_175623_d(plantPos)) {
                        if (density > 0.5) {
                            setBlockIfReplaceable(plantPos, Blocks.field_150398_cm.func_176203_a(2));
                            // Meta 8 is the upper half, which a double plant needs above its lower one.
                            setBlockIfReplaceable(plantPos.func_177984_a(), Blocks.field_150398_cm.func_176203_a(8));
                        } else if (density > 0.2) {
                            setBlockIfReplaceable(plantPos, Blocks.field_150329_H.func_176203_a(1));
                        } else if (density > -0.2) {
                            if (random.nextInt(4) == 0) {
                                // flowerType 0 picks the first flower block, and 1 to 8 map to
                                // meta 0 to 7 of the second.
                                int flowerType = random.nextInt(9);
                                if (flowerType == 0) {
                                    setBlockIfReplaceable(plantPos, Blocks.field_150327_N.func_176223_P());
                                } else {
                                    setBlockIfReplaceable(plantPos, Blocks.field_150328_O.func_176203_a(Math.min(flowerType - 1, 8)));
                                }
                            } else {
                                setBlockIfReplaceable(plantPos, Blocks.field_150329_H.func_176203_a(1));
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Genera strutture personalizzate
     */
    private void generateCustomStructures(BlockPos chunkPos, TerrainData biomeData) {
        // Tempio antico occasionale
        if (random.nextInt(1000) == 0) {
            // Each structure gets its own roll per chunk, in this order: 1 in 1000, 800, 1200,
            // 1500 and 2000. Several can land in one chunk, and all but the village houses are
            // anchored at offset (8, 8), so they would overlap there.
            generateAncientTemple(chunkPos);
        }
        
        if (random.nextInt(800) == 0) {
            generateStoneCircle(chunkPos);
        }
        
        // Villaggio abbandonato con probabilità
        if (random.nextInt(1200) == 0) {
            generateAbandonedVillage(chunkPos);
        }
        
        // Torre del mago (molto rara)
        if (random.nextInt(1500) == 0) {
            generateWizardTower(chunkPos);
        }
        
        // Chiesetta sotterranea
        if (random.nextInt(2000) == 0) {
            generateUndergroundShrine(chunkPos);
        }
    }
    
    /**
     * Genera tempietto antico
     */
    private void generateAncientTemple(BlockPos chunkPos) {
        // The anchor is the func_175672_r result at offset (8, 8). The 17x17 foundation one level
        // below reaches 8 blocks each way, covering offsets 0 to 16 from the chunk corner, and a
        // 13x13 floor sits at the anchor level.
        int x = 8, z = 8;
        BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        
        // Fondazione
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                setBlockIfReplaceable(pos.func_177982_a(dx, -1, dz), Blocks.field_150417_aV.func_176223_P());
                if (Math.abs(dx) <= 6 && Math.abs(dz) <= 6) {
                    setBlockIfReplaceable(pos.func_177982_a(dx, 0, dz), Blocks.field_150417_aV.func_176223_P());
                }
            }
        }
        
        // Colonne (4 agli angoli)
        int[][] columns = {{-6, -6}, {-6, 6}, {6, -6}, {6, 6}};
        // Four corner columns at ±6, eight blocks tall from y 1. Each block uses meta 2 of the
        // same block one time in four.
        for (int[] col : columns) {
            for (int y = 1; y <= 8; y++) {
                BlockPos colPos = pos.func_177982_a(col[0], y, col[1]);
                IBlockState block = random.nextInt(4) == 0 ? 
                    Blocks.field_150417_aV.func_176203_a(2) : Blocks.field_150417_aV.func_176223_P();
                setBlockIfReplaceable(colPos, block);
            }
        }
        
        // Tetto
        for (int dx = -7; dx <= 7; dx++) {
            for (int dz = -7; dz <= 7; dz++) {
                // The roof at y 9 covers the 15x15 square except the inner 9x9, where both |dx|
                // and |dz| are under 5. That leaves a 144-block ring around an open middle.
                if (Math.abs(dx) >= 5 || Math.abs(dz) >= 5) {
                    setBlockIfReplaceable(pos.func_177982_a(dx, 9, dz), Blocks.field_150446_ar.func_176223_P());
                }
            }
        }
        
        // Altare centrale
        setBlockIfReplaceable(pos.func_177982_a(0, 1, 0), Blocks.field_150343_Z.func_176223_P());
        setBlockIfReplaceable(pos.func_177982_a(0, 2, 0), Blocks.field_150381_bn.func_176223_P());
        
        // Torce agli angoli
        setBlockIfReplaceable(pos.func_177982_a(-6, 9, -6), Blocks.field_150478_aa.func_176223_P());
        setBlockIfReplaceable(pos.func_177982_a(-6, 9, 6), Blocks.field_150478_aa.func_176223_P());
        setBlockIfReplaceable(pos.func_177982_a(6, 9, -6), Blocks.field_150478_aa.func_176223_P());
        setBlockIfReplaceable(pos.func_177982_a(6, 9, 6), Blocks.field_150478_aa.func_176223_P());
    }
    
    /**
     * Genera cerchio di pietre megalitiche
     */
    private void generateStoneCircle(BlockPos chunkPos) {
        // Twelve stones at 30-degree steps on radius 6, each offset truncated toward zero. At 30
        // degrees, cos gives 5.196 and sin gives just under 3, so the stone lands at (5, 2).
        int x = 8, z = 8;
        BlockPos center = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        int radius = 6;
        int stones = 12;
        
        for (int i = 0; i < stones; i++) {
            double angle = 2 * Math.PI * i / stones;
            int sx = (int)(Math.cos(angle) * radius);
            int sz = (int)(Math.sin(angle) * radius);
            // Each stone gets its own ground level from func_175672_r, so the ring follows uneven
            // ground instead of sharing the center's y.
            BlockPos stonePos = world.func_175672_r(center.func_177982_a(sx, 0, sz));
            
            // Pietra verticale
            int height = 4 + random.nextInt(3);
            for (int y = 0; y < height; y++) {
                setBlockIfReplaceable(stonePos.func_177981_b(y), Blocks.field_150347_e.func_176223_P());
            }
            
            // Pietre collegate alla sommità
            if (i % 3 == 0 && i < stones - 1) {
                // A top slab joins stone i to stone i + 1 for i of 0, 3, 6 and 9. The midpoint is
                // converted to an offset from stone i and placed at that stone's top level,
                // height.
                double nextAngle = 2 * Math.PI * (i + 1) / stones;
                int nsx = (int)(Math.cos(nextAngle) * radius);
                int nsz = (int)(Math.sin(nextAngle) * radius);
                
                // Lastra di congiunzione
                int mx = (sx + nsx) / 2;
                int mz = (sz + nsz) / 2;
                setBlockIfReplaceable(stonePos.func_177982_a(mx - sx, height, mz - sz), Blocks.field_150333_U.func_176223_P());
            }
        }
        
        // Altare centrale
        setBlockIfReplaceable(center, Blocks.field_150348_b.func_176223_P());
        // The altar occupies the anchor block and the block above it.
        setBlockIfReplaceable(center.func_177984_a(), Blocks.field_150340_R.func_176223_P());
    }
    
    /**
     * Genera villaggio abbandonato
     */
    private void generateAbandonedVillage(BlockPos chunkPos) {
        // Places 3 to 5 houses at offsets -10 to 9 from the anchor, each re-levelled with
        // func_175672_r, then the well at the anchor. Houses can overlap each other and the well.
        int x = 8, z = 8;
        BlockPos center = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        
        // Genera 3-5 case in rovina
        int houses = 3 + random.nextInt(3);
        for (int h = 0; h < houses; h++) {
            int hx = random.nextInt(20) - 10;
            int hz = random.nextInt(20) - 10;
            BlockPos housePos = world.func_175672_r(center.func_177982_a(hx, 0, hz));
            
            generateRuinedHouse(housePos);
        }
        
        // Pozzo centrale
        generateWell(center);
    }
    
    /**
     * Genera casa in rovina
     */
    private void generateRuinedHouse(BlockPos pos) {
        // Width and depth are 7 to 10, and height is 5 or 6. The house occupies x 0 to width and z
        // 0 to depth from pos, so it extends only in +x and +z.
        int width = 7 + random.nextInt(4);
        int depth = 7 + random.nextInt(4);
        int height = 5 + random.nextInt(2);
        
        // Fondazione
        for (int x = -1; x <= width + 1; x++) {
            for (int z = -1; z <= depth + 1; z++) {
                setBlockIfReplaceable(pos.func_177982_a(x, -1, z), Blocks.field_150347_e.func_176223_P());
            }
        }
        
        // Struttura parziale
        for (int x = 0; x <= width; x++) {
            // Walls are the outer ring of every level from 0 to height. Each wall cell is kept
            // four times in five and, when kept, uses the first block one time in three.
            for (int y = 0; y <= height; y++) {
                for (int z = 0; z <= depth; z++) {
                    // Muri incompleti
                    if (x == 0 || x == width || z == 0 || z == depth) {
                        // 80% probabilità di avere un blocco
                        if (random.nextInt(5) != 0) {
                            setBlockIfReplaceable(pos.func_177982_a(x, y, z), 
                                random.nextInt(3) == 0 ? Blocks.field_150347_e.func_176223_P() : 
                                Blocks.field_150417_aV.func_176223_P());
                        }
                    }
                }
            }
        }
        
        // Finestre rotte
        for (int x = 2; x < width - 1; x += 3) {
            // z steps by depth, so only the two walls at z 0 and z depth are visited. x takes 2, 5
            // and 8 while x < width - 1, so width 10 gives three windows per wall and width 7
            // gives two.
            for (int z = 0; z <= depth; z += depth) {
                if (random.nextInt(2) == 0) {
                    setBlockIfReplaceable(pos.func_177982_a(x, 2, z), Blocks.field_150410_aZ.func_176223_P());
                }
            }
        }
        
        // Porta distrutta
        int doorPos = width / 2;
        // The doorway at x width / 2 on the z 0 wall is written straight through world rather than
        // through the guarded setter. That way it overwrites the wall block placed there.
        this.world.func_180501_a(pos.func_177982_a(doorPos, 1, 0), Blocks.field_150350_a.func_176223_P(), 2);
        this.world.func_180501_a(pos.func_177982_a(doorPos, 2, 0), Blocks.field_150350_a.func_176223_P(), 2);
        
        // Pavimento interno
        for (int x = 1; x < width; x++) {
            for (int z = 1; z < depth; z++) {
                // The floor covers the interior at level 0, inside the walls. The leftover rolls
                // are chained, so each cell gets at most one item: 1 in 50 first, then 1 in 60,
                // then 1 in 100.
                setBlockIfReplaceable(pos.func_177982_a(x, 0, z), Blocks.field_150344_f.func_176223_P());
                // Resti occasionali
                if (random.nextInt(50) == 0) {
                    setBlockIfReplaceable(pos.func_177982_a(x, 1, z), Blocks.field_150462_ai.func_176223_P());
                } else if (random.nextInt(60) == 0) {
                    setBlockIfReplaceable(pos.func_177982_a(x, 1, z), Blocks.field_150460_al.func_176223_P());
                } else if (random.nextInt(100) == 0) {
                    setBlockIfReplaceable(pos.func_177982_a(x, 1, z), Blocks.field_150486_ae.func_176223_P());
                }
            }
        }
        
        // Tetto parziale crollato
        for (int x = -1; x <= width + 1; x++) {
            for (int z = -1; z <= depth + 1; z++) {
                // 66% probabilità di avere ancora un blocco
                if (random.nextInt(3) != 0) {
                    // The roof at height + 1 spans one block past the walls on every side, and
                    // each cell is kept two times in three.
                    setBlockIfReplaceable(pos.func_177982_a(x, height + 1, z), Blocks.field_150376_bx.func_176223_P());
                }
            }
        }
    }
    
    /**
     * Genera pozzo
     */
    private void generateWell(BlockPos center) {
        // Base
        for (int x = -2; x <= 2; x++) {
            // The base disc at y -1 is x² + z² ≤ 4: the 3x3 square plus the four axis points at 2,
            // 13 cells in all.
            for (int z = -2; z <= 2; z++) {
                if (x*x + z*z <= 4) {
                    setBlockIfReplaceable(center.func_177982_a(x, -1, z), Blocks.field_150347_e.func_176223_P());
                }
            }
        }
        
        // Pareti
        for (int y = 0; y < 3; y++) {
            for (int a = 0; a < 4; a++) {
                // a picks the corner: 0 gives (2, 2), 1 gives (2, -2), 2 gives (-2, -2) and 3
                // gives (-2, 2). The walls are therefore four corner posts three blocks high.
                int x = a == 0 || a == 1 ? 2 : -2;
                int z = a == 0 || a == 3 ? 2 : -2;
                setBlockIfReplaceable(center.func_177982_a(x, y, z), Blocks.field_150347_e.func_176223_P());
            }
        }
        
        // Pilastri supporto
        setBlockIfReplaceable(center.func_177982_a(-2, 3, -2), Blocks.field_180407_aO.func_176223_P());
        setBlockIfReplaceable(center.func_177982_a(2, 3, -2), Blocks.field_180407_aO.func_176223_P());
        setBlockIfReplaceable(center.func_177982_a(-2, 3, 2), Blocks.field_180407_aO.func_176223_P());
        setBlockIfReplaceable(center.func_177982_a(2, 3, 2), Blocks.field_180407_aO.func_176223_P());
        
        // Tettoia
        for (int x = -1; x <= 1; x++) {
            // The ring at y 4 covers offsets -1 to 1 along each side at ±2, leaving the four
            // corners to the posts at y 3.
            setBlockIfReplaceable(center.func_177982_a(x, 4, -2), Blocks.field_150344_f.func_176223_P());
            setBlockIfReplaceable(center.func_177982_a(x, 4, 2), Blocks.field_150344_f.func_176223_P());
            setBlockIfReplaceable(center.func_177982_a(-2, 4, x), Blocks.field_150344_f.func_176223_P());
            setBlockIfReplaceable(center.func_177982_a(2, 4, x), Blocks.field_150344_f.func_176223_P());
        }
        
        // Acqua
        this.world.func_180501_a(center, Blocks.field_150355_j.func_176223_P(), 2);
    }
    
    /**
     * Genera torre del mago
     */
    private void generateWizardTower(BlockPos chunkPos) {
        // Height is 20 to 29, on a foundation disc of radius 5 one level below the anchor.
        int x = 8, z = 8;
        BlockPos base = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        int height = 20 + random.nextInt(10);
        int radius = 4;
        
        // Fondazione larga
        for (int wx = -radius-1; wx <= radius+1; wx++) {
            for (int wz = -radius-1; wz <= radius+1; wz++) {
                if (wx*wx + wz*wz <= (radius+1)*(radius+1)) {
                    setBlockIfReplaceable(base.func_177982_a(wx, -1, wz), Blocks.field_150417_aV.func_176223_P());
                }
            }
        }
        
        // Torre rotonda
        for (int y = 0; y < height; y++) {
            // The wall is 12 points at 30-degree steps on radius 4, truncated toward zero, so the
            // ring has gaps. At 30 degrees, cos gives 3.46 and sin gives just under 2, so the
            // point lands at (3, 1).
            for (int angle = 0; angle < 360; angle += 30) {
                double rad = Math.toRadians(angle);
                int wx = (int)(Math.cos(rad) * radius);
                int wz = (int)(Math.sin(rad) * radius);
                BlockPos wallPos = base.func_177982_a(wx, y, wz);
                
                // Blocchi variati
                if (y % 5 == 3 && angle % 90 == 0) {
                    // Levels with y % 5 == 3 (y 3, 8, 13 and so on) get the window block at 0, 90,
                    // 180 and 270 degrees.
                    setBlockIfReplaceable(wallPos, Blocks.field_150410_aZ.func_176223_P());
                } else {
                    setBlockIfReplaceable(wallPos, Blocks.field_150417_aV.func_176223_P());
                }
            }
        }
        
        // Torretta superiore (estensione)
        for (int y = 0; y < 8; y++) {
            // The cap shrinks by one every two levels: radius 4, 4, 3, 3, 2, 2, 1, 1 at height + 0
            // to 7. The lantern then sits at height + 8.
            int roofRadius = radius - (y / 2);
            if (roofRadius < 0) break;
            
            for (int wx = -roofRadius; wx <= roofRadius; wx++) {
                for (int wz = -roofRadius; wz <= roofRadius; wz++) {
                    if (wx*wx + wz*wz <= roofRadius*roofRadius) {
                        setBlockIfReplaceable(base.func_177982_a(wx, height + y, wz), 
                            Blocks.field_185767_cT.func_176223_P());
                    }
                }
            }
        }
        
        // Lanterna in cima
        setBlockIfReplaceable(base.func_177981_b(height + 8), Blocks.field_150426_aN.func_176223_P());
        
        // Pilastri decorativi
        for (int i = 0; i < 4; i++) {
            int angle = i * 90;
            double rad = Math.toRadians(angle);
            // Four pillars three blocks tall at radius 7. cos and sin of 90 and 270 degrees come
            // out as tiny nonzero values that truncate to 0, so the pillars land at (7, 0), (0,
            // 7), (-7, 0) and (0, -7).
            int cx = (int)(Math.cos(rad) * (radius + 3));
            int cz = (int)(Math.sin(rad) * (radius + 3));
            
            for (int cy = 0; cy < 3; cy++) {
                setBlockIfReplaceable(base.func_177982_a(cx, cy, cz), Blocks.field_150426_aN.func_176223_P());
            }
        }
    }
    
    /**
     * Genera chiesetta sotterranea
     */
    private void generateUndergroundShrine(BlockPos chunkPos) {
        // The shrine sits 15 to 24 blocks below the anchor. The chamber, pillars, altar and lights
        // are all written straight through world, so they replace whatever stands there.
        int x = 8, z = 8;
        BlockPos surface = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        BlockPos shrine = surface.func_177979_c(15 + random.nextInt(10));
        
        // Camera circolare
        for (int cx = -6; cx <= 6; cx++) {
            for (int cy = -3; cy <= 5; cy++) {
                for (int cz = -6; cz <= 6; cz++) {
                    if (cx*cx + cz*cz <= 36) {
                        BlockPos cavePos = shrine.func_177982_a(cx, cy, cz);
                        // Cells at squared distance exactly 36 get the meta-3 block; only the four
                        // axis points at 6 satisfy that. The floor at cy -3 and the ceiling at cy
                        // 5 get the same block, and every other cell within the radius gets the
                        // block the geode core also uses.
                        if (cx*cx + cz*cz == 36 || cy == -3 || cy == 5) {
                            this.world.func_180501_a(cavePos, Blocks.field_150417_aV.func_176203_a(3), 2);
                        } else {
                            this.world.func_180501_a(cavePos, Blocks.field_150350_a.func_176223_P(), 2);
                        }
                    }
                }
            }
        }
        
        // Pilastri
        for (int i = 0; i < 4; i++) {
            int angle = i * 90 + 45;
            double rad = Math.toRadians(angle);
            // Pillars at 45, 135, 225 and 315 degrees on radius 4. 4 * cos 45 is about 2.83 and
            // truncates to 2, so they stand at (±2, ±2), running from cy -2 to 4.
            int cx = (int)(Math.cos(rad) * 4);
            int cz = (int)(Math.sin(rad) * 4);
            
            for (int cy = -2; cy <= 4; cy++) {
                this.world.func_180501_a(shrine.func_177982_a(cx, cy, cz), Blocks.field_150417_aV.func_176223_P(), 2);
            }
        }
        
        // Altare
        this.world.func_180501_a(shrine, Blocks.field_150343_Z.func_176223_P(), 2);
        this.world.func_180501_a(shrine.func_177984_a(), Blocks.field_150461_bJ.func_176223_P(), 2);
        
        // Luci
        for (int i = 0; i < 8; i++) {
            int angle = i * 45;
            double rad = Math.toRadians(angle);
            // Eight lights at 45-degree steps on radius 6 truncate to the axis points at 6 and the
            // diagonals at (±4, ±4), placed at levels 1 and 3.
            int cx = (int)(Math.cos(rad) * 6);
            int cz = (int)(Math.sin(rad) * 6);
            this.world.func_180501_a(shrine.func_177982_a(cx, 1, cz), Blocks.field_150426_aN.func_176223_P(), 2);
            this.world.func_180501_a(shrine.func_177982_a(cx, 3, cz), Blocks.field_150426_aN.func_176223_P(), 2);
        }
        
        // Corridoio verso la superficie
        for (int i = 0; i < 20; i++) {
            // The corridor rises straight up at x + 6 from the shrine for 20 levels, two blocks
            // tall. Every fourth level, starting at 0, puts a light on the neighbour given by
            // func_177976_e.
            BlockPos corPos = shrine.func_177981_b(i).func_177982_a(6, 0, 0);
            this.world.func_180501_a(corPos, Blocks.field_150350_a.func_176223_P(), 2);
            this.world.func_180501_a(corPos.func_177984_a(), Blocks.field_150350_a.func_176223_P(), 2);
            if (i % 4 == 0) {
                this.world.func_180501_a(corPos.func_177976_e(), Blocks.field_150478_aa.func_176223_P(), 2);
            }
        }
    }
    
    /**
     * Genera dettagli del terreno
     */
    private void generateTerrainDetails(BlockPos chunkPos, TerrainData biomeData) {
        // Rivoli e laghi
        generateRiverFeatures(chunkPos);
        
        // Tronchi caduti realistici
        if (random.nextInt(15) == 0) {
            // River features run for every chunk. The other five details each get their own roll
            // in this order: 1 in 15, 20, 40, 400 and 500.
            generateFallenLog(chunkPos);
        }
        
        // Rocce e massi
        if (random.nextInt(20) == 0) {
            generateBoulder(chunkPos);
        }
        
        // Funghi e spore
        if (random.nextInt(40) == 0) {
            generateMushroomCircle(chunkPos);
        }
        
        // Formazioni di terreno avanzate
        if (random.nextInt(400) == 0) {
            generateFloatingIsland(chunkPos);
        }
        
        if (random.nextInt(500) == 0) {
            generateGeyser(chunkPos);
        }
    }
    
    /**
     * Genera caratteristiche di fiumi
     */
    private void generateRiverFeatures(BlockPos chunkPos) {
        // Repeats the river test of calculateAdvancedTerrain with the same noise, the 250 scale
        // and the 0.025 band. It covers this chunk's own columns at offsets 0 to 15, unlike the 8
        // to 23 range the scattered details use.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkPos.func_177958_n() + x;
                int worldZ = chunkPos.func_177952_p() + z;
                double riverValue = riverNoise.func_151601_a(worldX / 250.0, worldZ / 250.0);
                
                if (Math.abs(riverValue) < 0.025) {
                    BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
                    // block is the one under the position found by func_175672_r. One river column
                    // can get canes, a pad and bank stone, each from its own roll.
                    Block block = world.func_180495_p(pos.func_177977_b()).func_177230_c();
                    
                    // Canne da zucchero
                    if ((block == Blocks.field_150354_m || block == Blocks.field_150349_c) && random.nextInt(3) == 0) {
                        // Canes stand 1 to 3 blocks tall on the SAND or GRASS block, in one river
                        // column out of three.
                        int caneHeight = 1 + random.nextInt(3);
                        for (int y = 0; y < caneHeight; y++) {
                            setBlockIfReplaceable(pos.func_177981_b(y), Blocks.field_150436_aH.func_176223_P());
                        }
                    }
                    
                    // Ninfee
                    if (block == Blocks.field_150355_j && world.func_175623_d(pos) && random.nextInt(6) == 0) {
                        // A pad needs the block below to be the one that fills columns up to
                        // SEA_LEVEL, and pos itself to pass func_175623_d. One such column in six
                        // gets one.
                        setBlockIfReplaceable(pos, Blocks.field_150392_bi.func_176223_P());
                    }
                    
                    // Formazioni di riva
                    if (block == Blocks.field_150355_j && random.nextInt(15) == 0) {
                        // One such column in fifteen tries to place the stone block below pos, and
                        // half of those also try pos itself.
                        setBlockIfReplaceable(pos.func_177977_b(), Blocks.field_150347_e.func_176223_P());
                        if (random.nextBoolean()) {
                            setBlockIfReplaceable(pos, Blocks.field_150347_e.func_176223_P());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Helper per impostare blocco se sostituibile
     */
    private void setBlockIfReplaceable(BlockPos pos, IBlockState state) {
        // Writes only where func_175667_e passes for pos and the block there returns true from
        // func_176200_f, passing flag 2 to func_180501_a. When either test fails, nothing is
        // written and no error is raised, so parts of a feature can be missing.
        if (world.func_175667_e(pos) && world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) {
            this.world.func_180501_a(pos, state, 2);
        }
    }
    
    /**
     * Helper per impostare foglie solo in aria
     */
    private void setLeafIfAir(BlockPos pos, IBlockState state) {
        // Uses func_175623_d instead of the replaceable test, so leaves only go where that check
        // passes.
        if (world.func_175667_e(pos) && world.func_175623_d(pos)) {
            this.world.func_180501_a(pos, state, 2);
        }
    }
    
    /**
     * Classi helper
     */
    private static class TerrainData {
        /**
         * One column's sample. height is already clamped to 43..245 and capped at 61 for rivers.
         * temperature and humidity are raw noise values, compared against fixed thresholds by the
         * callers.
         */
        int height;
        double temperature;
        double humidity;
        double erosionLevel;
        boolean isRiver;
        boolean isCliff;
        boolean isPlateauArea;
    }
    
    /**
     * Tipi di foreste
     */
    private enum ForestType {
        /**
         * The five kinds determineForestType returns. TEMPERATE falls into the default branch of
         * generateRealisticTree, which mixes five tree shapes.
         */
        TEMPERATE,
        TAIGA,
        JUNGLE,
        SAVANNA,
        TROPICAL
    }
    
    /**
     * Genera tronchi caduti realistici
     */
    private void generateFallenLog(BlockPos chunkPos) {
        // Needs the GRASS block under the chosen position. The log lies 4 to 6 blocks along one
        // axis from pos, with directions 0 to 3 meaning +x, +z, -x and -z.
        int x = random.nextInt(16) + 8;
        int z = random.nextInt(16) + 8;
        BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        
        if (world.func_180495_p(pos.func_177977_b()).func_177230_c() != Blocks.field_150349_c) return;
        
        int direction = random.nextInt(4); // N, S, E, W
        int length = 4 + random.nextInt(3);
        
        for (int i = 0; i < length; i++) {
            BlockPos logPos = pos;
            if (direction == 0) logPos = pos.func_177982_a(i, 0, 0);
            else if (direction == 1) logPos = pos.func_177982_a(0, 0, i);
            else if (direction == 2) logPos = pos.func_177982_a(-i, 0, 0);
            else logPos = pos.func_177982_a(0, 0, -i);
            
            setBlockIfReplaceable(logPos, Blocks.field_150364_r.func_176223_P());
            
            // Funghi sul tronco
            if (random.nextInt(3) == 0) {
                // Each log block gets another block on top with a 1 in 3 chance, placed through
                // the guarded setter.
                setBlockIfReplaceable(logPos.func_177984_a(), Blocks.field_150338_P.func_176223_P());
            }
        }
    }
    
    /**
     * Genera massi/rocce
     */
    private void generateBoulder(BlockPos chunkPos) {
        // A boulder of size 2 or 3 on the GRASS block. dy runs from -size/2, which is -1 for both
        // sizes, up to size. Each cell's bound of size² gains a random 0 or 1, which roughens the
        // surface.
        int x = random.nextInt(16) + 8;
        int z = random.nextInt(16) + 8;
        BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        
        if (world.func_180495_p(pos.func_177977_b()).func_177230_c() != Blocks.field_150349_c) return;
        
        int size = 2 + random.nextInt(2);
        for (int dx = -size; dx <= size; dx++) {
            for (int dy = -size/2; dy <= size; dy++) {
                for (int dz = -size; dz <= size; dz++) {
                    if (dx*dx + dy*dy + dz*dz <= (size*size + random.nextInt(2))) {
                        setBlockIfReplaceable(pos.func_177982_a(dx, dy, dz), Blocks.field_150348_b.func_176223_P());
                    }
                }
            }
        }
    }
    
    /**
     * Genera cerchi di funghi
     */
    private void generateMushroomCircle(BlockPos chunkPos) {
        // Fills a whole disc of radius 2 or 3 at the anchor level rather than a ring. Each cell's
        // bound gains a random 0 or 1, and a coin flip picks one of two blocks for it.
        int x = random.nextInt(16) + 8;
        int z = random.nextInt(16) + 8;
        BlockPos center = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        
        if (world.func_180495_p(center.func_177977_b()).func_177230_c() != Blocks.field_150349_c) return;
        
        int radius = 2 + random.nextInt(2);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx*dx + dz*dz <= (radius*radius + random.nextInt(2))) {
                    BlockPos mushPos = center.func_177982_a(dx, 0, dz);
                    if (random.nextBoolean()) {
                        setBlockIfReplaceable(mushPos, Blocks.field_150337_Q.func_176223_P());
                    } else {
                        setBlockIfReplaceable(mushPos, Blocks.field_150338_P.func_176223_P());
                    }
                }
            }
        }
    }
    
    /**
     * Genera isole fluttuanti
     */
    private void generateFloatingIsland(BlockPos chunkPos) {
        // y is an absolute 30 to 69, not measured from the surface. The radius is 4 to 6, and the
        // body spans dy from -radius/2 to radius/2, with the vertical offset counting twice in the
        // distance.
        int x = random.nextInt(16) + 8;
        int z = random.nextInt(16) + 8;
        int y = 30 + random.nextInt(40);
        BlockPos center = chunkPos.func_177982_a(x, y, z);
        
        int radius = 4 + random.nextInt(3);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius/2; dy <= radius/2; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    double distance = Math.sqrt(dx*dx + dy*dy*2 + dz*dz);
                    if (distance <= radius + random.nextDouble()) {
                        BlockPos pos = center.func_177982_a(dx, dy, dz);
                        // Layers by dy: the top level, radius/2, gets the GRASS block, levels from
                        // 1 up to just below it get the DIRT block, and dy 0 and below get the
                        // STONE block. With radius 5 that means grass at 2, dirt at 1 and stone
                        // from -2 to 0.
                        if (dy == radius/2) {
                            setBlockIfReplaceable(pos, Blocks.field_150349_c.func_176223_P());
                        } else if (dy > 0) {
                            setBlockIfReplaceable(pos, Blocks.field_150346_d.func_176223_P());
                        } else {
                            setBlockIfReplaceable(pos, Blocks.field_150348_b.func_176223_P());
                        }
                    }
                }
            }
        }
        
        // Foliage sulla superficie
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx*dx + dz*dz <= radius*radius) {
                    // Foliage goes one level above the top over the radius disc. Each cell rolls 1
                    // in 8 for a whole generateClassicOak, or else 1 in 3 for the meta-1 plant, so
                    // one island can hold several oaks.
                    BlockPos surface = center.func_177982_a(dx, radius/2 + 1, dz);
                    if (random.nextInt(8) == 0) {
                        generateClassicOak(surface);
                    } else if (random.nextInt(3) == 0) {
                        setBlockIfReplaceable(surface, Blocks.field_150329_H.func_176203_a(1));
                    }
                }
            }
        }
    }
    
    /**
     * Genera geysermini
     */
    private void generateGeyser(BlockPos chunkPos) {
        // Requires the STONE block under the chosen position. The radius is 2 or 3.
        int x = random.nextInt(16) + 8;
        int z = random.nextInt(16) + 8;
        BlockPos pos = world.func_175672_r(chunkPos.func_177982_a(x, 0, z));
        
        if (world.func_180495_p(pos.func_177977_b()).func_177230_c() != Blocks.field_150348_b) return;
        
        int radius = 2 + random.nextInt(2);
        
        // Base
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // A stone base one level down covers x² + z² ≤ r² + 1. Inside radius - 1, the
                // block that fills columns up to SEA_LEVEL is placed at the surface level above
                // the base.
                if (dx*dx + dz*dz <= radius*radius + 1) {
                    BlockPos poolPos = pos.func_177982_a(dx, -1, dz);
                    setBlockIfReplaceable(poolPos, Blocks.field_150348_b.func_176223_P());
                    
                    if (dx*dx + dz*dz <= (radius-1)*(radius-1)) {
                        setBlockIfReplaceable(poolPos.func_177984_a(), Blocks.field_150355_j.func_176223_P());
                    }
                }
            }
        }
        
        // Bordi rocciosi
        for (int i = 0; i < 8; i++) {
            int angle = i * 45;
            double rad = Math.toRadians(angle);
            // Eight rim points at radius + 1, truncated toward zero. With radius 2, the axis
            // points land at 3 and the diagonals at (±2, ±2), and each point is placed half the
            // time.
            int sx = (int)(Math.cos(rad) * (radius + 1));
            int sz = (int)(Math.sin(rad) * (radius + 1));
            if (random.nextBoolean()) {
                setBlockIfReplaceable(pos.func_177982_a(sx, 0, sz), Blocks.field_150347_e.func_176223_P());
            }
        }
    }
}
