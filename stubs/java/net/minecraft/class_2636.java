// Stand-in for Minecraft's MobSpawnerBlockEntity (intermediary class_2636): the mob inside spins
// on every client tick.
package net.minecraft;

public class class_2636 extends class_2586 {

    private double mobRotation;

    public class_2636(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** clientTick(world, pos, state, blockEntity): turns the mob inside. */
    public static void method_31696(class_1937 world, class_2338 pos, class_2680 state, class_2636 blockEntity) {
        blockEntity.mobRotation = (blockEntity.mobRotation + 1000.0F / 220.0F) % 360.0;
    }

    /** The rotation of the mob inside, in degrees. */
    public double standin$mobRotation() {
        return mobRotation;
    }
}
