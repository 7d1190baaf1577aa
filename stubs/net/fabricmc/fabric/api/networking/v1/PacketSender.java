// Stand-in for Fabric API's PacketSender: the sender that connection events hand to their listeners.
package net.fabricmc.fabric.api.networking.v1;

/**
 * This interface is empty here, while Fabric's PacketSender declares methods for sending packets.
 */
public interface PacketSender {
}
