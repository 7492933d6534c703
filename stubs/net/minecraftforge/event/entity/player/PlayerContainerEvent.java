// Stand-in for Forge's container events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class PlayerContainerEvent {

  public record Close(Player player, AbstractContainerMenu container) {

    public Player getEntity() {
      return player;
    }

    public AbstractContainerMenu getContainer() {
      return container;
    }
  }
}
