// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;

/** The item for its block. */
public class ItemBlock extends Item {

    public ItemBlock(Block block) {
        BLOCK_TO_ITEM.put(block, this);
    }
}
