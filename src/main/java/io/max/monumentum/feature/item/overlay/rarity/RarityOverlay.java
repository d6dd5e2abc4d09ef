/*
 * Picks a rarity from an item's lore and renders the configured texture tinted with that rarity's
 * color. evaluate walks the lore lines in order, and for each line matchRarity tries the region
 * pattern before the charm pattern; the first line yielding a RarityColor decides the result.
 * Stacks are first filtered by the builder's predicate, which defaults to accepting every stack.
 */
package io.max.monumentum.feature.item.overlay.rarity;

import io.max.monumentum.feature.item.meta.RarityColor;
import io.max.monumentum.feature.item.overlay.api.AbstractItemOverlay;
import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * Unified rarity/type overlay. Renders a small type icon (a {@code .png} quad)
 * recoloured per this item's rarity.
 *
 * <p>How to add:
 * <pre>{@code
 *   OverlayRegistry.register(
 *       RarityOverlay.builder()
 *           .texture(ResourceLocationHelper.gui("feature/texture_overlay/material/material.png"))
 *           .build()
 *   );
 * }</pre>
 */
public final class RarityOverlay extends AbstractItemOverlay {

    /**
     * Region-titled rarity: {@code Region: Rarity}, restricted to known region names.
     */
    private static final Pattern REGION_RARITY = Pattern.compile(
            "(?:King's Valley|Celsian Isles|Architect's Ring|XXXXX XXXX|Windwalker|Frostborn|Dawnbringer|Earthbound|Flamecaller|Shadowdancer|Steelsage|Prismatic)\\s*:\\s*"
                    + "(Legendary|Epic|Key|Artifact|Fish|Legacy|Trophy|Event Currency|Currency|Charm|Patron Made|Rare|Unique|XXXXXXX|XXXXXX|XXXXX|Uncommon|Common|Tier III|Tier II|Tier IV|Tier I|Tier V|Tier\\s*\\d*)",
            Pattern.CASE_INSENSITIVE
    );

    /**
     * Matches charm lines shaped like 'Charm Power : <anything> - Rare'; because .* is greedy, the
     * captured word is the one after the last dash on the line.
     */
    private static final Pattern CHARM_RARITY = Pattern.compile(
            "Charm Power\\s*:.*-\\s*(Legendary|Epic|Rare|Unique|Uncommon|Common)",
            Pattern.CASE_INSENSITIVE
    );

    private final Predicate<class_1799> itemFilter;
    private final class_2960 texture;

    private RarityOverlay(Builder b) {
        super(b.enabledWhen);
        this.itemFilter = b.itemFilter;
        this.texture = b.texture;
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        return itemFilter.test(stack);
    }

    @Override
    public Optional<OverlayResult> evaluate(OverlayContext ctx) {
        // No recognised rarity in any lore line means no overlay at all, rather than an untinted
        // icon.
        return extractRarity(ctx)
                .map(rarity -> OverlayResult.texture(texture, rarity.argbColor()));
    }

    private Optional<RarityColor> extractRarity(OverlayContext ctx) {
        // Lines are checked in lore order and the first line producing a color wins, so a later
        // line cannot override an earlier match.
        for (String line : ctx.loreLines()) {
            Optional<RarityColor> found = matchRarity(line);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }

    private static Optional<RarityColor> matchRarity(String line) {
        // Per line, the charm pattern is only consulted when the region pattern yields nothing,
        // which includes a region match whose label RarityColor.fromLabel does not map.
        return findMatch(REGION_RARITY, line).or(() -> findMatch(CHARM_RARITY, line));
    }

    private static Optional<RarityColor> findMatch(Pattern pattern, String line) {
        Matcher m = pattern.matcher(line);
        if (m.find()) {
            // Whitespace runs are collapsed so a capture like 'Tier   II' reaches fromLabel as
            // 'Tier II'.
            String label = m.group(1).replaceAll("\\s+", " ");
            return RarityColor.fromLabel(label);
        }
        return Optional.empty();
    }

    /**
     * Builder for a new {@link RarityOverlay}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Predicate<class_1799> itemFilter = stack -> true;
        private class_2960 texture = ResourceLocationHelper.gui("rarity.png");
        private BooleanSupplier enabledWhen = () -> true;

        public Builder itemFilter(Predicate<class_1799> f) { this.itemFilter = f; return this; }
        public Builder texture(class_2960 t) { this.texture = t; return this; }
        public Builder enabledWhen(BooleanSupplier s) { this.enabledWhen = s; return this; }
        /**
         * Every field has a default, so build() does no validation and never throws.
         */
        public RarityOverlay build() { return new RarityOverlay(this); }
    }
}
