// Stand-in for Cloth Config's ColorFieldBuilder: a colour field, with or without alpha.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry.Kind;
import net.minecraft.class_2561;

public class ColorFieldBuilder extends FieldBuilder<Integer, ColorFieldBuilder> {

    public ColorFieldBuilder(class_2561 name, int value) {
        super(name, Kind.COLOR, value);
    }

    public ColorFieldBuilder setAlphaMode(boolean alpha) {
        this.alpha = alpha;
        return this;
    }
}
