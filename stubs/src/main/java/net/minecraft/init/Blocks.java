// Stand-in for Minecraft 1.12.2, which no registry serves: only the blocks that the mod reads.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {

    public static final Block field_150350_a = block("air", Material.AIR);
    public static final Block field_150348_b = block("stone", Material.ROCK);
    public static final Block field_150349_c = block("grass", Material.field_151577_b);
    public static final Block field_150346_d = block("dirt", Material.GROUND);
    public static final Block field_150347_e = block("cobblestone", Material.ROCK);
    public static final Block field_150344_f = block("planks", Material.WOOD);
    public static final Block field_150357_h = block("bedrock", Material.ROCK);
    public static final Block field_150355_j = block("water", Material.WATER);
    public static final Block field_150354_m = block("sand", Material.SAND);
    public static final Block field_150351_n = block("gravel", Material.SAND);
    public static final Block field_150352_o = block("gold_ore", Material.ROCK);
    public static final Block field_150366_p = block("iron_ore", Material.ROCK);
    public static final Block field_150365_q = block("coal_ore", Material.ROCK);
    public static final Block field_150482_ag = block("diamond_ore", Material.ROCK);
    public static final Block field_150364_r = block("log", Material.WOOD);
    public static final Block field_150363_s = block("log2", Material.WOOD);
    public static final Block field_150362_t = block("leaves", Material.LEAVES);
    public static final Block field_150361_u = block("leaves2", Material.LEAVES);
    public static final Block field_150329_H = block("tallgrass", Material.VINE);
    public static final Block field_150327_N = block("yellow_flower", Material.PLANTS);
    public static final Block field_150328_O = block("red_flower", Material.PLANTS);
    public static final Block field_150398_cm = block("double_plant", Material.VINE);
    public static final Block field_150338_P = block("brown_mushroom", Material.PLANTS);
    public static final Block field_150337_Q = block("red_mushroom", Material.PLANTS);
    public static final Block field_150436_aH = block("reeds", Material.PLANTS);
    public static final Block field_150392_bi = block("waterlily", Material.PLANTS);
    public static final Block field_150395_bd = block("vine", Material.VINE);
    public static final Block field_150478_aa = block("torch", Material.CIRCUITS);
    public static final Block field_150433_aE = block("snow", Material.SNOW);
    public static final Block field_150426_aN = block("glowstone", Material.GLASS);
    public static final Block field_150371_ca = block("quartz_block", Material.ROCK);
    public static final Block field_150417_aV = block("stonebrick", Material.ROCK);
    public static final Block field_150446_ar = block("stone_stairs", Material.ROCK);
    public static final Block field_150333_U = block("stone_slab", Material.ROCK);
    public static final Block field_150376_bx = block("wooden_slab", Material.WOOD);
    public static final Block field_150410_aZ = block("glass_pane", Material.GLASS);
    public static final Block field_150343_Z = block("obsidian", Material.ROCK);
    public static final Block field_150340_R = block("gold_block", Material.IRON);
    public static final Block field_150381_bn = block("enchanting_table", Material.ROCK);
    public static final Block field_150461_bJ = block("beacon", Material.GLASS);
    public static final Block field_150462_ai = block("crafting_table", Material.WOOD);
    public static final Block field_150460_al = block("furnace", Material.ROCK);
    public static final Block field_150486_ae = block("chest", Material.WOOD);
    public static final Block field_180407_aO = block("fence", Material.WOOD);
    public static final Block field_185767_cT = block("purpur_block", Material.ROCK);

    /**
     * Each block here is a plain Block with only a material and a name, so it lacks the behaviour
     * of Minecraft's own block classes, such as grass spreading or a plant checking where it may
     * stand.
     */
    private static Block block(String name, Material material) {
        return new Block(material).setRegistryName(name);
    }
}
