// Stand-in for Mojang blaze3d's RenderSystem: keeps the render state that the draw log reports.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public final class RenderSystem {

    private static boolean depthTest = true;
    private static boolean blend;
    private static float[] shaderColor = {1, 1, 1, 1};
    private static Supplier<class_5944> shader;

    private RenderSystem() {
    }

    public static boolean standin$depthTest() {
        return depthTest;
    }

    public static float[] standin$shaderColor() {
        return shaderColor.clone();
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    /**
     * The flag is ignored here; the real method toggles depth writes.
     */
    public static void depthMask(boolean mask) {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Empty here; the real method sets alpha blending.
     */
    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[]{red, green, blue, alpha};
    }
}
