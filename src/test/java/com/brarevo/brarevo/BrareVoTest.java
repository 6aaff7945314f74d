/*
 * Tests that preInit creates the moss block and a world type that can be looked up as lunar_world,
 * that such a world generates through CustomGeneration with clouds at 192, and that
 * CustomGeneration rejects a null world.
 */
package com.brarevo.brarevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.brarevo.brarevo.blocks.BlockGlowingMoss;
import com.brarevo.brarevo.worldgen.CustomGeneration;

import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

class BrareVoTest {

    @Test
    void preInitBuildsTheBlockAndTheWorldTypeThenInitRuns() {
        // Clearing both statics first means the assertions pass only if preInit assigns them
        // again, not through values left by an earlier test.
        BrareVo.GLOWING_MOSS = null;
        BrareVo.LUNAR_WORLD = null;
        BrareVo mod = new BrareVo();
        mod.preInit(new FMLPreInitializationEvent(BrareVo.MODID));
        mod.init(new FMLInitializationEvent());

        assertInstanceOf(BlockGlowingMoss.class, BrareVo.GLOWING_MOSS);
        // The lookup by name, as a level-type setting would do it, must return the very object
        // that preInit stored.
        assertSame(BrareVo.LUNAR_WORLD, WorldType.func_77130_a("lunar_world"));
    }

    @Test
    void lunarWorldGeneratesWithCustomGenerationUnderHighCloudsAndSeaLevelHorizon() {
        new BrareVo().preInit(new FMLPreInitializationEvent(BrareVo.MODID));
        // The world asks its type for the chunk generator, so the provider's generator shows which
        // generator the type chose.
        World world = new World(42L, BrareVo.LUNAR_WORLD, "", true);

        assertInstanceOf(CustomGeneration.class, world.func_72863_F().getChunkGenerator());
        assertEquals(192F, BrareVo.LUNAR_WORLD.getCloudHeight());
        assertEquals(63, BrareVo.LUNAR_WORLD.getHorizon(world));
    }

    @Test
    void customGenerationRefusesANullWorld() {
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> new CustomGeneration(null, 42L, true, ""));
        assertEquals("World cannot be null", refused.getMessage());
    }
}
