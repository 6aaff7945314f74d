// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.block.state;

import net.minecraft.block.Block;

/** One state of a block; Block keeps one for each meta. */
public interface IBlockState {

    Block func_177230_c();
}
