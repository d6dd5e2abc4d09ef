// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of transforms.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    /** push() */
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().positionMatrix)));
    }

    /** pop() */
    public void method_22909() {
        stack.pop();
    }

    /** peek() */
    public class_4665 method_23760() {
        return stack.peek();
    }

    /** translate(double, double, double) */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void method_46416(float x, float y, float z) {
        stack.peek().positionMatrix.translate(x, y, z);
    }

    /** scale(float, float, float) */
    public void method_22905(float x, float y, float z) {
        // Only the position matrix is scaled in this stub, while Minecraft's MatrixStack also
        // adjusts the entry's normal matrix.
        stack.peek().positionMatrix.scale(x, y, z);
    }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        /**
         * An entry holds only a position matrix here, unlike Minecraft's entry, which also carries
         * a normal matrix.
         */
        final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        /** getPositionMatrix() */
        public Matrix4f method_23761() {
            return positionMatrix;
        }
    }
}
