/*
 * Finds the first lore line naming a known rarity and returns the configured texture tinted with
 * that rarity's colour. evaluate reads the stack's tag, and extractRarity tries plain.display.Lore
 * before display.Lore, flattening JSON text components in the latter. Both scans pass each line to
 * matchRarity. It tries the region pattern before the charm pattern and resolves the captured word
 * through RarityColor.fromLabel. appliesTo checks the enabledWhen supplier before the item filter.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;

/**
 * NBT-based overlay that parses rarity information from item lore text
 * and renders a rarity texture layer on top of the item.
 *
 * Supports standard region rarity patterns like:
 *   "King's Valley: Legendary"
 *   "Celsian Isles: Epic"
 *   "King's Valley: Tier 3"
 *   "King's Valley: Currency"
 *   "King's Valley: Event Currency"
 * and Charm Power  patterns like:
 *   "Charm Power: ... - Legendary"
 *
 * Mirrors the lore extraction strategy from NbtLoreTextOverlay:
 * 1) Check tag.plain.display.Lore
 * 2) Fallback: tag.display.Lore (flatten JSON)
 */
public final class RarityOverlay implements ItemOverlay {

	private static final String NBT_DISPLAY = "display";
	private static final String NBT_LORE = "Lore";
	private static final String NBT_PLAIN = "plain";
	private static final String NBT_PLAIN_DISPLAY = "display";
	private static final String NBT_PLAIN_LORE = "Lore";

	// Matches region rarity lines, example:
	// "King's Valley: Legendary", "Celsian Isles: Epic", "Architect's Ring: Tier 1", "Windwalker: Currency"
	private static final Pattern REGION_RARITY_PATTERN = Pattern.compile(
		"(?:King's Valley|Celsian Isles|Architect's Ring|Windwalker|Frostborn|Dawnbringer|Earthbound|Flamecaller|Shadowdancer|Steelsage|Prismatic)" +
			"\\s*:\\s*(Legendary|Epic|Key|Artifact|Fish|Event Currency|Currency|Charm|Patron Made|Rare|Unique|Uncommon|Common|Tier\\s*\\d*)",
		Pattern.CASE_INSENSITIVE
	);

	// Matches charm power lines.
	private static final Pattern CHARM_RARITY_PATTERN = Pattern.compile(
		"Charm Power\\s*:.*-\\s*(Legendary|Epic|Rare|Unique|Uncommon|Common)",
		Pattern.CASE_INSENSITIVE
	);

	private final Predicate<class_1799> itemFilter;
	private final class_2960 texture;
	private final BooleanSupplier enabledWhen;

	private RarityOverlay(Builder builder) {
		this.itemFilter = builder.itemFilter;
		this.texture = builder.texture;
		this.enabledWhen = builder.enabledWhen;
	}

	@Override
	public boolean appliesTo(class_1799 stack) {
		if (!enabledWhen.getAsBoolean()) return false;
		return itemFilter.test(stack);
	}

	@Override
	public OverlayResult evaluate(OverlayContext context) {
		class_1799 stack = context.stack();

		class_2487 tag = stack.method_7969();
		// Without a tag there is no lore, so nothing is drawn.
		if (tag == null) {
			return OverlayResult.empty();
		}

		// Try plain first, then fallback to display
		Optional<RarityColor> rarity = extractRarity(tag);

		// The texture is tinted with the rarity's argbColor; orElseGet builds the empty result
		// only when no rarity was found.
		return rarity
			.map(rarityColor -> OverlayResult.texture(texture, rarityColor.argbColor()))
			.orElseGet(OverlayResult::empty);
	}

	private Optional<RarityColor> extractRarity(class_2487 root) {
		// Check plain display lore first
		Optional<RarityColor> fromPlain = extractFromPlainLore(root);
		// A plain list that is absent or has no rarity line falls through to the display lore.
		if (fromPlain.isPresent()) {
			return fromPlain;
		}

		// Fallback to standard display lore
		return extractFromDisplayLore(root);
	}

