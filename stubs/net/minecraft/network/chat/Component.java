// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

public record Component(String key) {
}
