/*
 * Defines the glowing moss block with grass material, a registry name and translation key under
 * the mod id, a light level and the building-blocks creative tab.
 */
package com.brarevo.brarevo.blocks;

import com.brarevo.brarevo.BrareVo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;

public class BlockGlowingMoss extends Block {

    public BlockGlowingMoss() {
        super(Material.field_151577_b);
        // Registry name brarevo:glowing_moss; its item and item model share it.
        setRegistryName(BrareVo.MODID, "glowing_moss");
        func_149663_c(BrareVo.MODID + ".glowing_moss");
        // Glows.
        func_149715_a(0.6F);
        func_149647_a(CreativeTabs.field_78030_b);
    }
}
