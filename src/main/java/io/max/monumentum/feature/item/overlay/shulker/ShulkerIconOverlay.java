/*
 * Marks block items whose block is a class_2480 with a tinted icon when the player-set name stored
 * in their NBT contains any configured case name, ignoring case. appliesToStack checks the block
 * type first, then reads Monumenta.PlayerModified.PlayerCustomName through internalCaseName and
 * runs a substring test against the lowercased names; the texture and color are passed to
 * IconOverlay. The builder lowercases names as they are added and refuses to build without at
 * least one name and a texture.
 */
package io.max.monumentum.feature.item.overlay.shulker;

import io.max.monumentum.feature.item.overlay.api.common.IconOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * Icon overlay for shulker boxes whose player-set custom name contains one of the configured case names.
 *
 * <pre>
 * public final class HookInstaller {
 *     ...
 *     public static void registerItemOverlays() {
 *         ...
 *         OverlayRegistry.register(ShulkerIconOverlay.builder()
 *                 .caseName("night")
 *                 .texture(ResourceLocationHelper.gui("feature/texture_overlay/night_icon.png"))
 *                 .color(0xC8BFE7)
 *                 .build());
 *         ...
 *     }
 * }
 * </pre>
 */
public final class ShulkerIconOverlay extends IconOverlay {

    /**
     * Already lowercased by the builder, and immutable, so the per-stack check can compare without
     * converting them again.
     */
    private final List<String> caseNames;

    private ShulkerIconOverlay(Builder b) {
        super(b.texture, b.color, b.enabledWhen);
        // Copied so later calls on the same builder do not change an overlay already built.
        this.caseNames = List.copyOf(b.caseNames);
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 blockItem) {
            // Block items of any other block type are rejected before any NBT is read.
            if (!(blockItem.method_7711() instanceof class_2480)) {
                return false;
            }
            String caseName = internalCaseName(stack);
            if (caseName == null) return false;
            String lowerCaseName = caseName.toLowerCase(Locale.ROOT);
            // Substring test: a stored name 'Night Stash' lowercases to 'night stash', which
            // contains the case name 'night', so the icon applies.
            return caseNames.stream().anyMatch(lowerCaseName::contains);
        }
        return false;
    }

    /**
     * Returns null, never an empty string, when the Monumenta compound, the PlayerModified
     * compound or the PlayerCustomName key is absent, or the stored name is empty; the stack's
     * display name is not consulted.
     */
    private static String internalCaseName(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545("Monumenta")) {
            class_2487 monumenta = tag.method_10562("Monumenta");
            if (!monumenta.method_10545("PlayerModified")) {
                return null;
            }
            class_2487 playerModified = monumenta.method_10562("PlayerModified");
            if (!playerModified.method_10545("PlayerCustomName")) {
                return null;
            }
            String name = playerModified.method_10558("PlayerCustomName");
            return name.isEmpty() ? null : name;
        }
        return null;
    }

    /**
     * Builder for a new {@link ShulkerIconOverlay}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final List<String> caseNames = new ArrayList<>();
        private class_2960 texture;
        private int color = 0xFFFFFF;
        private BooleanSupplier enabledWhen = () -> true;

        /**
         * Adds a case name to the key: must match <i>at least one</i> to activate the overlay.
         * Lowercased so the runtime check stays case-insensitive.
         */
        public Builder caseName(String caseName) {
            this.caseNames.add(caseName.toLowerCase(Locale.ROOT));
            return this;
        }

        public Builder texture(class_2960 texture) {
            this.texture = texture;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier;
            return this;
        }

        public ShulkerIconOverlay build() {
            // An empty list would make anyMatch false for every stack, so the overlay could never
            // show.
            if (caseNames.isEmpty()) {
                throw new IllegalStateException("ShulkerIconOverlay requires at least one caseName");
            }
            if (texture == null) {
                throw new IllegalStateException("ShulkerIconOverlay requires a texture");
            }
            return new ShulkerIconOverlay(this);
        }
    }
}
