// Stand-in for Minecraft's PlayerRespawnS2CPacket (intermediary class_2724): a new world or respawn.
package net.minecraft;

public record class_2724(String dimension) {
}
