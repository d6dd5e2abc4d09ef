// Stand-in for Minecraft's BlockView (intermediary class_1922): blocks by position, and rays
// through them.
package net.minecraft;

public interface class_1922 {

    /** getBlockState(pos) */
    class_2680 method_8320(class_2338 pos);

    /** raycast(context): the first block whose shape for the context the segment enters. */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.standin$start();
        class_243 end = context.standin$end();
        class_243 delta = end.method_1020(start);
        double length = Math.sqrt(delta.method_1025(class_243.field_1353));
        // Samples 64 points per block of length and stops at the first block with a non-empty
        // shape; Minecraft intersects each crossed block's shape, so hits here lie up to 1/64
        // inside and count whole partial blocks.
        int steps = Math.max(1, (int) Math.ceil(length * 64));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_243 point = start.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(point);
            if (pos.equals(last)) continue;
            if (!context.method_17748(method_8320(pos), this, pos).method_1110()) {
                return new class_3965(point, entryFace(pos, last, delta), pos, false);
            }
            last = pos;
        }
        return class_3965.method_17778(end, entryFace(class_2338.method_49638(end), null, delta), class_2338.method_49638(end));
    }

    private static class_2350 entryFace(class_2338 pos, class_2338 from, class_243 delta) {
        if (from != null) {
            if (from.method_10263() < pos.method_10263()) return class_2350.field_11039;
            if (from.method_10263() > pos.method_10263()) return class_2350.field_11034;
            if (from.method_10264() < pos.method_10264()) return class_2350.field_11033;
            if (from.method_10264() > pos.method_10264()) return class_2350.field_11036;
            if (from.method_10260() < pos.method_10260()) return class_2350.field_11043;
            if (from.method_10260() > pos.method_10260()) return class_2350.field_11035;
        }
        double ax = Math.abs(delta.field_1352), ay = Math.abs(delta.field_1351), az = Math.abs(delta.field_1350);
        if (ay >= ax && ay >= az) return delta.field_1351 > 0 ? class_2350.field_11033 : class_2350.field_11036;
        if (ax >= az) return delta.field_1352 > 0 ? class_2350.field_11039 : class_2350.field_11034;
        return delta.field_1350 > 0 ? class_2350.field_11043 : class_2350.field_11035;
    }
}
