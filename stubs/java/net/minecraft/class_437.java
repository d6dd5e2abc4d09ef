// Stand-in for Minecraft's Screen (intermediary class_437): a full-screen GUI with child widgets.
// Clicks and keys go to the child under the cursor or in focus; Escape closes the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public abstract class class_437 implements class_4068, class_364 {

    private final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle() */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): sets the size, clears the widgets, calls init(); Fabric's AFTER_INIT follows. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        ScreenEvents.standin$beforeInit(this);
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    /** init() */
    protected void method_25426() {
    }

    /** removed(): the screen is closed or replaced; Fabric's remove listeners run. */
    public void method_25432() {
        ScreenEvents.remove(this).invoker().onRemove(this);
    }

    /** addDrawableChild(widget) */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    /** children() */
    public List<? extends class_364> method_25396() {
        return children;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground(context, mouseX, mouseY, delta): the dimmed world behind the screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat translucent fill, instead of Minecraft's gradient or blurred background.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        dragging = false;
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Only Escape is handled here, while Minecraft's Screen also moves focus with Tab and the
     * arrow keys.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** setFocused(element): moves the focus to the element. */
    public void method_25395(class_364 element) {
        if (focused != null) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    @Override
    public void method_25365(boolean focused) {
    }

    @Override
    public boolean method_25370() {
        return false;
    }

    /** shouldCloseOnEsc() */
    public boolean method_25422() {
        return true;
    }

    /** close(): back to no screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause() */
    public boolean method_25421() {
        return true;
    }

    /** hasShiftDown() */
    public static boolean method_25442() {
        // The window handle 1L is ignored by this stub's key lookup, which only checks its own set
        // of held codes.
        return class_3675.method_15987(1L, 340) || class_3675.method_15987(1L, 344);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + field_22785.getString() + "\"";
    }
}
