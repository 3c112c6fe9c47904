// Stands in for Forge's server starting event.
package net.minecraftforge.event.server;

/**
 * Carries no server, unlike Forge's event, whose getServer returns the starting server.
 */
public class ServerStartingEvent {
}
