// Forge stand-in
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

public class RegistryObject<T> {
    private final ResourceKey<T> key;
    private final T value;
    public RegistryObject(String name, T value) {
        this.key = new ResourceKey<>(name);
        this.value = value;
    }

    public T get() { return value; }
    public ResourceKey<T> getKey() { return key; }
}
