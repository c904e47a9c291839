// Forge stand-in
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

/**
 * get never throws, unlike Forge, which throws before registration.
 */
public record RegistryObject<T>(ResourceKey<T> getKey, T get) {
    public RegistryObject(String name, T value) { this(new ResourceKey<>(name), value); }
}
