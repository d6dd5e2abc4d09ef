// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builder of each kind of entry.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry.Kind;
import me.shedaniel.clothconfig2.impl.builders.ColorFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {

    private ConfigEntryBuilder() {
    }

    public static ConfigEntryBuilder create() {
        return new ConfigEntryBuilder();
    }

    public FieldBuilder.Simple<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder.Simple<>(name, Kind.TOGGLE, value);
    }

    public ColorFieldBuilder startColorField(class_2561 name, int value) {
        return new ColorFieldBuilder(name, value);
    }

    public FieldBuilder.Simple<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new FieldBuilder.Simple<>(name, Kind.INT_SLIDER, value).range(min, max);
    }

    public FieldBuilder.Simple<Integer> startIntField(class_2561 name, int value) {
        return new FieldBuilder.Simple<>(name, Kind.INT, value);
    }

    public FieldBuilder.Simple<Float> startFloatField(class_2561 name, float value) {
        return new FieldBuilder.Simple<>(name, Kind.FLOAT, value);
    }

    public FieldBuilder.Simple<String> startStrField(class_2561 name, String value) {
        return new FieldBuilder.Simple<>(name, Kind.STRING, value);
    }

    public FieldBuilder.Simple<List<String>> startStrList(class_2561 name, List<String> value) {
        return new FieldBuilder.Simple<>(name, Kind.STRING_LIST, new ArrayList<>(value));
    }

    public <E extends Enum<?>> EnumSelectorBuilder<E> startEnumSelector(class_2561 name, Class<E> type, E value) {
        return new EnumSelectorBuilder<>(name, type, value);
    }

    public SubCategoryBuilder startSubCategory(class_2561 name) {
        return new SubCategoryBuilder(name);
    }
}
