// Stand-in for Minecraft's item enchantments component.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;

import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> enchantments) {

  public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

  public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
    return enchantments.object2IntEntrySet();
  }

  public boolean isEmpty() {
    return enchantments.isEmpty();
  }
}
