// Stand-in for Minecraft's Camera (intermediary class_4184): at the player's eyes, looking where
// the player looks.
package net.minecraft;

public class class_4184 {

    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    /** update(...): follows the focused entity. */
    public void standin$follow(class_1297 entity) {
        this.pos = new class_243(entity.method_23317(), entity.method_23318() + 1.62, entity.method_23321());
        this.yaw = entity.method_36454();
        this.pitch = entity.method_36455();
    }

    /** getPos() */
    public class_243 method_19326() {
        return pos;
    }

    /** getYaw() */
    public float method_19330() {
        return yaw;
    }

    /** getPitch() */
    public float method_19329() {
        return pitch;
    }
}
