// Stand-in for Minecraft's RaycastContext (intermediary class_3959): a segment and which block
// shapes stop it.
package net.minecraft;

public class class_3959 {

    private final class_243 start;
    private final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    class_243 standin$start() {
        return start;
    }

    class_243 standin$end() {
        return end;
    }

    /** getBlockShape(state, world, pos) */
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26218(world, pos);
    }

    /** RaycastContext.ShapeType */
    public enum class_3960 {
        field_17558, field_17559, field_23142, field_36338
    }

    /** RaycastContext.FluidHandling */
    public enum class_242 {
        field_1348, field_1347, field_1345, field_36338
    }
}
