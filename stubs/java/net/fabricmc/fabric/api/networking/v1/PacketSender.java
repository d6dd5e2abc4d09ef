// Stand-in for Fabric API's PacketSender: sends packets back to the server; nothing here calls it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
