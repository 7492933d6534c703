// Stand-in for Forge's tooltip event, whose player may be null.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record ItemTooltipEvent(ItemStack itemStack, Player player) {

  public ItemStack getItemStack() {
    return itemStack;
  }

  public Player getEntity() {
    return player;
  }
}
