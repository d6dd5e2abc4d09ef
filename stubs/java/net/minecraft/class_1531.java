// Stand-in for Minecraft's ArmorStandEntity (intermediary class_1531).
package net.minecraft;

/**
 * Its name is fixed English text, not Minecraft's translatable entity name.
 */
public class class_1531 extends class_1309 {

    public class_1531(class_1937 world) {
        super(world, 0.5f, 1.975f);
    }

    @Override
    protected class_2561 standin$typeName() {
        return class_2561.method_43470("Armor Stand");
    }
}
