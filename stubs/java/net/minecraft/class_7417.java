// Stand-in for Minecraft's TextContent (intermediary class_7417): the own part of a text node.
package net.minecraft;

public interface class_7417 {

    /** The plain string of this content (literal text, or a translation with its arguments). */
    String standin$string();
}
