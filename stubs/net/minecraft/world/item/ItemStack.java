// Stand-in for Minecraft's item stack: an item's data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Holds only components, with no item or count, unlike Minecraft's stack.
 */
public class ItemStack {

  private final Map<DataComponentType<?>, Object> components = new HashMap<>();

  public boolean has(DataComponentType<?> type) {
    return components.containsKey(type);
  }

  public <T> void set(DataComponentType<T> type, T value) {
    components.put(type, value);
  }

  public void remove(DataComponentType<?> type) {
    components.remove(type);
  }

  public ItemEnchantments getEnchantments() {
    return (ItemEnchantments) components.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
  }

  public boolean isEnchanted() {
    return !getEnchantments().isEmpty();
  }
}
