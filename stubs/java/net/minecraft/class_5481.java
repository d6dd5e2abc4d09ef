// Stand-in for Minecraft's OrderedText (intermediary class_5481): text flattened for drawing.
package net.minecraft;

public interface class_5481 {

    /** The text this was made from. */
    class_2561 standin$text();

    static class_5481 of(class_2561 text) {
        return () -> text;
    }
}
