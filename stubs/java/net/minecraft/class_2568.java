// Stand-in for Minecraft's HoverEvent (intermediary class_2568): what a text shows on hover.
package net.minecraft;

import java.util.Objects;

public final class class_2568 {

    /**
     * Only the show_text action exists in this stub; Minecraft's HoverEvent also has item and
     * entity actions.
     */
    private final class_5247<?> action;
    private final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    /** getAction() */
    public class_5247<?> method_10892() {
        return action;
    }

    /** getValue(Action) */
    @SuppressWarnings("unchecked")
    public <T> T method_10891(class_5247<T> action) {
        return this.action == action ? (T) contents : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2568 h && h.action == action && Objects.equals(h.contents, contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, contents);
    }

    @Override
    public String toString() {
        return "HoverEvent{" + action + ", " + contents + "}";
    }

    /** HoverEvent.Action */
    public static final class class_5247<T> {
        /** SHOW_TEXT */
        public static final class_5247<class_2561> field_24342 = new class_5247<>("show_text");

        private final String name;

        private class_5247(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
