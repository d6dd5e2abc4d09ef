// Stand-in for Minecraft's VoxelShapes (intermediary class_259).
package net.minecraft;

public final class class_259 {

    /**
     * These shapes hold only a flag, unlike Minecraft's real geometry.
     */
    private static final class_265 EMPTY = new class_265(true);
    private static final class_265 FULL_CUBE = new class_265(false);

    private class_259() {
    }

    /** empty() */
    public static class_265 method_1073() {
        return EMPTY;
    }

    /** fullCube() */
    public static class_265 method_1077() {
        return FULL_CUBE;
    }
}
