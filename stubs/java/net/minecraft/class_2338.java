// Stand-in for Minecraft's BlockPos (intermediary class_2338) and its Mutable form.
package net.minecraft;

public class class_2338 extends class_2382 {

    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored(x, y, z) */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** ofFloored(Position) */
    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** add(x, y, z) */
    public class_2338 method_10069(int dx, int dy, int dz) {
        // A new position is made even for a zero offset, where Minecraft returns this; the results
        // are equal either way.
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** down() */
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    /** toImmutable() */
    public class_2338 method_10062() {
        return this;
    }

    /** BlockPos.Mutable */
    public static class class_2339 extends class_2338 {

        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        /** set(Vec3i) */
        public class_2339 method_10101(class_2382 pos) {
            this.x = pos.method_10263();
            this.y = pos.method_10264();
            this.z = pos.method_10260();
            return this;
        }

        /** move(Direction, distance) */
        public class_2339 method_10104(class_2350 direction, int distance) {
            this.x += direction.standin$dx() * distance;
            this.y += direction.standin$dy() * distance;
            this.z += direction.standin$dz() * distance;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
