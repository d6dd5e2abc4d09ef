// Stand-in for Minecraft's BipedEntityModel (intermediary class_572): a humanoid model.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> implements class_3881 {
}
