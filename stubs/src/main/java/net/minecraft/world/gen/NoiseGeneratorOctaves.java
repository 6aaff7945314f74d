// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.world.gen;

import java.util.Random;

public class NoiseGeneratorOctaves extends NoiseGenerator {

    public NoiseGeneratorOctaves(Random random, int octaves) {
        super(random, octaves);
    }

    /** Fills out with 3-D octave noise at ((x + i) * scaleX, (y + j) * scaleY, (z + k) * scaleZ). */
    public double[] func_76304_a(double[] out, int x, int y, int z, int sizeX, int sizeY, int sizeZ,
            double scaleX, double scaleY, double scaleZ) {
        int index = 0;
        for (int i = 0; i < sizeX; i++) {
            for (int j = 0; j < sizeY; j++) {
                for (int k = 0; k < sizeZ; k++) {
                    out[index++] = octaveNoise((x + i) * scaleX, (y + j) * scaleY, (z + k) * scaleZ);
                }
            }
        }
        return out;
    }
}
