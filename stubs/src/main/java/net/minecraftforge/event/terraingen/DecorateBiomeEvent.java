// Stand-in for Forge 14.23, which no registry serves: only what the mod calls.
package net.minecraftforge.event.terraingen;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class DecorateBiomeEvent extends Event {

    private final World world;
    private final Random rand;
    private final BlockPos pos;

    public DecorateBiomeEvent(World world, Random rand, BlockPos pos) {
        this.world = world;
        this.rand = rand;
        this.pos = pos;
    }

    /** Posted once a chunk's decoration is done. */
    public static class Post extends DecorateBiomeEvent {

        public Post(World world, Random rand, BlockPos pos) {
            super(world, rand, pos);
        }
    }
}
