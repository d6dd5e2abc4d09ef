// Stand-in for Cloth Config's FieldBuilder: the value, default, tooltip and save consumer of an
// entry being built.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry.Kind;
import net.minecraft.class_2561;

public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {

    protected final class_2561 name;
    protected final Kind kind;
    protected final T value;
    protected T defaultValue;
    protected class_2561[] tooltip = new class_2561[0];
    protected Consumer<T> saveConsumer;
    protected Function<Object, class_2561> valueNames;
    protected int min;
    protected int max;
    protected boolean alpha;

    protected FieldBuilder(class_2561 name, Kind kind, T value) {
        this.name = name;
        this.kind = kind;
        this.value = value;
        // In this stub an entry built without setDefaultValue takes its starting value as its
        // default, unlike Cloth Config, whose builders leave the default unset (null) until
        // setDefaultValue is called.
        this.defaultValue = value;
    }

    @SuppressWarnings("unchecked")
    protected SELF self() {
        return (SELF) this;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return self();
    }

    public SELF setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, kind, value, defaultValue, tooltip, saveConsumer, valueNames, min, max, alpha, null, false);
    }

    /** A builder with nothing of its own (toggles, sliders, number, text and list fields). */
    public static final class Simple<T> extends FieldBuilder<T, Simple<T>> {

        public Simple(class_2561 name, Kind kind, T value) {
            super(name, kind, value);
        }

        public Simple<T> range(int min, int max) {
            this.min = min;
            this.max = max;
            return this;
        }
    }
}
