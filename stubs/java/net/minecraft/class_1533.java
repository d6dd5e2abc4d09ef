// Stand-in for Minecraft's ItemFrameEntity (intermediary class_1533).
package net.minecraft;

/**
 * Its name is fixed English text, not Minecraft's translatable entity name.
 */
public class class_1533 extends class_1297 {

    public class_1533(class_1937 world) {
        super(world, 0.5f, 0.5f);
    }

    @Override
    protected class_2561 standin$typeName() {
        return class_2561.method_43470("Item Frame");
    }
}
