// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record Player(RegistryAccess registryAccess, AbstractContainerMenu containerMenu) implements Entity {
}
