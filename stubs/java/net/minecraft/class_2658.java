// Stand-in for Minecraft's CustomPayloadS2CPacket (intermediary class_2658): bytes on a mod channel.
package net.minecraft;

public record class_2658(class_2960 channel, byte[] data) {
}
