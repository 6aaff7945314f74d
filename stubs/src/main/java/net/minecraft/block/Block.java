// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {

    private final Material material;
    private final IBlockState[] states = new IBlockState[16];
    private String translationKey;
    private int lightValue;
    private CreativeTabs creativeTab;

    public Block(Material material) {
        this.material = material;
        for (int meta = 0; meta < states.length; meta++) {
            states[meta] = new State(meta);
        }
    }

    public Material getMaterial() {
        return material;
    }

    /** The default state. */
    public IBlockState func_176223_P() {
        return states[0];
    }

    /** The state with that meta. */
    public IBlockState func_176203_a(int meta) {
        // In this stub every block has a distinct state for each of the 16 metas, unlike
        // Minecraft's base Block, whose meta lookup returns the default state unless a subclass
        // overrides it.
        return states[meta];
    }

    /** isReplaceable */
    public boolean func_176200_f(World world, BlockPos pos) {
        return material.isReplaceable();
    }

    /** Translation key. */
    public Block func_149663_c(String key) {
        this.translationKey = key;
        return this;
    }

    /** Light level, 0..1 of full light. */
    public Block func_149715_a(float value) {
        this.lightValue = (int) (15.0F * value);
        return this;
    }

    /** Creative tab. */
    public Block func_149647_a(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    private final class State implements IBlockState {

        private final int meta;

        State(int meta) {
            this.meta = meta;
        }

        @Override
        public Block func_177230_c() {
            return Block.this;
        }

        @Override
        public String toString() {
            return getRegistryName() + (meta == 0 ? "" : "[" + meta + "]");
        }
    }
}
