package io.max.monumentum.feature.container.item.overlay.impl;

import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;
import io.max.monumentum.feature.container.item.overlay.ThresholdConfig;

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
 * Overlay that counts items inside Shulker Boxes and displays the result as a number.
 *
 * Features:
 * - Filter by shulker box name (contains or exact match)
 * - Optionally count only specific items inside
 * - Warning threshold
 */
public final class ShulkerCountOverlay extends NumberOverlay {

    private static final String NBT_BLOCK_ENTITY_TAG = "BlockEntityTag";
    private static final String NBT_ITEMS = "Items";
    private static final String NBT_ITEM_COUNT = "Count";

    private final Predicate<String> nameFilter;
    private final Optional<Predicate<class_2487>> itemFilter;

    private ShulkerCountOverlay(Builder builder) {
        super(builder.normalColor, builder.threshold, builder.enabledWhen);
        this.nameFilter = builder.nameFilter;
        this.itemFilter = builder.itemFilter;
    }

    @Override
    public boolean appliesToItem(class_1799 stack) {
        // Only block items whose block is a class_2480 reach the name filter. Every other item is
        // rejected.
        if (stack.method_7909() instanceof class_1747 blockItem) {
            if (!(blockItem.method_7711() instanceof class_2480)) {
                return false;
            }

            // The built-in name filters compare against the whole name and are case-sensitive.
            String displayName = stack.method_7954().getString();
            return nameFilter.test(displayName);
        }
        return false;
    }

    @Override
    protected OptionalInt extractValue(OverlayContext context) {
        class_1799 stack = context.stack();
        class_2487 tag = stack.method_7969();

        // A stack without a tag, or without an Items list, counts as 0. That 0 is still drawn and
        // checked against the threshold, not hidden.
        if (tag == null) {
            return OptionalInt.of(0);
        }

        class_2487 blockEntityTag = tag.method_10562(NBT_BLOCK_ENTITY_TAG);
        if (!blockEntityTag.method_10573(NBT_ITEMS, 9)) {
            return OptionalInt.of(0);
        }

        class_2499 itemList = blockEntityTag.method_10554(NBT_ITEMS, 10);
        int total = 0;

        // The total sums the counts of matching entries. Counts of 64, 64 and 10 give 138.
        for (int i = 0; i < itemList.size(); ++i) {
            // The 0xFF mask reads the stored byte as 0 to 255, so a stored -128 counts as 128 and
            // each entry adds at most 255.
            class_2487 itemTag = itemList.method_10602(i);
            
            // If item filter is present, only count matching items
            // Otherwise count all items
            if (itemFilter.isEmpty() || itemFilter.get().test(itemTag)) {
                // Vanilla uses an unsigned byte for count
                total += itemTag.method_10571(NBT_ITEM_COUNT) & 0xFF;
            }
        }

        // The result is never empty, so every matching shulker shows a number.
        return OptionalInt.of(total);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Predicate<String> nameFilter = name -> true;
        private Optional<Predicate<class_2487>> itemFilter = Optional.empty();
        private int normalColor = OverlayResult.COLOR_WHITE;
        private ThresholdConfig threshold = null;
        private BooleanSupplier enabledWhen = () -> true;

        /**
         * Filter shulker boxes by display name using a custom predicate.
         */
        public Builder nameFilter(Predicate<String> nameFilter) {
            this.nameFilter = nameFilter;
            return this;
        }

        /**
         * Filter shulker boxes whose name contains the substring.
         */
        public Builder shulkerNameContains(String substring) {
            // Each filter setter replaces the previous one, so the last call wins.
            this.nameFilter = name -> name.contains(substring);
            return this;
        }

        /**
         * Filter shulker boxes whose name matches exactly.
         */
        public Builder shulkerNameEquals(String exactName) {
            this.nameFilter = exactName::equals;
            return this;
        }

        /**
         * Only count a specific item inside the shulker box.
         * If not set, counts all items.
         */
        public Builder targetItem(class_1792 item) {
            return targetItems(item);
        }

        /**
         * Only count a set of specific items inside the shulker box.
         */
        public Builder targetItems(class_1792... items) {
            Set<String> ids = new HashSet<>();
            for (class_1792 i : items) {
                // Items are compared by registry id string against each entry's "id". Calling with
                // no items leaves a filter that matches nothing, so the total is always 0, unlike
                // countAllItems.
                ids.add(class_7923.field_41178.method_10221(i).toString());
            }
            this.itemFilter = Optional.of(tag -> ids.contains(tag.method_10558("id")));
            return this;
        }

        /**
         * Only count items satisfying a custom predicate.
         */
        public Builder itemFilter(Predicate<class_2487> filter) {
            this.itemFilter = Optional.of(filter);
            return this;
        }

        /**
         * Count all items in the shulker box (default).
         */
        public Builder countAllItems() {
            this.itemFilter = Optional.empty();
            return this;
        }

        public Builder normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder threshold(ThresholdConfig threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder enabledWhen(BooleanSupplier enabledWhen) {
            this.enabledWhen = enabledWhen;
            return this;
        }

        public ShulkerCountOverlay build() {
            return new ShulkerCountOverlay(this);
        }
    }
}
