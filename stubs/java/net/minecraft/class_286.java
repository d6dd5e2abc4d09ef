// Stand-in for Minecraft's BufferRenderer (intermediary class_286): draws a built buffer into the
// world's draw log; 24 debug-line vertices that make one box are written as that box.
package net.minecraft;

import java.util.List;

public final class class_286 {

    private class_286() {
    }

    /** drawWithGlobalProgram(buffer) */
    public static void method_43433(class_287.class_7433 buffer) {
        // Nothing is drawn here, unlike in Minecraft; each call only appends text lines to the
        // world's draw log.
        standin.DrawLog log = class_310.method_1551().standin$worldLog();
        List<class_287.Vertex> v = buffer.vertices;
        if (buffer.mode != class_293.class_5596.field_29344 || v.size() % 24 != 0) {
            log.add(buffer.mode + " " + v.size() + " vertices");
            return;
        }
        for (int i = 0; i < v.size(); i += 24) {
            float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, z0 = Float.MAX_VALUE;
            float x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE, z1 = -Float.MAX_VALUE;
            for (class_287.Vertex p : v.subList(i, i + 24)) {
                x0 = Math.min(x0, p.x()); y0 = Math.min(y0, p.y()); z0 = Math.min(z0, p.z());
                x1 = Math.max(x1, p.x()); y1 = Math.max(y1, p.y()); z1 = Math.max(z1, p.z());
            }
            class_287.Vertex c = v.get(i);
            log.add(String.format("box (%.3f, %.3f, %.3f) to (%.3f, %.3f, %.3f) #%02X%02X%02X%02X%s", x0, y0, z0, x1, y1, z1,
                    Math.round(c.a() * 255), Math.round(c.r() * 255), Math.round(c.g() * 255), Math.round(c.b() * 255),
                    com.mojang.blaze3d.systems.RenderSystem.standin$depthTest() ? "" : " through walls"));
        }
    }
}
