// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.core.RegistryAccess;

public interface Entity {

  RegistryAccess registryAccess();
}
