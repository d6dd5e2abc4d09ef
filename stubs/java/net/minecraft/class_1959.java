// Stand-in for Minecraft's Biome (intermediary class_1959); only its registry key is used.
package net.minecraft;

public final class class_1959 {

    private class_1959() {
    }
}
