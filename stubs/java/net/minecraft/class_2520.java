// Stand-in for Minecraft's NbtElement (intermediary class_2520): one NBT value.
package net.minecraft;

public interface class_2520 {

    /** getType(): 1 byte ... 8 string, 9 list, 10 compound. */
    byte method_10711();

    /** asString(): a string's value; the SNBT form of anything else. */
    default String method_10714() {
        return toString();
    }

    /** copy() */
    class_2520 method_10707();
}
