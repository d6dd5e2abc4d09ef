/*
 * Maps rarity labels as they appear in lore text to the ARGB colour used to tint the rarity
 * texture, with a case-insensitive lookup by label.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public enum RarityColor {
	TWISTED("XXXXXX", 0x703663),
	LEGENDARY("Legendary", 0xE49B20),
	EPIC("Epic", 0xFFAA00FF),
	ARTIFACT("Artifact", 0xFF971607),
	RARE("Rare", 0xFF2CBAA8),
	KEY("Key", 0xFF00AAAA),
	FISH("Fish", 0xFF00AAAA),
	// Currencies
	CURRENCY("Currency", 0xFFEB7114),
	EVENT_CURRENCY("Event Currency", 0xFFEB7114),
	UNIQUE("Unique", 0xC8A2C8),
	UNCOMMON("Uncommon", 0x70BC6D),

	PATRON_MADE("Patron Made", 0xFF55FF55),

	TIER_1("Tier 1", 0xFF444444),
	TIER_2("Tier 2", 0xFF444444),
	TIER_3("Tier 3", 0xFF444444),
	TIER_4("Tier 4", 0xFF444444),
	TIER_5("Tier 5", 0xFF444444),

	CHARM("Charm", 0xFFFFFF55),

	TIER("Tier", 0xFFCCCCCC),

	COMMON("Common", 0xFFCCCCCC);

	private final String label;
	private final int argbColor;

	RarityColor(String label, int argbColor) {
		this.label = label;
		this.argbColor = argbColor;
	}

	public String label() {
		return label;
	}

	public int argbColor() {
		return argbColor;
	}

	private static final Map<String, RarityColor> BY_LABEL;
	static {
		Map<String, RarityColor> map = new HashMap<>();
		// Keys are lower-cased labels, so fromLabel matches any capitalisation; no two labels are
		// equal, so no entry overwrites another.
		for (RarityColor r : values()) map.put(r.label.toLowerCase(), r);
		BY_LABEL = map;
	}

	public static Optional<RarityColor> fromLabel(String label) {
		// Example: " Tier 3 " trims and lower-cases to "tier 3" and yields TIER_3, while "tier 7"
		// has no entry and yields empty.
		return Optional.ofNullable(BY_LABEL.get(label.trim().toLowerCase()));
	}
}
