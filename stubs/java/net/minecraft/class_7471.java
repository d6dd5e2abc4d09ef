// Stand-in for Minecraft's SignedMessage (intermediary class_7471): a player's signed chat message.
package net.minecraft;

public class class_7471 {
}
