// Stand-in for Cloth Config's config screen: a tab per category (in rows as wide as the screen), a
// row per entry (sub-categories expand under their heading), and Cancel / Save & Quit buttons.
// A click on a row flips a toggle, cycles an enum, expands a sub-category, sets a slider by the
// click's place on its bar, or focuses a field for typing (a list is typed as its items joined by
// " | "); a right click resets the row to its default. Save & Quit runs every entry's save
// consumer, then the saving runnable, and returns to the parent screen, as Cancel and Escape do
// without saving.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {

    private static final int ROW_HEIGHT = 12;

    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private int selected;
    private int scroll;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    protected void method_25426() {
        int x = 4;
        int tabY = 18;
        for (int i = 0; i < categories.size(); i++) {
            class_2561 name = categories.get(i).getCategoryKey();
            int w = field_22793.method_27525(name) + 8;
            if (x + w > field_22789 - 4) {
                x = 4;
                tabY += 16;
            }
            int index = i;
            method_37063(new Button(x, tabY, w, 14, name, () -> {
                selected = index;
                scroll = 0;
                method_25423(field_22787, field_22789, field_22790);
            }));
            x += w + 2;
        }
        int y = tabY + 20 - scroll * ROW_HEIGHT;
        for (AbstractConfigListEntry<?> entry : categories.get(selected).getEntries()) {
            y = addRows(entry, 0, y);
        }
        method_37063(new Button(field_22789 / 2 - 154, field_22790 - 26, 150, 20, class_2561.method_43470("Cancel"), this::method_25419));
        method_37063(new Button(field_22789 / 2 + 4, field_22790 - 26, 150, 20, class_2561.method_43470("Save & Quit"), () -> {
            categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
            savingRunnable.run();
            method_25419();
        }));
    }

    private int addRows(AbstractConfigListEntry<?> entry, int depth, int y) {
        method_37063(new Row(entry, depth, y));
        y += ROW_HEIGHT;
        if (entry.getKind() == AbstractConfigListEntry.Kind.SUBCATEGORY && entry.isExpanded()) {
            for (AbstractConfigListEntry<?> child : entry.getChildren()) y = addRows(child, depth + 1, y);
        }
        return y;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, method_25440(), field_22789 / 2, 6, 0xFFFFFF);
        for (var child : method_25396()) {
            if (child instanceof Row row && row.method_49606() && row.entry.getTooltip().length > 0) {
                context.method_51434(field_22793, Arrays.asList(row.entry.getTooltip()), mouseX, mouseY);
            }
        }
    }

    /** mouseScrolled(x, y, horizontal, vertical): moves the rows by three per notch. */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        scroll = Math.max(0, scroll - (int) Math.signum(vertical) * 3);
        method_25423(field_22787, field_22789, field_22790);
        return true;
    }

    /**
     * Closing goes straight back to the parent here; Cloth Config first asks for confirmation when
     * there are unsaved edits.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    private static final class Button extends class_339 {
        private final Runnable action;

        Button(int x, int y, int w, int h, class_2561 message, Runnable action) {
            super(x, y, w, h, message);
            this.action = action;
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            action.run();
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF404040);
            context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2,
                    method_46427() + (field_22759 - 8) / 2, 0xFFFFFF);
        }
    }

    private final class Row extends class_339 {
        private final AbstractConfigListEntry<?> entry;
        private final int depth;
        private String typed;

        Row(AbstractConfigListEntry<?> entry, int depth, int y) {
            super(8, y, ClothConfigScreen.this.field_22789 - 16, ROW_HEIGHT, entry.getFieldName());
            this.entry = entry;
            this.depth = depth;
        }

        private int barX() {
            return method_46426() + field_22758 / 2;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (!method_25361(mouseX, mouseY) || (button != 0 && button != 1)) return false;
            AbstractConfigListEntry raw = entry;
            // A right click resets the row here; Cloth Config resets an entry through a Reset
            // button beside it.
            if (button == 1) {
                raw.setValue(entry.getDefaultValue());
                typed = null;
                return true;
            }
            switch (entry.getKind()) {
                case TOGGLE -> raw.setValue(!Boolean.TRUE.equals(entry.getValue()));
                case ENUM -> {
                    Enum<?> current = (Enum<?>) entry.getValue();
                    Object[] values = current.getDeclaringClass().getEnumConstants();
                    raw.setValue(values[(current.ordinal() + 1) % values.length]);
                }
                case SUBCATEGORY -> {
                    entry.setExpanded(!entry.isExpanded());
                    ClothConfigScreen.this.method_25423(field_22787, field_22789, field_22790);
                }
                // Only the click's position sets the slider here; Cloth Config's slider also
                // follows a drag.
                case INT_SLIDER -> {
                    double t = Math.max(0, Math.min(1, (mouseX - barX()) / (double) (method_46426() + field_22758 - barX())));
                    raw.setValue((int) Math.round(entry.getMin() + t * (entry.getMax() - entry.getMin())));
                }
                default -> typed = entry.getValueText();
            }
            return true;
        }

        @Override
        public boolean method_25400(char chr, int modifiers) {
            if (typed == null || !method_25370()) return false;
            // Characters are only appended at the end here; Cloth Config's text fields have a
            // movable cursor.
            typed += chr;
            parse();
            return true;
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            if (typed == null || !method_25370()) return false;
            // Backspace (GLFW key 259) is the only key handled here; Cloth Config's fields, built
            // on Minecraft's text field, also take the arrow keys, Delete and paste.
            if (keyCode == 259 && !typed.isEmpty()) {
                typed = typed.substring(0, typed.length() - 1);
                parse();
                return true;
            }
            return false;
        }

        @Override
        public void method_25365(boolean focused) {
            super.method_25365(focused);
            if (!focused) typed = null;
        }

        /** The typed text becomes the value when it parses; otherwise the value stays. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void parse() {
            AbstractConfigListEntry raw = entry;
            try {
                switch (entry.getKind()) {
                    case INT -> raw.setValue(Integer.parseInt(typed.trim()));
                    case FLOAT -> raw.setValue(Float.parseFloat(typed.trim()));
                    case STRING -> raw.setValue(typed);
                    // Cloth Config edits a string list as one text field per item, with add and
                    // remove buttons; here the whole list is one field split at each "|".
                    case STRING_LIST -> raw.setValue(new ArrayList<>(typed.isBlank() ? List.of() : Arrays.asList(typed.split("\\s*\\|\\s*"))));
                    case COLOR -> {
                        String hex = typed.trim().startsWith("#") ? typed.trim().substring(1) : typed.trim();
                        int color = (int) Long.parseLong(hex, 16);
                        raw.setValue(entry.isAlpha() || hex.length() > 6 ? color : color & 0xFFFFFF);
                    }
                    default -> {
                    }
                }
            } catch (NumberFormatException ignored) {
                // Cloth shows the field in red and keeps the last valid value.
            }
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            var font = class_310.method_1551().field_1772;
            context.method_51439(font, entry.getFieldName(), method_46426() + depth * 10, method_46427() + 2,
                    method_49606() ? 0xFFFFFF55 : 0xFFE0E0E0, true);
            String shown = typed != null ? typed + "_" : entry.getValueText();
            context.method_51433(font, shown, barX(), method_46427() + 2, 0xFFFFFFFF, true);
        }
    }
}
