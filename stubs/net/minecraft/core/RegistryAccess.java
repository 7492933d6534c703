// Stand-in for Minecraft's registry access.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {

  public static final RegistryAccess EMPTY = new RegistryAccess(Map.of());

  @SuppressWarnings("unchecked")
  public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
    if (!registries.containsKey(key)) {
      throw new IllegalStateException("Missing registry: " + key.location());
    }
    return (Registry<T>) registries.get(key);
  }
}
