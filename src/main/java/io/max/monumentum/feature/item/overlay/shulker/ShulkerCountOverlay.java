package io.max.monumentum.feature.item.overlay.shulker;

import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;
import io.max.monumentum.feature.item.overlay.api.ThresholdConfig;
import io.max.monumentum.feature.item.overlay.api.common.NumberOverlay;

import java.util.HashSet;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7923;

/**
 * {@link NumberOverlay#extractValue} for shulker boxes that are storing a specific item.
 *
 * <p>Binds to a shulker box whose custom name exactly equals (or contains) specific string.
 * Returns the total count of a specific item → renders it as a number.
 *
 * <p>How to add:
 * <pre>{@code
 *   OverlayRegistry.register(
 *       ShulkerCountOverlay.builder()
 *           .shulkerNameContains(" Master Craft Mat Shulker")
 *           .targetItem(ModItems.DISC)
 *           .normalColor(0xDDFF44)
 *           .threshold(ThresholdConfig.monumentaInvScan(99))
 *           .build());
 * }</pre>
 */
public final class ShulkerCountOverlay extends NumberOverlay {

    private static final String NBT_BLOCK_ENTITY_TAG = "BlockEntityTag";
    private static final String NBT_ITEMS = "Items";
    private static final String NBT_ITEM_COUNT = "Count";

    private final Predicate<String> nameFilter;
    /**
     * Empty means every entry is counted.
     */
    private final Optional<Predicate<class_2487>> itemFilter;

    private ShulkerCountOverlay(Builder b) {
        super(b.normalColor, b.threshold, b.enabledWhen);
        this.nameFilter = b.nameFilter;
        this.itemFilter = b.itemFilter;
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        // Only block items whose block is a class_2480 qualify. Everything else is rejected before
        // the name filter runs.
        if (stack.method_7909() instanceof class_1747 blockItem) {
            if (!(blockItem.method_7711() instanceof class_2480)) {
                return false;
            }
            // The filter sees the plain string of the stack's name. The default filter accepts any
            // name.
            return nameFilter.test(stack.method_7954().getString());
        }
        return false;
    }

    @Override
    protected OptionalInt extractValue(OverlayContext ctx) {
        class_2487 tag = ctx.stack().method_7969();
        // A stack without a tag reports 0 rather than empty, so it is treated like an empty box.
        if (tag == null) return OptionalInt.of(0);

        class_2487 blockEntityTag = tag.method_10562(NBT_BLOCK_ENTITY_TAG);
        // NBT type ids: 9 = list, 10 = compound
        if (!blockEntityTag.method_10573(NBT_ITEMS, 9)) {
            // A missing or wrongly typed Items entry also counts as 0.
            return OptionalInt.of(0);
        }
        class_2499 itemList = blockEntityTag.method_10554(NBT_ITEMS, 10);

        int total = 0;
        for (int i = 0; i < itemList.size(); i++) {
            class_2487 itemTag = itemList.method_10602(i);
            // Entries rejected by the filter add nothing. Without a filter every entry is summed.
            if (itemFilter.isPresent() && !itemFilter.get().test(itemTag)) continue;
            // The stored byte count is read as unsigned, so a byte of -1 adds 255 rather than
            // subtracting 1. A byte of 64 adds 64.
            total += itemTag.method_10571(NBT_ITEM_COUNT) & 0xFF;
        }
        return OptionalInt.of(total);
    }

    /**
     * Builder for a new {@link ShulkerCountOverlay}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Predicate<String> nameFilter = name -> true;
        private Optional<Predicate<class_2487>> itemFilter = Optional.empty();
        private int normalColor = OverlayResult.COLOR_WHITE;
        /**
         * Left null unless threshold is called, and passed unchanged to NumberOverlay.
         */
        private ThresholdConfig threshold = null;
        private BooleanSupplier enabledWhen = () -> true;

        /**
         * Match shulker whose plain-text name passes the supplied predicate.
         */
        public Builder nameFilter(Predicate<String> nameFilter) {
            this.nameFilter = nameFilter;
            return this;
        }

        /**
         * Binds to shulkers whose name contains the given substring.
         */
        public Builder shulkerNameContains(String substring) {
            // The substring test is case-sensitive and includes any spaces in the argument, such
            // as a leading space.
            this.nameFilter = name -> name.contains(substring);
            return this;
        }

        /**
         * Binds to shulkers whose name is exactly equal to the given string.
         */
        public Builder shulkerNameEquals(String exactName) {
            // Exact and case-sensitive comparison.
            this.nameFilter = exactName::equals;
            return this;
        }

        /**
         * Counts only entries whose {@code id} matches this item.
         */
        public Builder targetItem(class_1792 item) {
            return targetItems(item);
        }

        /**
         * Counts entries whose {@code id} matches any of the provided items.
         */
        public Builder targetItems(class_1792... items) {
            // Ids are turned into strings once here, so each entry check is a single set lookup.
            // This call, itemFilter and countAllItems each replace the filter, so the last one
            // called wins.
            Set<String> ids = new HashSet<>();
            for (class_1792 item : items) {
                ids.add(class_7923.field_41178.method_10221(item).toString());
            }
            this.itemFilter = Optional.of(tag -> ids.contains(tag.method_10558("id")));
            return this;
        }

        /**
         * Predicate over the compound entry (e.g. {@code id.contains("sunfire_")}).
         */
        public Builder itemFilter(Predicate<class_2487> filter) {
            this.itemFilter = Optional.of(filter);
            return this;
        }

        /**
         * No per-entry filter — sums counts of every entry in the Shulker.
         */
        public Builder countAllItems() {
            this.itemFilter = Optional.empty();
            return this;
        }

        public Builder normalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder threshold(ThresholdConfig threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier;
            return this;
        }

        public ShulkerCountOverlay build() {
            // Nothing is validated. With all defaults, every item in any qualifying box with any
            // name is counted.
            return new ShulkerCountOverlay(this);
        }
    }
}
