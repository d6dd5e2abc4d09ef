// Stand-in for Minecraft's LightmapTextureManager (intermediary class_765).
package net.minecraft;

public class class_765 {
}
