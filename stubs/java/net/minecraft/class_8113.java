// Stand-in for Minecraft's DisplayEntity (intermediary class_8113) and its TextDisplayEntity.
package net.minecraft;

public abstract class class_8113 extends class_1297 {

    protected class_8113(class_1937 world) {
        super(world, 0f, 0f);
    }

    /** DisplayEntity.TextDisplayEntity */
    public static class class_8123 extends class_8113 {

        private final class_2561 text;

        public class_8123(class_1937 world, class_2561 text) {
            super(world);
            this.text = text;
        }

        @Override
        protected class_2561 standin$typeName() {
            return text;
        }
    }
}
