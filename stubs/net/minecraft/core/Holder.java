// Stand-in for Minecraft's holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {

  public T get() {
    return value;
  }

  public boolean is(ResourceKey<T> other) {
    return key.equals(other);
  }
}
