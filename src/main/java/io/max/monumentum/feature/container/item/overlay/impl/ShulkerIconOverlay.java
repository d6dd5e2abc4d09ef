/*
 * Shows the IconOverlay texture on block items whose block is a class_2480 and whose name contains
 * any configured case name, ignoring case. The Builder collects the names, colour, texture and
 * enabled supplier, and build rejects a missing texture or an empty name list.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import io.max.monumentum.feature.container.item.overlay.OverlayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_2960;

public final class ShulkerIconOverlay extends IconOverlay {

	private final List<String> caseNames;

	private ShulkerIconOverlay(Builder builder) {
		super(builder.texture, builder.color, builder.enabledWhen);
		// List.copyOf takes a fixed snapshot, so names added to the builder later do not reach
		// this overlay; a null name makes it throw.
		this.caseNames = List.copyOf(builder.caseNames);
	}

	@Override
	public boolean appliesToItem(class_1799 stack) {
		if (stack.method_7909() instanceof class_1747 blockItem) {
			if (!(blockItem.method_7711() instanceof class_2480)) {
				return false;
			}

			// Both sides are lower-cased with Locale.ROOT, so matching ignores case and the
			// default locale. Example: case name "Loot" matches "My LOOT Box".
			String displayName = stack.method_7964().getString().toLowerCase(Locale.ROOT);
			return caseNames.stream()
				.anyMatch(name -> displayName.contains(name.toLowerCase(Locale.ROOT)));
		}
		return false;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private final List<String> caseNames = new ArrayList<>();
		private class_2960 texture;
		private int color = OverlayResult.COLOR_WHITE;
		private BooleanSupplier enabledWhen = () -> true;

		public Builder caseName(String caseName) {
			this.caseNames.add(caseName);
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

		public Builder enabledWhen(BooleanSupplier enabledWhen) {
			this.enabledWhen = enabledWhen;
			return this;
		}

		public ShulkerIconOverlay build() {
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
