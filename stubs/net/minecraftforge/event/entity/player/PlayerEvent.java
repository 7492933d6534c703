// Stand-in for Forge's player events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {

  public record PlayerLoggedInEvent(Player player) {

    public Player getEntity() {
      return player;
    }
  }
}
