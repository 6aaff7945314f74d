// Stand-in for Minecraft 1.12.2, which no registry serves: octave noise handed on to jnoise's Perlin.
package net.minecraft.world.gen;

import java.util.Random;

import de.articdive.jnoise.generators.noisegen.perlin.PerlinNoiseGenerator;

public abstract class NoiseGenerator {

    private final PerlinNoiseGenerator[] octaves;

    /** One Perlin per octave, seeded in order from the Random, so a seed always gives the same noise. */
    protected NoiseGenerator(Random random, int octaveCount) {
        octaves = new PerlinNoiseGenerator[octaveCount];
        for (int i = 0; i < octaveCount; i++) {
            octaves[i] = PerlinNoiseGenerator.newBuilder().setSeed(random.nextLong()).build();
        }
    }

    /** The sum of the octaves, each further one at double the frequency and half the weight: about -1..1. */
    protected double octaveNoise(double x, double y, double z) {
        double sum = 0.0D;
        double weight = 1.0D;
        double frequency = 1.0D;
        for (PerlinNoiseGenerator octave : octaves) {
            sum += octave.evaluateNoise(x * frequency, y * frequency, z * frequency) * weight;
            weight /= 2.0D;
            frequency *= 2.0D;
        }
        return sum;
    }
}
