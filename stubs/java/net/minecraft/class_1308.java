// Stand-in for Minecraft's MobEntity (intermediary class_1308): a mob, named after its type.
package net.minecraft;

public class class_1308 extends class_1309 {

    private final String type;

    public class_1308(class_1937 world, String type) {
        super(world, 0.6f, 1.95f);
        this.type = type;
    }

    @Override
    protected class_2561 standin$typeName() {
        return class_2561.method_43470(type);
    }
}