	private Optional<RarityColor> extractFromPlainLore(class_2487 root) {
		// Each level is read only after the method_10573 check on its key passes, so any missing
		// level ends in empty.
		if (!root.method_10573(NBT_PLAIN, 10)) return Optional.empty();
		class_2487 plain = root.method_10562(NBT_PLAIN);

		if (!plain.method_10573(NBT_PLAIN_DISPLAY, 10)) return Optional.empty();
		class_2487 plainDisplay = plain.method_10562(NBT_PLAIN_DISPLAY);

		if (!plainDisplay.method_10573(NBT_PLAIN_LORE, 9)) return Optional.empty();
		class_2499 loreList = plainDisplay.method_10554(NBT_PLAIN_LORE, 8);

		// Lines are tried in order and the first one resolving to a known rarity wins.
		for (int i = 0; i < loreList.size(); i++) {
			Optional<RarityColor> found = matchRarity(loreList.method_10608(i));
			if (found.isPresent()) return found;
		}
		return Optional.empty();
	}

	private Optional<RarityColor> extractFromDisplayLore(class_2487 root) {
		if (!root.method_10573(NBT_DISPLAY, 10)) return Optional.empty();
		class_2487 display = root.method_10562(NBT_DISPLAY);

		if (!display.method_10573(NBT_LORE, 9)) return Optional.empty();
		class_2499 loreList = display.method_10554(NBT_LORE, 8);

		for (int i = 0; i < loreList.size(); i++) {
			// Display lore entries are flattened to visible text first; entries that fail to parse
			// are matched unchanged.
			String flattened = flattenComponent(loreList.method_10608(i));
			Optional<RarityColor> found = matchRarity(flattened);
			if (found.isPresent()) return found;
		}
		return Optional.empty();
	}

	private static Optional<RarityColor> matchRarity(String line) {
		var m = REGION_RARITY_PATTERN.matcher(line);
		if (m.find()) {
			// The region pattern accepts "Tier" with any spacing and optional digits, so runs of
			// whitespace are collapsed to one space to fit labels like "Tier 3"; "Tier3" keeps no
			// space and finds no label. A region match naming no known label returns empty at
			// once, without trying the charm pattern, and the caller moves on to the next line.
			String tier = m.group(1).trim().replaceAll("\\s+", " ");
			return RarityColor.fromLabel(tier);
		}

		// Example: "Charm Power: 3 - Rare" matches here. The greedy .* makes the match use the
		// last dash followed by a listed rarity, and since matching ignores case and fromLabel
		// lower-cases, "RARE" resolves too.
		var cm = CHARM_RARITY_PATTERN.matcher(line);
		if (cm.find()) {
			String tier = cm.group(1).trim();
			return RarityColor.fromLabel(tier);
		}

		return Optional.empty();
	}

	// --- JSON flattening helpers (shared approach as NbtLoreTextOverlay) ---
	private static String flattenComponent(String json) {
		// Any parse failure returns the input unchanged.
		try {
			JsonElement el = JsonParser.parseString(json);
			StringBuilder sb = new StringBuilder();
			flattenElement(el, sb);
			return sb.toString();
		} catch (Exception ignored) {
			return json; // Not JSON; return as-is
		}
	}

	/**
	 * Depth-first walk: primitives append their text, objects append text and then their extra
	 * children, and arrays append each element; other component keys add nothing. Example:
	 * ["King's Valley: ",{"text":"Epic"}] flattens to "King's Valley: Epic".
	 */
	private static void flattenElement(JsonElement el, StringBuilder sb) {
		if (el.isJsonPrimitive()) {
			sb.append(el.getAsString());
			return;
		}
		if (el.isJsonObject()) {
			JsonObject obj = el.getAsJsonObject();
			if (obj.has("text") && obj.get("text").isJsonPrimitive()) {
				sb.append(obj.get("text").getAsString());
			}
			if (obj.has("extra") && obj.get("extra").isJsonArray()) {
				for (JsonElement child : obj.get("extra").getAsJsonArray()) {
					flattenElement(child, sb);
				}
			}
			return;
		}
		if (el.isJsonArray()) {
			for (JsonElement child : el.getAsJsonArray()) {
				flattenElement(child, sb);
			}
		}
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Every item passes the filter by default and the texture defaults to
		 * ResourceLocationHelper.gui("rarity.png"), so build needs no settings.
		 */
		private Predicate<class_1799> itemFilter = stack -> true;
		private class_2960 texture = ResourceLocationHelper.gui("rarity.png");
		private BooleanSupplier enabledWhen = () -> true;

		public Builder itemFilter(Predicate<class_1799> filter) {
			this.itemFilter = filter;
			return this;
		}

		public Builder texture(class_2960 texture) {
			this.texture = texture;
			return this;
		}

		public Builder enabledWhen(BooleanSupplier supplier) {
			this.enabledWhen = supplier;
			return this;
		}

		public RarityOverlay build() {
			return new RarityOverlay(this);
		}
	}


}
