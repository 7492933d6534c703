// Stand-in for Forge's config event.
package net.minecraftforge.fml.event.config;

/**
 * Forge posts subclasses such as Loading and Reloading instead.
 */
public class ModConfigEvent {
}
