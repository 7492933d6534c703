// Stand-in for Minecraft's resource key.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {

  public static <T> ResourceKey<T> create(ResourceKey<Registry<T>> registry, ResourceLocation location) {
    return new ResourceKey<>(registry.location(), location);
  }
}
