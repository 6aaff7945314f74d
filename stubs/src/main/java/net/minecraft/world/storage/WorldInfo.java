// Stand-in for Minecraft 1.12.2, which no registry serves: only what the mod calls.
package net.minecraft.world.storage;

public class WorldInfo {

    private final boolean mapFeaturesEnabled;

    public WorldInfo(boolean mapFeaturesEnabled) {
        this.mapFeaturesEnabled = mapFeaturesEnabled;
    }

    /** Whether map features (structures) are enabled. */
    public boolean func_76089_r() {
        return mapFeaturesEnabled;
    }
}
