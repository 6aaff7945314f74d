// Stand-in for Forge's loader and the game, which no registry serves: loads the mod as Forge would, then
// makes a world of its type as a server would, and prints what came back.
package net.minecraftforge.fml;

import java.util.Map;
import java.util.TreeMap;

import com.brarevo.brarevo.BrareVo;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;

public class HostStart {

    /** Arguments: a world seed, then chunk x and z (default 0 0). */
    public static void main(String[] args) {
        long seed = Long.parseLong(args[0]);
        int chunkX = args.length > 2 ? Integer.parseInt(args[1]) : 0;
        int chunkZ = args.length > 2 ? Integer.parseInt(args[2]) : 0;

        BrareVo mod = new BrareVo();
        mod.preInit(new FMLPreInitializationEvent(BrareVo.class.getAnnotation(Mod.class).modid()));
        ForgeRegistry<Block> blocks = new ForgeRegistry<>();
        ForgeRegistry<Item> items = new ForgeRegistry<>();
        // Forge posts these registry and model events on its event bus to the mod's
        // @SubscribeEvent methods; this start instead calls the mod's handlers directly, each with
        // a new empty registry.
        BrareVo.RegistrationHandler.registerBlocks(new RegistryEvent.Register<>(blocks));
        BrareVo.RegistrationHandler.registerItems(new RegistryEvent.Register<>(items));
        BrareVo.RegistrationHandler.registerModels(new ModelRegistryEvent());
        mod.init(new FMLInitializationEvent());
        System.out.println("blocks: " + blocks.getKeys() + ", items: " + items.getKeys() + ", item model: "
                + ModelLoader.getModel(items.getValue(BrareVo.GLOWING_MOSS.getRegistryName()), 0));

        WorldType type = WorldType.func_77130_a("lunar_world");
        World world = new World(seed, type, "", true);
        IChunkGenerator generator = world.func_72863_F().getChunkGenerator();
        System.out.println("lunar_world: generator " + generator.getClass().getName() + ", clouds "
                + type.getCloudHeight() + ", horizon " + type.getHorizon(world));

        for (int dx = 0; dx <= 1; dx++) {
            for (int dz = 0; dz <= 1; dz++) {
                world.func_72863_F().func_186025_d(chunkX + dx, chunkZ + dz);
            }
        }
        System.out.println("chunk " + chunkX + " " + chunkZ + " of seed " + seed + ", surface heights (rows by z):");
        Map<String, Integer> topBlocks = new TreeMap<>();
        for (int z = 0; z < 16; z++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < 16; x++) {
                BlockPos top = world.func_175672_r(new BlockPos(chunkX * 16 + x, 0, chunkZ * 16 + z)).func_177977_b();
                row.append(String.format("%4d", top.func_177956_o()));
                topBlocks.merge(world.func_180495_p(top).toString(), 1, Integer::sum);
            }
            System.out.println(row);
        }
        System.out.println("top blocks: " + topBlocks);
        System.out.println("before population: " + countBlocks(world, chunkX, chunkZ));
        generator.func_185931_b(chunkX, chunkZ);
        System.out.println("after population:  " + countBlocks(world, chunkX, chunkZ));
    }

    /** Each block kind in the chunk and its +x, +z and +x+z neighbours, where decoration lands. */
    private static Map<String, Integer> countBlocks(World world, int chunkX, int chunkZ) {
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = chunkX * 16; x < chunkX * 16 + 32; x++) {
            for (int z = chunkZ * 16; z < chunkZ * 16 + 32; z++) {
                for (int y = 0; y < 256; y++) {
                    counts.merge(world.func_180495_p(new BlockPos(x, y, z)).func_177230_c().getRegistryName()
                            .toString(), 1, Integer::sum);
                }
            }
        }
        return counts;
    }
}
