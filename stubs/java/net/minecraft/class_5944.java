// Stand-in for Minecraft's ShaderProgram (intermediary class_5944).
package net.minecraft;

public class class_5944 {

    private final String name;

    class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
