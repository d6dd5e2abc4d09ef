// Stand-in for Minecraft's Block (intermediary class_2248): a block type, with its default state.
package net.minecraft;

public class class_2248 {

    /** The registry id; set when the stand-in registry holds the block. */
    class_2960 standin$id;
    private final class_2680 defaultState = new class_2680(this);
    private final boolean solid;

    public class_2248() {
        this(true);
    }

    class_2248(boolean solid) {
        this.solid = solid;
    }

    /** getDefaultState() */
    public final class_2680 method_9564() {
        return defaultState;
    }

    boolean standin$solid() {
        return solid;
    }

    /** getBlockFromItem(item): the block a block item places, else air. */
    public static class_2248 method_9503(class_1792 item) {
        return item instanceof class_1747 blockItem ? blockItem.method_7711() : class_2246.field_10124;
    }

    @Override
    public String toString() {
        return "Block{" + standin$id + "}";
    }
}
