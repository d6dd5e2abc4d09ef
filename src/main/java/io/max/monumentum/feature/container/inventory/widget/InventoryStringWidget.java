package io.max.monumentum.feature.container.inventory.widget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_7842;
import net.minecraft.class_8130;

/**
 * A subclass of the StringWidget that draws its message with a shadow, offset within
 * the widget's bounds.
 *
 * The widget's x and y are assumed to be the top-left corner of the widget.
 */
public final class InventoryStringWidget extends class_7842 {

    public InventoryStringWidget(class_2561 component, class_327 font) {
        super(component, font);
    }

    public InventoryStringWidget(int x, int y, class_2561 component, class_327 font) {
        super(x, y, component, font);
    }

    public InventoryStringWidget(int x, int y, int width, int height, class_2561 component, class_327 font) {
        super(x, y, width, height, component, font);
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {

        // Offsets from the top-left are (field_22758 - 16) / 2 and (field_22759 - 8) / 2. For
        // example, 40x20 places the text at +12, +6. Sizes below 16 or 8 give negative offsets; 10
        // gives -3.
        graphics.method_51439(
                class_310.method_1551().field_1772,
                this.method_25369(),
                this.method_46426() + (this.field_22758 - 16) / 2,
                this.method_46427() + (this.field_22759 - 8) / 2,
                0xFFFFFF,
                true
        );
    }

    // Delegates to the superclass' implementation:
    public class_8130 method_48978(int i) {
        return super.method_46438(i);
    }
}
