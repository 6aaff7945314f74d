// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.world.gen;

import java.util.Random;

public class NoiseGeneratorPerlin extends NoiseGenerator {

    public NoiseGeneratorPerlin(Random random, int levels) {
        super(random, levels);
    }

    /** 2-D octave noise at x, z. */
    public double func_151601_a(double x, double z) {
        return octaveNoise(x, 0.0D, z);
    }
}
