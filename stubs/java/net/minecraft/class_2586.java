// Stand-in for Minecraft's BlockEntity (intermediary class_2586): the data of a chest, spawner or
// sign block.
package net.minecraft;

public abstract class class_2586 {

    protected final class_2338 field_11867;
    private final class_2680 cachedState;

    /**
     * Minecraft's constructor also takes a BlockEntityType; this stub has no type.
     */
    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.cachedState = state;
    }

    static class_2586 standin$create(class_2338 pos, class_2680 state) {
        if (state.method_27852(class_2246.field_10260)) return new class_2636(pos, state);
        if (state.method_27852(class_2246.field_10034)) return new class_2595(pos, state);
        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        if (path.endsWith("sign")) return new class_2625(pos, state);
        return null;
    }

    /** getPos() */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getCachedState() */
    public class_2680 method_11010() {
        return cachedState;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + field_11867;
    }
}
