// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {

    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    /** The item made for that block, or null where there is none. */
    public static Item func_150898_a(Block block) {
        return BLOCK_TO_ITEM.get(block);
    }
}
