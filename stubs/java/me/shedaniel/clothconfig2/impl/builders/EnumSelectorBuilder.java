// Stand-in for Cloth Config's EnumSelectorBuilder: a selector that cycles an enum's constants.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry.Kind;
import net.minecraft.class_2561;

public class EnumSelectorBuilder<E extends Enum<?>> extends FieldBuilder<E, EnumSelectorBuilder<E>> {

    public EnumSelectorBuilder(class_2561 name, Class<E> type, E value) {
        super(name, Kind.ENUM, value);
        // Labels default to name() here; Cloth Config translates toString() by default.
        this.valueNames = e -> class_2561.method_43470(((Enum<?>) e).name());
    }

    @SuppressWarnings("unchecked")
    public EnumSelectorBuilder<E> setEnumNameProvider(Function<Enum, class_2561> provider) {
        this.valueNames = e -> provider.apply((Enum) e);
        return this;
    }
}
