/*
 * Draws a clickable, texture-backed inventory button that can run a command or a Runnable on left
 * click, and optionally a second action on right click. Instances come only from the static
 * factories, which all go through the private constructor. Each factory fills either the command
 * pair or the Runnable pair and leaves the other null. Left clicks reach method_25306 through the
 * base class's click handling, while method_25402 catches right clicks first. Rendering brightens
 * the texture while hovered and, inside the same pushed pose, draws a tooltip built from the
 * label, an optional right-action line and an optional suffix that expands while shift is held.
 */
package io.max.monumentum.feature.container.inventory.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import io.max.monumentum.service.SessionService;
import io.max.monumentum.util.helper.CustomFontHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * The InventoryButtonWidget is a subclass of Button that draws a texture and includes support for
 * handling right-mouse clicks and adding support for multiline tooltips.
 *
 * This class includes many more customization options that aren't available in the
 * base class, or the AbstractWidget.
 *
 * InventoryButtonWidget objects should always be instantiated using the class' various static
 * factory methods named "simple" or "withRightClick". These methods ensure that objects
 * of this class are properly assembled.
 */
public final class InventoryButtonWidget extends class_4185 {

    /* -------------------------
       Mouse button emoji characters
       ------------------------- */
    public static class_2561 RMB_ICON = CustomFontHelper.emoji('\uE504');
    public static class_2561 LMB_ICON = CustomFontHelper.emoji('\uE503');

    /**
     * Shown in place of the extended suffix while shift isn't held, so the tooltip hints that more
     * text exists.
     */
    private static final class_2561 SUFFIX_COLLAPSED =
            class_2561.method_43470("(...)").method_27692(class_124.field_1063);

    // Texture information:
    private final ButtonTexture texture;

    /**
     * Kept separately from the base message because buildTooltip always uses it as the first
     * tooltip line.
     */
    private final class_2561 label;                       // Button label text

    @Nullable private final class_2561 rightLabel;        // The label for the RMB action
    @Nullable private final class_2561 extendedSuffix;    // Extended information label

    /**
     * Built once in the constructor so hovered frames reuse it; null when there is no right action
     * or no rightLabel.
     */
    @Nullable private final class_2561 rightActionLine;   // Computed tooltip line

    /**
     * Decided once in the constructor: a non-null suffix whose method_44746() result is empty
     * counts as absent, so no suffix line is added.
     */
    private final boolean hasExtendedSuffix;             // If the extended label should be used

    /**
     * The factories set either these two commands or the two Runnables below, never both pairs.
     */
    @Nullable private final String leftCommand;
    @Nullable private final String rightCommand;

    /**
     * When a Runnable is set it takes priority over a command on the same side.
     */
    @Nullable private final Runnable leftRunnable;
    @Nullable private final Runnable rightRunnable;

    /**
     * A record that stores all information required for drawing
     * the button's "surface".
     *
     * The width and height fields should correspond to the size of the
     * actual texture.
     *
     * @param location The button's texture
     * @param width The texture width
     * @param height The texture height
     */
    public record ButtonTexture(class_2960 location, int width, int height) {
        /**
         * The short factories use this both for the texture size and for the widget's own width
         * and height.
         */
        static final int DEFAULT_SIZE = 10;

        /**
         * Create a texture with a default size of 10 by 10 pixels.
         *
         * @param location The resource location of the texture
         * @return A ButtonTexture object of the default size
         */
        public static ButtonTexture of(class_2960 location) {
            return new ButtonTexture(location, DEFAULT_SIZE, DEFAULT_SIZE);
        }
    }


    /* -------------------------
       Factory methods
       ------------------------- */

    public static InventoryButtonWidget simple(int x, int y, class_2561 label, String command,
                                     class_2960 texture) {

        // The short form gives a 10×10 widget at (x, y) drawing a 10×10 texture.
        return simple(x, y, ButtonTexture.DEFAULT_SIZE, ButtonTexture.DEFAULT_SIZE,
                      label, command, ButtonTexture.of(texture));
    }

