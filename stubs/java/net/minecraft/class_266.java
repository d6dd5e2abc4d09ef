// Stand-in for Minecraft's ScoreboardObjective (intermediary class_266).
package net.minecraft;

public class class_266 {
}
