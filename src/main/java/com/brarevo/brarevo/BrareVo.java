/*
 * Sets up a mod that adds a glowing moss block and a custom world type. Pre-initialization creates
 * the block and the world type, whose chunk generator is a CustomGeneration. The nested handler
 * then registers the block, an item form of it, and, on the client only, that item's inventory
 * model. Each handler method reads GLOWING_MOSS, so each depends on preInit having assigned it
 * first.
 */
package com.brarevo.brarevo;

import com.brarevo.brarevo.blocks.BlockGlowingMoss;
import com.brarevo.brarevo.worldgen.CustomGeneration;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

@Mod(modid = BrareVo.MODID, name = BrareVo.NAME, version = BrareVo.VERSION)
public class BrareVo {

    public static final String MODID = "brarevo";
    public static final String NAME = "Lunar Mod";
    public static final String VERSION = "1.0";

    private static Logger logger;
    public static WorldType LUNAR_WORLD;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The logger is assigned only here, and init logs through it, so it is null until this
        // method has run.
        logger = event.getModLog();

        GLOWING_MOSS = new BlockGlowingMoss();

        LUNAR_WORLD = new WorldType("lunar_world") {

            @Override
            public IChunkGenerator getChunkGenerator(World world, String generatorOptions) {
                // Each call builds a new CustomGeneration from the world, two values read from
                // that world, and the caller's options string.
                return new CustomGeneration(world, world.func_72905_C(), world.func_72912_H().func_76089_r(),
                        generatorOptions);
            }


            @Override
            public float getCloudHeight() {
                // Clouds for this world type sit at a fixed height of 192.
                return 192F;
            }

            @Override
            public double getHorizon(World world) {
                // The horizon is a fixed 63 for every world of this type.
                return 63;
            }
        };

        logger.info("Lunar World Type registered!");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        logger.info("Lunar Mod initialized!");
    }
    /**
     * Null until preInit assigns it; every registration method below dereferences it.
     */
    public static Block GLOWING_MOSS;

    @Mod.EventBusSubscriber
    public static class RegistrationHandler {
        @SubscribeEvent
        public static void registerBlocks(RegistryEvent.Register<Block> event) {
            event.getRegistry().registerAll(GLOWING_MOSS);
        }
        @SubscribeEvent
        public static void registerItems(RegistryEvent.Register<Item> event) {
            // The item copies the block's registry name, so both share one id and the model lookup
            // below resolves through it.
            event.getRegistry().registerAll(new ItemBlock(GLOWING_MOSS).setRegistryName(GLOWING_MOSS.getRegistryName()));
        }
        @SubscribeEvent
        @SideOnly(Side.CLIENT)
        public static void registerModels(ModelRegistryEvent event) {
            // Only metadata 0 gets a model, the single variant of the moss item.
            registerModel(Item.func_150898_a(GLOWING_MOSS), 0);
        }

        @SideOnly(Side.CLIENT)
        private static void registerModel(Item item, int meta) {
            // Points the item at the model named by its registry name with the "inventory"
            // variant.
            ModelLoader.setCustomModelResourceLocation(item, meta,
                    new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }
    }

}
