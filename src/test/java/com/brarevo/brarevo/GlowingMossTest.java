/*
 * Checks that registering into empty registries puts the block and an ItemBlock under
 * brarevo:glowing_moss, with the item tied to the block, and that model registration gives the
 * item its inventory model while the model, blockstate and texture files ship on the classpath.
 */
package com.brarevo.brarevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;

class GlowingMossTest {

    /**
     * These are instance fields, so each test starts with empty registries, because JUnit builds a
     * new test object for each test method by default.
     */
    private final ForgeRegistry<Block> blocks = new ForgeRegistry<>();
    private final ForgeRegistry<Item> items = new ForgeRegistry<>();

    @BeforeEach
    void load() {
        // preInit must run first because it creates GLOWING_MOSS, which the two registration calls
        // below are expected to add.
        new BrareVo().preInit(new FMLPreInitializationEvent(BrareVo.MODID));
        BrareVo.RegistrationHandler.registerBlocks(new RegistryEvent.Register<>(blocks));
        BrareVo.RegistrationHandler.registerItems(new RegistryEvent.Register<>(items));
    }

    @Test
    void blockAndItemAreRegisteredUnderOneId() {
        ResourceLocation id = new ResourceLocation("brarevo:glowing_moss");
        assertSame(BrareVo.GLOWING_MOSS, blocks.getValue(id));
        Item item = items.getValue(id);
        assertInstanceOf(ItemBlock.class, item);
        // Looking the item up by its block must return the registered item, so that item has to be
        // built for this block.
        assertSame(item, Item.func_150898_a(BrareVo.GLOWING_MOSS));
    }

    @Test
    void onTheClientTheItemGetsItsInventoryModelAndItsFilesAreShipped() {
        BrareVo.RegistrationHandler.registerModels(new ModelRegistryEvent());

        Item item = Item.func_150898_a(BrareVo.GLOWING_MOSS);
        // Only metadata 0 is checked, and its location is the registry name with the inventory
        // variant.
        assertEquals("brarevo:glowing_moss#inventory", ModelLoader.getModel(item, 0).toString());
        for (String file : new String[] {"models/item/glowing_moss.json", "models/block/glowing_moss.json",
                "blockstates/glowing_moss.json", "textures/blocks/glowing_moss.png"}) {
            // Resources are found through the class loader, so each file must sit under
            // assets/brarevo on the test classpath; the file path doubles as the failure message.
            assertNotNull(getClass().getClassLoader().getResource("assets/brarevo/" + file), file);
        }
    }
}
