// Stand-in for Minecraft's VertexConsumer (intermediary class_4588).
package net.minecraft;

public interface class_4588 {

    /** color(r, g, b, a) */
    class_4588 method_22915(float red, float green, float blue, float alpha);

    /** next() */
    void method_1344();
}
