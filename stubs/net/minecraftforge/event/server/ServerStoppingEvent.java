// Stand-in for Forge's server stopping event.
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}
