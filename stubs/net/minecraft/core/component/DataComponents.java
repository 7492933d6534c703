// Stand-in for Minecraft's data component types.
package net.minecraft.core.component;

import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {

  public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
  public static final DataComponentType<Unbreakable> UNBREAKABLE = new DataComponentType<>();
}
