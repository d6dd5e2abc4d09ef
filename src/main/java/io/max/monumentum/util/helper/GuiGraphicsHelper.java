package io.max.monumentum.util.helper;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class GuiGraphicsHelper {
    /**
     *
     * Generic Nine slice blitting, only requires registered-by-user (through JSON or directly creating a GuiSprite Object) Textures to feed into it, then defining the border size of the slices in
     * the int field BORDER, and the texture size in TEX_W and TEX_H, used also for the offsets and slices of the texture.
     *
     * @param g The Graphics method provided, as method caller
     * @param x The component where it is going to be drawn and the X position
     * @param y The Y position
     * @param w The component width (has priority over texture size for drawn area)
     * @param h The component height
     * @param BG_TEXTURE the user-provided registered and defined texture resource to be tiled and 9 sliced, expected at TEX_W & TEX_H size used for offsets
     * @param BORDER param representing the slice for 9-slicing the original texture
     * @param TEX_W texture width
     * @param TEX_H texture height
     */
    public static void blitNineSlice(class_332 g, int x, int y, int w, int h, class_2960 BG_TEXTURE, int BORDER, int TEX_W, int TEX_H) {
        // Inner sizes are what remains after a border on each side; TEX_W 32 with BORDER 4 gives
        // inner_tw 24. If w is under 2*BORDER, inner_w is negative, so blitTiled skips edges and
        // center while the corners overlap.
        int inner_tw = TEX_W - BORDER * 2;
        int inner_th = TEX_H - BORDER * 2;
        int inner_w = w - BORDER * 2;
        int inner_h = h - BORDER * 2;

        // 4 corners
        g.method_25293(BG_TEXTURE, x, y, BORDER, BORDER, 0, 0, BORDER, BORDER, TEX_W, TEX_H);
        // Far corners are anchored to the far edge of the drawn area and sample the matching far
        // corner of the texture.
        g.method_25293(BG_TEXTURE, x + w - BORDER, y, BORDER, BORDER, TEX_W - BORDER, 0, BORDER, BORDER, TEX_W, TEX_H);
        g.method_25293(BG_TEXTURE, x, y + h - BORDER, BORDER, BORDER, 0, TEX_H - BORDER, BORDER, BORDER, TEX_W, TEX_H);
        g.method_25293(BG_TEXTURE, x + w - BORDER, y + h - BORDER, BORDER, BORDER, TEX_W - BORDER, TEX_H - BORDER, BORDER, BORDER, TEX_W, TEX_H);

        // Horizontal edges
        blitTiled(g, x + BORDER, y, inner_w, BORDER, BORDER, 0, inner_tw, BORDER, TEX_W, TEX_H, BG_TEXTURE); // Top
        blitTiled(g, x + BORDER, y + h - BORDER, inner_w, BORDER, BORDER, TEX_H - BORDER, inner_tw, BORDER, TEX_W, TEX_H, BG_TEXTURE); // Bottom

        // Vertical edges
        blitTiled(g, x, y + BORDER, BORDER, inner_h, 0, BORDER, BORDER, inner_th, TEX_W, TEX_H, BG_TEXTURE); // Left
        blitTiled(g, x + w - BORDER, y + BORDER, BORDER, inner_h, TEX_W - BORDER, BORDER, BORDER, inner_th, TEX_W, TEX_H, BG_TEXTURE); // Right

        // Center
        blitTiled(g, x + BORDER, y + BORDER, inner_w, inner_h, BORDER, BORDER, inner_tw, inner_th, TEX_W, TEX_H, BG_TEXTURE);
    }

    /**
     * Repeats the uw by vh texture region across w by h, cropping the last column and row instead
     * of stretching; w 50 with uw 24 draws widths 24, 24, 2.
     */
    private static void blitTiled(class_332 g, int x, int y, int w, int h, int u, int v, int uw, int vh, int tw, int th, class_2960 BG_TEXTURE) {
        // A zero or negative area draws nothing.
        if (w <= 0 || h <= 0) return;

        for (int ty = 0; ty < h; ty += vh) {
            int rh = Math.min(vh, h - ty);
            for (int tx = 0; tx < w; tx += uw) {
                int rw = Math.min(uw, w - tx);
                g.method_25293(BG_TEXTURE,
                        x + tx, y + ty,
                        rw, rh,
                        u, v,
                        rw, rh,
                        tw, th);
            }
        }
    }
}
