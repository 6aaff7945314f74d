// Stand-in for Minecraft 1.12.2 with Forge 14.23, which no registry serves: only what the mod calls.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.world.gen.ChunkGeneratorOverworld;
import net.minecraft.world.gen.IChunkGenerator;

public class WorldType {

    /** The game's list of world types, by name. */
    private static final Map<String, WorldType> WORLD_TYPES = new HashMap<>();

    public WorldType(String name) {
        WORLD_TYPES.put(name.toLowerCase(Locale.ROOT), this);
    }

    /** The type of that name, as a server's level-type setting picks it; null where none. */
    public static WorldType func_77130_a(String name) {
        return WORLD_TYPES.get(name.toLowerCase(Locale.ROOT));
    }

    public IChunkGenerator getChunkGenerator(World world, String generatorOptions) {
        return new ChunkGeneratorOverworld(world, world.func_72905_C(), world.func_72912_H().func_76089_r(),
                generatorOptions);
    }

    public float getCloudHeight() {
        return 128F;
    }

    public double getHorizon(World world) {
        return 63;
    }
}
