/*
 * Shows the remaining item cooldown as text for the local player. It is dynamic, so the registry
 * evaluates it on every call instead of caching it. It applies to every stack and returns nothing
 * when there is no local player or no cooldown entry for the item. It is built only through its
 * builder.
 */
package io.max.monumentum.feature.item.overlay.cooldown;

import io.max.monumentum.feature.item.overlay.api.AbstractItemOverlay;
import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;
import io.max.monumentum.service.SessionService;

import java.util.Optional;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;

public final class CooldownTextOverlay extends AbstractItemOverlay {

    private final int normalColor;

    private CooldownTextOverlay(Builder builder) {
        super(builder.enabledWhen);
        this.normalColor = builder.normalColor;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        return true;
    }

    @Override
    public Optional<OverlayResult> evaluate(OverlayContext context) {
        return SessionService.localPlayer().flatMap(player ->
                calculateCooldownOverlay(player, context.stack().method_7909()));
    }

    private Optional<OverlayResult> calculateCooldownOverlay(class_1657 player, class_1792 item) {
        class_1796 cooldowns = player.method_7357();
        // Cooldowns are looked up by item, not by stack, so every stack of one item shows the same
        // value.
        class_1796.class_1797 instance = cooldowns.field_8024.get(item);
        if (instance == null) return Optional.empty();

        int remaining = instance.field_8027 - player.field_6012;
        // A difference of zero or less counts as no cooldown. From 1 to 20 the raw count is shown
        // in a fixed color that ignores normalColor.
        if (remaining <= 0) return Optional.empty();

        // Under one second the remaining ticks are shown instead of seconds
        if(remaining <= 20) return Optional.of(OverlayResult.text(remaining + "τ", 0xEB7114));

        // Rounds up: 21 ticks and 40 ticks both show 2s, and 41 ticks shows 3s.
        int secondsRemaining = (remaining + 19) / 20;

        return Optional.of(OverlayResult.text(formatTime(secondsRemaining), normalColor));
    }

    /**
     * Minutes are truncated: both 60 and 119 seconds show 1m.
     */
    private static String formatTime(int seconds) {
        return seconds < 60
            ? seconds + "s"
            : (seconds / 60) + "m";
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Defaults: white text, always enabled.
         */
        private int normalColor = OverlayResult.COLOR_WHITE;
        private BooleanSupplier enabledWhen = () -> true;

        public Builder normalColor(int c) {
            this.normalColor = c;
            return this;
        }

        public Builder enabledWhen(BooleanSupplier s) {
            this.enabledWhen = s;
            return this;
        }

        public CooldownTextOverlay build() {
            return new CooldownTextOverlay(this);
        }
    }
}
