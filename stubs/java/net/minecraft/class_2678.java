// Stand-in for Minecraft's GameJoinS2CPacket (intermediary class_2678): the login into a world.
package net.minecraft;

public record class_2678(String dimension, class_1934 gameMode) {
}
