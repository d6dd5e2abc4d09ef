/*
 * Draws wireframe boxes in the world after Fabric's AFTER_TRANSLUCENT world render event, for
 * subclasses that name block positions and, optionally, entity boxes. The constructor registers
 * onWorldRender, which runs only when the feature is enabled, shouldRender holds and the session
 * is in game. It shifts the matrix stack by the negated camera position, turns depth testing and
 * depth writes off with blending on, and opens one vertex buffer that both subclass hooks fill
 * before a single draw. The static render and renderEntities run the same buffer pass for outside
 * callers but leave depth and blend state as they find it.
 */
package io.max.monumentum.feature;

import com.mojang.blaze3d.systems.RenderSystem;

import io.max.monumentum.service.SessionService;

import java.awt.Color;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public abstract class WorldBlockHighlightFeature extends MonumentumFeature {

    /**
     * Each constructed instance adds its own listener, so every instance takes part in every world
     * render.
     */
    protected WorldBlockHighlightFeature(BooleanSupplier enabled) {
        super(enabled);
        WorldRenderEvents.AFTER_TRANSLUCENT.register(this::onWorldRender);
    }

    /**
     * Checked every frame after isEnabled; returning false skips the matrix push and every render
     * state change.
     */
    protected abstract boolean shouldRender();

    /**
     * Boxes queued by the supplied Highlighter during this call join the frame's single draw
     * together with any entity boxes.
     */
    protected abstract void renderHighlights(Highlighter hl);

    /**
     * Does nothing by default; overrides add boxes to the same buffer, after the block boxes.
     */
    protected void renderEntityHighlights(EntityHighlighter hl) {
    }

    private void onWorldRender(WorldRenderContext context) {
        // Returning here, before the push, leaves the matrix stack and render state untouched.
        if (!isEnabled() || !shouldRender() || !SessionService.isInGame()) return;
        class_243 cam = context.camera().method_19326();
        class_4587 pose = context.matrixStack();
        pose.method_22903();
        // Translating by the negated camera position lets callers pass world coordinates; the
        // camera-relative offset is applied through the matrix.
        pose.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        // With depth testing off the boxes show through terrain, and with the depth mask off they
        // write no depth that could hide what is drawn later.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        class_289 tesselator = class_289.method_1348();
        class_287 buf = tesselator.method_1349();
        // The buffer is begun once here; drawBox writes vertex pairs, each with a position and
        // then a colour.
        buf.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        // Taken after the translation, so every box drawn this frame uses the camera-relative
        // matrix.
        Matrix4f mat = pose.method_23760().method_23761();
        // A block position becomes a box through new class_238(pos); both hooks pass 0.003 to
        // method_1014 before drawing, the same margin the static helpers use.
        renderHighlights((pos, color) ->
                drawBox(buf, mat, new class_238(pos).method_1014(0.003), color));
        renderEntityHighlights((aabb, color) ->
                drawBox(buf, mat, aabb.method_1014(0.003), color));
        // One draw call submits every box queued by both hooks.
        class_286.method_43433(buf.method_1326());
        // Matches the push above; depth test, depth mask and blending are then reset so later
        // renderers start from the usual state.
        pose.method_22909();
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
    }

    /**
     * Colour channels go from 0–255 to 0–1, so an alpha of 128 becomes about 0.502. The six box
     * fields serve as the two corners, giving twelve edges: four at y0, four at y1 and four
     * verticals.
     */
    private static void drawBox(class_287 buf, Matrix4f mat, class_238 box,
                                 Color color) {
        float r = color.getRed() / 255f, g = color.getGreen() / 255f,
              blue = color.getBlue() / 255f, alpha = color.getAlpha() / 255f;
        float x0 = (float) box.field_1323, y0 = (float) box.field_1322,
              z0 = (float) box.field_1321;
        float x1 = (float) box.field_1320, y1 = (float) box.field_1325,
              z1 = (float) box.field_1324;

        // Four edges at y0.
        line(buf, mat, x0, y0, z0, x1, y0, z0, r, g, blue, alpha);
        line(buf, mat, x0, y0, z1, x1, y0, z1, r, g, blue, alpha);
        line(buf, mat, x0, y0, z0, x0, y0, z1, r, g, blue, alpha);
        line(buf, mat, x1, y0, z0, x1, y0, z1, r, g, blue, alpha);
        // The same four edges at y1.
        line(buf, mat, x0, y1, z0, x1, y1, z0, r, g, blue, alpha);
        line(buf, mat, x0, y1, z1, x1, y1, z1, r, g, blue, alpha);
        line(buf, mat, x0, y1, z0, x0, y1, z1, r, g, blue, alpha);
        line(buf, mat, x1, y1, z0, x1, y1, z1, r, g, blue, alpha);
        // Four vertical edges joining y0 to y1 at each corner.
        line(buf, mat, x0, y0, z0, x0, y1, z0, r, g, blue, alpha);
        line(buf, mat, x1, y0, z0, x1, y1, z0, r, g, blue, alpha);
        line(buf, mat, x0, y0, z1, x0, y1, z1, r, g, blue, alpha);
        line(buf, mat, x1, y0, z1, x1, y1, z1, r, g, blue, alpha);
    }

    /**
     * Each call appends exactly two vertices, both with the same colour, so the buffer always
     * holds whole segments.
     */
    private static void line(class_287 buf, Matrix4f mat, float x0, float y0,
                              float z0, float x1, float y1, float z1, float r,
                              float g, float blue, float a) {
        buf.method_22918(mat, x0, y0, z0).method_22915(r, g, blue, a).method_1344();
        buf.method_22918(mat, x1, y1, z1).method_22915(r, g, blue, a).method_1344();
    }

    /**
     * Position is blended between the entity's previous-tick fields and its current coordinates by
     * partialTick. The half-width comes from the base box's x extent alone and is used for both x
     * and z, while the height is kept, so a base box 0.6 wide and 1.8 tall at x 10, y 64 gives x
     * 9.7 to 10.3 and y 64 to 65.8.
     */
    protected static class_238 interpolatedBoundingBox(class_1297 entity,
                                                       float partialTick) {
        double x = class_3532.method_16436(partialTick,
                entity.field_6038, entity.method_23317());
        double y = class_3532.method_16436(partialTick,
                entity.field_5971, entity.method_23318());
        double z = class_3532.method_16436(partialTick,
                entity.field_5989, entity.method_23321());
        class_238 base = entity.method_5829();
        double hw = (base.field_1320 - base.field_1323) / 2.0,
               h = base.field_1325 - base.field_1322;
        return new class_238(x - hw, y, z - hw, x + hw, y + h, z + hw);
    }

    /**
     * Same buffer pass as onWorldRender but with no enable checks and no depth or blend changes;
     * it pushes and pops its own matrix entry.
     */
    public static void render(WorldRenderContext context,
                               Consumer<Highlighter> action) {
        class_243 cam = context.camera().method_19326();
        class_4587 pose = context.matrixStack();
        pose.method_22903();
        pose.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        Matrix4f mat = pose.method_23760().method_23761();
        class_289 tess = class_289.method_1348();
        class_287 buf = tess.method_1349();
        buf.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        action.accept((pos, color) ->
                drawBox(buf, mat, new class_238(pos).method_1014(0.003), color));
        class_286.method_43433(buf.method_1326());
        pose.method_22909();
    }

    /**
     * Like render, except the caller passes ready-made boxes instead of block positions.
     */
    public static void renderEntities(WorldRenderContext context,
                                       Consumer<EntityHighlighter> action) {
        class_243 cam = context.camera().method_19326();
        class_4587 pose = context.matrixStack();
        pose.method_22903();
        pose.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        Matrix4f mat = pose.method_23760().method_23761();
        class_289 tess = class_289.method_1348();
        class_287 buf = tess.method_1349();
        buf.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
        action.accept((aabb, color) ->
                drawBox(buf, mat, aabb.method_1014(0.003), color));
        class_286.method_43433(buf.method_1326());
        pose.method_22909();
    }

    /**
     * Needs a client level from SessionService.
     */
    protected boolean isAimAt(class_3965 blockHitResult, class_2248 block) {
        // Reads the block state at the hit position and compares it with the given block.
        return SessionService.clientLevel().get()
            .method_8320(blockHitResult.method_17777())
            .method_27852(block);
    }

    /**
     * True only for a block hit (field_1332), false for a miss.
     */
    protected boolean isAimedAtSolidBlock(class_3965 blockHitResult) {
        return blockHitResult.method_17783() == class_239.class_240.field_1332;
    }

    /**
     * Takes a block position; the box drawn is that position's box with the 0.003 margin.
     */
    @FunctionalInterface
    public interface Highlighter {
        void highlight(class_2338 pos, Color color);
    }

    /**
     * Takes a ready-made box, drawn with the same 0.003 margin.
     */
    @FunctionalInterface
    public interface EntityHighlighter {
        void highlight(class_238 aabb, Color color);
    }
}
