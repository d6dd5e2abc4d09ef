// Stand-in for Minecraft's TeamS2CPacket (intermediary class_5900): players removed from a team.
package net.minecraft;

import java.util.List;

public record class_5900(String teamName, List<String> playersRemoved) {
}
