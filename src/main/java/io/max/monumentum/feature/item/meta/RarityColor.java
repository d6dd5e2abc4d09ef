/*
 * Pairs each rarity or tier label with a display colour and finds the entry for a label text,
 * ignoring case and repeated whitespace.
 */
package io.max.monumentum.feature.item.meta;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum RarityColor {
  
  /**
   * Some colours include an alpha byte (0xFFCCCCCC) and others leave it out (0x703663, 0xAAAA), so
   * their top byte is zero.
   */
  TWISTED_7("XXXXXXX", 0x703663),
  TWISTED_5_4("XXXXX XXXX", 0x703663),
  TWISTED_6("XXXXXX", 0x703663),
  TWISTED_5("XXXXX", 0x703663),
  LEGENDARY("Legendary", 0xE49B20),
  EPIC("Epic", 0xAA00FF),
  ARTIFACT("Artifact", 0x971607),
  RARE("Rare", 0x2CBAA8),
  TROPHY("Trophy", 0xCAFFFD),
  KEY("Key", 0xAAAA),
  FISH("Fish", 0xAAAA),
  CURRENCY("Currency", 0xEB7114),
  EVENT_CURRENCY("Event Currency", 0xEB7114),
  UNIQUE("Unique", 0xC8A2C8),
  UNCOMMON("Uncommon", 0x70BC6D),
  PATRON_MADE("Patron Made", 0x82DB17),
  TIER("Tier", 0xFFCCCCCC),
  LEGACY("Legacy", 0xFFCCCCCC),
  TIER_1("Tier 1", 0x443A3B),
  TIER_2("Tier 2", 0x443A3B),
  TIER_3("Tier 3", 0x443A3B),
  TIER_4("Tier 4", 0x443A3B),
  TIER_5("Tier 5", 0x443A3B),
  TIER_I("Tier I", 0x443A3B),
  TIER_II("Tier II", 0x443A3B),
  TIER_III("Tier III", 0x443A3B),
  TIER_IV("Tier IV", 0x443A3B),
  TIER_V("Tier V", 0x443A3B),
  CHARM("Charm", 0xFFFFFF55),
  COMMON("Common", 0xFFCCCCCC),
  ;

  private final String label;
  private final int argbColor;

  /**
   * Keys are the lowercased labels; toUnmodifiableMap throws while the class loads if two labels
   * collide after lowercasing, so any new label must stay distinct ignoring case.
   */
  private static final Map<String, RarityColor> BY_LABEL =
      Arrays.stream(values())
          .collect(Collectors.toUnmodifiableMap(r -> r.label().toLowerCase(), Function.identity()));

  RarityColor(final String label, final int argbColor) {
    this.label = label;
    this.argbColor = argbColor;
  }

  public String label() {
    return this.label;
  }

  public int argbColor() {
    return this.argbColor;
  }

  public static Optional<RarityColor> fromLabel(final String label) {
    if (label == null) {
      return Optional.empty();
    }

    // Trims the text and collapses whitespace runs before the lookup, so "  tier   IV " becomes
    // "tier iv" and matches TIER_IV; a null or unknown label gives an empty result.
    final String normalized = label.trim().replaceAll("\\s+", " ");
    return Optional.ofNullable(BY_LABEL.get(normalized.toLowerCase()));
  }
}