    public static InventoryButtonWidget simple(int x, int y, int width, int height,
                                     class_2561 label, String command, ButtonTexture texture) {

        // No right command or Runnable is set, so hasRightAction() is false and right clicks fall
        // through to the base class.
        return new InventoryButtonWidget(x, y, width, height, label, null, null, command, null,
                                   null, null, texture);
    }

    public static InventoryButtonWidget withRightClick(int x, int y, class_2561 label, class_2561 rightLabel,
                                             @Nullable class_2561 extendedSuffix,
                                             String leftCommand, String rightCommand,
                                             class_2960 texture) {

        return withRightClick(x, y, ButtonTexture.DEFAULT_SIZE, ButtonTexture.DEFAULT_SIZE,
                              label, rightLabel, extendedSuffix,
                              leftCommand, rightCommand, ButtonTexture.of(texture));
    }

    /**
     * A right action exists only if rightCommand is non-null; passing null makes this behave like
     * a simple button apart from the suffix.
     */
    public static InventoryButtonWidget withRightClick(int x, int y, int width, int height,
                                             class_2561 label, class_2561 rightLabel,
                                             @Nullable class_2561 extendedSuffix,
                                             String leftCommand, String rightCommand,
                                             ButtonTexture texture) {

        return new InventoryButtonWidget(x, y, width, height, label, rightLabel, extendedSuffix, leftCommand,
                                   rightCommand, null, null, texture);
    }


    /* -------------------------
       Factory methods using
       runnables instead of
       commands.
       ------------------------- */

    public static InventoryButtonWidget simple(int x, int y, class_2561 label, Runnable runnable,
                                     class_2960 texture) {

        return simple(x, y, ButtonTexture.DEFAULT_SIZE, ButtonTexture.DEFAULT_SIZE, label, runnable,
                      ButtonTexture.of(texture));
    }

    public static InventoryButtonWidget simple(int x, int y, int width, int height,
                                     class_2561 label, Runnable runnable, ButtonTexture texture) {

        return new InventoryButtonWidget(x, y, width, height, label, null, null, null, null,
                                   runnable, null, texture);
    }

    public static InventoryButtonWidget withRightClick(int x, int y, class_2561 label, class_2561 rightLabel,
                                             @Nullable class_2561 extendedSuffix,
                                             Runnable leftRunnable, Runnable rightRunnable,
                                             class_2960 texture) {

        return withRightClick(x, y, ButtonTexture.DEFAULT_SIZE, ButtonTexture.DEFAULT_SIZE,
                              label, rightLabel, extendedSuffix,
                              leftRunnable, rightRunnable, ButtonTexture.of(texture));
    }

    public static InventoryButtonWidget withRightClick(int x, int y, int width, int height,
                                             class_2561 label, class_2561 rightLabel,
                                             @Nullable class_2561 extendedSuffix,
                                             Runnable leftRunnable, Runnable rightRunnable,
                                             ButtonTexture texture) {

        // A right action exists only if rightRunnable is non-null.
        return new InventoryButtonWidget(x, y, width, height, label, rightLabel, extendedSuffix, null, null,
                                   leftRunnable, rightRunnable, texture);
    }

    private InventoryButtonWidget(int x, int y, int width, int height, class_2561 label,
                        @Nullable class_2561 rightLabel, @Nullable class_2561 extendedSuffix,
                        @Nullable String leftCommand, @Nullable String rightCommand,
                        @Nullable Runnable leftRunnable, @Nullable Runnable rightRunnable,
                        ButtonTexture texture) {

        // The press callback is a no-op because method_25306 is overridden and does the work.
        // Narration wraps the message's string in the "gui.narrate.button" translation.
        super(x, y, width, height, label, btn -> { }, (supplier) ->
                class_2561.method_43469(
                        "gui.narrate.button", supplier.get().method_10851()));

        this.label = label;

        this.rightLabel = rightLabel;
        this.extendedSuffix = extendedSuffix;

        this.leftCommand = leftCommand;
        this.rightCommand = rightCommand;

        this.leftRunnable = leftRunnable;
        this.rightRunnable = rightRunnable;

        this.texture = texture;

        // Example: a rightLabel of "Sort" produces RMB_ICON followed by " Sort", styled with
        // field_1080. A right action with a null rightLabel still works on click, but it gets no
        // tooltip line.
        this.rightActionLine = this.hasRightAction() && rightLabel != null
                ? class_2561.method_43470("").method_10852(RMB_ICON)
                        .method_10852(class_2561.method_43470(" ").method_10852(rightLabel))
                        .method_27692(class_124.field_1080)
                : null;

        this.hasExtendedSuffix = extendedSuffix != null && !extendedSuffix.method_44746().isEmpty();
    }


