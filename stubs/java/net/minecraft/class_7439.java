// Stand-in for Minecraft's GameMessageS2CPacket (intermediary class_7439): a system chat line, or
// the action bar when overlay.
package net.minecraft;

public record class_7439(class_2561 comp_763, boolean comp_906) {
}
