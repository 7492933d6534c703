// Stand-in for Minecraft's unbreakable item component.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
