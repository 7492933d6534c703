// Stand-in for Minecraft's enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, EnchantmentDefinition definition) {

  public int getMaxLevel() {
    return definition.maxLevel();
  }

  public record EnchantmentDefinition(int maxLevel) {
  }
}
