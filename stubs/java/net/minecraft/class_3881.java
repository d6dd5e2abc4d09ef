// Stand-in for Minecraft's ModelWithArms (intermediary class_3881).
package net.minecraft;

public interface class_3881 {
}
