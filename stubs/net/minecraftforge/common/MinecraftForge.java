// Stand-in for Forge's main class: the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {

  // Not final: each stand-in server run starts on a new bus
  public static EventBus EVENT_BUS = new EventBus();
}
