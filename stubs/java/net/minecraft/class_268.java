// Stand-in for Minecraft's Team (intermediary class_268): a named scoreboard team.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_268 {

    private final String name;
    final Set<String> members = new HashSet<>();

    public class_268(String name) {
        this.name = name;
    }

    /** getName() */
    public String method_1197() {
        return name;
    }
}
