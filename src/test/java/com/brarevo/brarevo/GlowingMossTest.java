package com.brarevo.brarevo;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;

class GlowingMossTest {

    @Test
    void blockAndItemAreRegisteredUnderOneId() {
        new BrareVo().preInit(new FMLPreInitializationEvent(BrareVo.MODID));
        ForgeRegistry<Block> blocks = new ForgeRegistry<>();
        ForgeRegistry<Item> items = new ForgeRegistry<>();
        BrareVo.RegistrationHandler.registerBlocks(new RegistryEvent.Register<>(blocks));
        BrareVo.RegistrationHandler.registerItems(new RegistryEvent.Register<>(items));

        ResourceLocation id = new ResourceLocation("brarevo:glowing_moss");
        assertSame(BrareVo.GLOWING_MOSS, blocks.getValue(id));
        Item item = items.getValue(id);
        assertInstanceOf(ItemBlock.class, item);
        assertSame(item, Item.func_150898_a(BrareVo.GLOWING_MOSS));
    }
}
