// Stand-in for Minecraft's HandledScreen (intermediary class_465): a container screen centred on the
// window, drawing its slots' items and tracking the slot under the cursor.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {

    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected class_1735 field_2787;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    /** getScreenHandler() */
    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51439(field_22793, method_25440(), field_2776 + 8, field_2800 + 6, 0x404040, false);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            context.method_51427(slot.method_7677(), x, y);
            context.method_51431(field_22793, slot.method_7677(), x, y);
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) {
                field_2787 = slot;
                context.method_25294(x, y, x + 16, y + 16, 0x80FFFFFF);
            }
        }
        if (field_2787 != null && field_2787.method_7681()) {
            // Only the item's name is shown, not the full tooltip that Minecraft builds for the
            // stack.
            context.method_51434(field_22793, java.util.List.of(field_2787.method_7677().method_7964()), mouseX, mouseY);
        }
    }

    /**
     * Hotbar-number and drop keys, which Minecraft's HandledScreen acts on, are not handled here,
     * and any other key is still reported as consumed.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
        }
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
