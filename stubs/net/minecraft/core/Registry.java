// Stand-in for Minecraft's registry.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {

  private final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();

  public void register(ResourceKey<T> key, T value) {
    // A repeated key replaces the old value here, where Minecraft's registries throw on a
    // duplicate key.
    values.put(key, value);
  }

  public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
    if (!values.containsKey(key)) {
      throw new IllegalStateException("Missing key in registry: " + key.location());
    }
    return new Holder<>(key, values.get(key));
  }

  public ResourceLocation getKey(T value) {
    return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(entry -> entry.getKey().location()).findFirst().orElse(null);
  }

  public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
    return values.entrySet();
  }

  @Override
  public Iterator<T> iterator() {
    return values.values().iterator();
  }
}
