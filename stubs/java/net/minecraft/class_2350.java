// Stand-in for Minecraft's Direction (intermediary class_2350) and its Axis.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    int standin$dx() {
        return dx;
    }

    int standin$dy() {
        return dy;
    }

    int standin$dz() {
        return dz;
    }

    /** getAxis() */
    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** Direction.Axis */
    public enum class_2351 {
        field_11048, field_11052, field_11051
    }
}
