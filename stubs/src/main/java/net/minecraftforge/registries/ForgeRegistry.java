// Stand-in for Forge 14.23, which no registry serves: the registry that the host hands to the mod.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    /** Keeps each entry under its registry name; refuses one that has none. */
    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values) {
            if (value.getRegistryName() == null) {
                throw new IllegalArgumentException("Can't register an entry without a registry name: " + value);
            }
            entries.put(value.getRegistryName(), value);
        }
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return entries.keySet();
    }
}