    /* -------------------------
       Event handling
       ------------------------- */

    @Override
    public void method_25306() {
        // When both sides of the left action are null, the click does nothing.
        if (leftRunnable != null) {
            leftRunnable.run();

        } else if (this.leftCommand != null) {
            sendCommand(this.leftCommand);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {

        // Right clicks are handled here only when both base flags field_22763 and field_22764 are
        // set, a right action exists and the pointer is inside the bounds. Every other case goes
        // to the base handler, which drives left clicks into method_25306.
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT
                && this.field_22763 && this.field_22764 && this.hasRightAction()
                && this.method_25361(mouseX, mouseY)) {

            // Play the button click sound:
            this.method_25354(class_310.method_1551().method_1483());

            if (rightRunnable != null) {
                rightRunnable.run();
            } else {
                // Reaching this branch means rightRunnable is null, so hasRightAction() guarantees
                // rightCommand is non-null.
                sendCommand(this.rightCommand);
            }

            // Returning true marks the click as consumed, so the base handler doesn't also treat
            // it as a press.
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }


    /* -------------------------
       Rendering
       ------------------------- */

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        /*
         * We change the button's color if it is hovered:
         */
        boolean hovered = this.method_49606();
        // The shader colour multiplies the texture's RGB, so 1.4 brightens it while hovered; alpha
        // stays at 1.
        float mulBtn = hovered ? 1.4f : 1.0f;

        RenderSystem.setShaderColor(mulBtn, mulBtn, mulBtn, 1.0f);
        // Pushed before the 400-unit z lift so that both the texture and the tooltip draw at the
        // raised depth; the matching pop is at the end of the method.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0.0F, 0.0F, 400.0F);
        drawTexture(graphics);

        // Reset right after the texture so the tooltip and anything drawn afterwards aren't
        // brightened.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        /*
         * Only draw the tooltip when hovering:
         */
        if (hovered) {
            // The offset uses integer division: for a 10×10 button, (10-5)/2 = 2 and (10-8)/2 = 1,
            // so the tooltip sits at mouse +2, +1.
            graphics.method_51434(class_310.method_1551().field_1772, buildTooltip(),
                    mouseX + (this.field_22758 - 5) / 2, mouseY + (this.field_22759 - 8) / 2);
        }
        graphics.method_51448().method_22909();
    }

    private List<class_2561> buildTooltip() {
        // Capacity 3 matches the most lines this method can add.
        List<class_2561> lines = new ArrayList<>(3);

        lines.add(label);

        if (rightActionLine != null) {
            lines.add(rightActionLine);
        }

        if (this.hasExtendedSuffix) {
            // With shift held the suffix shows as "(suffix)" in field_1063 formatting; otherwise
            // the collapsed "(...)" constant is used.
            lines.add(class_437.method_25442()
                    ? class_2561.method_43470("(").method_10852(extendedSuffix).method_27693(")")
                        .method_27692(class_124.field_1063)
                    : SUFFIX_COLLAPSED);
        }

        return lines;
    }

    private boolean hasRightAction() {
        return rightCommand != null || rightRunnable != null;
    }

    private void drawTexture(class_332 graphics) {
        // Samples from UV (0,0) a region the size of the widget, reading the texture as
        // width×height from the record, so those values need to match the real image.
        graphics.method_25290(this.texture.location(), this.method_46426(), this.method_46427(), 0.0F, 0.0F,
                this.field_22758, this.field_22759, this.texture.width(), this.texture.height());
    }

    /* -------------------------
       Helper methods
       ------------------------- */

    private static void sendCommand(String command) {
        // The command is sent only when a local player is present; otherwise it is dropped without
        // notice.
        SessionService.localPlayer().ifPresent(player -> player.field_3944.method_45730(command));
    }
}
