// Stand-in for Cloth Config's AbstractConfigListEntry: one setting on the config screen, holding
// its edited value until Save hands it to the save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Cloth Config's AbstractConfigListEntry is abstract, with a subclass per kind of widget; here one
 * concrete class serves every kind, told apart by Kind.
 */
public class AbstractConfigListEntry<T> {

    /** What the entry edits, and how a click or typing changes it. */
    public enum Kind { TOGGLE, COLOR, INT_SLIDER, INT, FLOAT, STRING, STRING_LIST, ENUM, SUBCATEGORY }

    private final class_2561 name;
    private final Kind kind;
    private final T defaultValue;
    private final class_2561[] tooltip;
    private final Consumer<T> saveConsumer;
    private final Function<Object, class_2561> valueNames;
    private final int min;
    private final int max;
    private final boolean alpha;
    private final List<AbstractConfigListEntry<?>> children;
    private T value;
    private boolean expanded;

    public AbstractConfigListEntry(class_2561 name, Kind kind, T value, T defaultValue, class_2561[] tooltip, Consumer<T> saveConsumer,
                                   Function<Object, class_2561> valueNames, int min, int max, boolean alpha,
                                   List<AbstractConfigListEntry<?>> children, boolean expanded) {
        this.name = name;
        this.kind = kind;
        this.value = value;
        this.defaultValue = defaultValue;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
        this.valueNames = valueNames;
        this.min = min;
        this.max = max;
        this.alpha = alpha;
        this.children = children;
        this.expanded = expanded;
    }

    public class_2561 getFieldName() {
        return name;
    }

    public Kind getKind() {
        return kind;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public class_2561[] getTooltip() {
        return tooltip;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public boolean isAlpha() {
        return alpha;
    }

    public List<AbstractConfigListEntry<?>> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The value as the screen shows it. */
    public String getValueText() {
        if (valueNames != null && value != null) return valueNames.apply(value).getString();
        return switch (kind) {
            case TOGGLE -> Boolean.TRUE.equals(value) ? "Yes" : "No";
            case COLOR -> alpha ? String.format("#%08X", (Integer) value) : String.format("#%06X", ((Integer) value) & 0xFFFFFF);
            case STRING_LIST -> String.join(" | ", (List<String>) value);
            case SUBCATEGORY -> expanded ? "v" : ">";
            default -> String.valueOf(value);
        };
    }

    /** Runs the save consumer with the value, the sub-category's entries first. */
    public void save() {
        if (children != null) children.forEach(AbstractConfigListEntry::save);
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
