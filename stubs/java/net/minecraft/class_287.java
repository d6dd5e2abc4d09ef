// Stand-in for Minecraft's BufferBuilder (intermediary class_287): collects vertices, each with the
// position it was given and its colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_287 implements class_4588 {

    record Vertex(float x, float y, float z, float r, float g, float b, float a) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private class_293.class_5596 mode;
    private float x;
    private float y;
    private float z;
    private float[] color = {1, 1, 1, 1};

    /** begin(drawMode, format) */
    public void method_1328(class_293.class_5596 mode, class_293 format) {
        // The format argument is ignored.
        this.mode = mode;
        vertices.clear();
    }

    /** vertex(matrix, x, y, z) */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        // The matrix is ignored and the position is kept as given, whereas Minecraft first
        // transforms it by the matrix.
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        color = new float[]{red, green, blue, alpha};
        return this;
    }

    @Override
    public void method_1344() {
        vertices.add(new Vertex(x, y, z, color[0], color[1], color[2], color[3]));
    }

    /** end(): the buffer as built. */
    public class_7433 method_1326() {
        class_7433 built = new class_7433(mode, List.copyOf(vertices));
        vertices.clear();
        return built;
    }

    /** BufferBuilder.BuiltBuffer */
    public static final class class_7433 {
        final class_293.class_5596 mode;
        final List<Vertex> vertices;

        class_7433(class_293.class_5596 mode, List<Vertex> vertices) {
            this.mode = mode;
            this.vertices = vertices;
        }
    }
}
