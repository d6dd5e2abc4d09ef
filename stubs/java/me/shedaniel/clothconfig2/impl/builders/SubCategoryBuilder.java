// Stand-in for Cloth Config's SubCategoryBuilder: a list of entries shown under a heading that
// expands and collapses.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry.Kind;
import net.minecraft.class_2561;

public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry> {

    private final class_2561 name;
    private boolean expanded;

    public SubCategoryBuilder(class_2561 name) {
        this.name = name;
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public AbstractConfigListEntry<Object> build() {
        List<AbstractConfigListEntry<?>> children = new ArrayList<>();
        forEach(children::add);
        return new AbstractConfigListEntry<>(name, Kind.SUBCATEGORY, null, null, new class_2561[0], null, null, 0, 0, false,
                children, expanded);
    }
}
