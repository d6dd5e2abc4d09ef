/*
 * Turns tab-list slot entries into grouped sections and restyles their text for a custom tab-list
 * display. parse reads the connection's entries whose profile names start with "|slot_", orders
 * them by that name, and splits them into sections at blank lines and recognised header lines. It
 * clears the shared TablistSection constants first, so entries from an earlier call are dropped.
 * The process methods rewrite single entries: shard tags become an emoji or a grey name plus an
 * instance number, same-shard filtering keeps only the player text, and shrine lines are cut down
 * to active shrines. The remaining helpers find and draw a player's skin face from an entry's
 * cleaned name.
 */
package io.max.monumentum.util.helper;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.tablist.MonumentumCustomTablistGuiFeature;
import io.max.monumentum.feature.tablist.ShrineType;
import io.max.monumentum.feature.tablist.TablistSection;
import io.max.monumentum.service.monumenta.shard.Shard;
import io.max.monumentum.service.monumenta.shard.ShardService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8828;

import org.jetbrains.annotations.Nullable;

public final class TablistSlotHelper {

	/**
	 * Matches "<name>" or "<name-N>" made of lowercase letters and digits; group 2 is null when
	 * there is no number, and callers then treat the instance as "1".
	 */
	private static final Pattern SHARD_PATTERN = Pattern.compile("<([a-z0-9]+)(?:-(\\d+))?>");
	/**
	 * The match is non-greedy, so replaceFirst on "[A] [B] x" removes only "[A] ".
	 */
	private static final Pattern GUILD_TAG_PATTERN = Pattern.compile("\\[.*?]\\s*");
	private static final Pattern FORMATTING_CODE = Pattern.compile("§.");
	/**
	 * Used with matches(), so the whole status is tested: "12m 30s" counts as active, "Inactive"
	 * does not.
	 */
	private static final Pattern HAS_MINUTES_REMAINING = Pattern.compile(".*\\d+m.*");

	public static class_2561 processPlayerEntry(class_2561 original) {
		return replaceShards(original);
	}

	public static class_2561 processSameShardEntry(class_2561 original) {
		// In all-players mode, shard tags are only restyled; otherwise an entry from another shard
		// becomes an empty component.
		return MonumentumCustomTablistGuiFeature.showAllPlayersInstead() ? replaceShards(original) : processPlayersOnSameShard(original);
	}

	public static class_2561 processShrineEntry(class_2561 original) {
		return replaceShrine(original);
	}

	public static List<TablistSection> parse(class_634 connection) {
		if (connection == null) return Collections.emptyList();

		// The sections are enum constants that keep their entries between calls, so they are
		// emptied before being refilled.
		for (final TablistSection s : TablistSection.values()) s.clear();

		final List<TablistSection> sections = new ArrayList<>();
		TablistSection currentSection = null;

		// Sorting compares the whole profile names as strings, so display order follows their
		// lexicographic order.
		final List<class_640> players = connection.method_2880().stream()
			.filter(p -> p.method_2966().getName().startsWith("|slot_") && p.method_2971() != null)
			.sorted(Comparator.comparing(p -> p.method_2966().getName()))
			.toList();

		for (final class_640 slotPlayer : players) {
			final class_2561 name = slotPlayer.method_2971();
			final String raw = name.getString().trim();

			// A blank slot closes the current section, which is kept only if it has entries; later
			// lines are dropped until the next header.
			if (raw.isEmpty()) {
				currentSection = addAndResetSection(sections, currentSection);
				continue;
			}

			// Only lines not starting with '<' can be section headers.
			if (!raw.startsWith("<")) {
				TablistSection headerSection = TablistSection.fromHeader(raw);
				if (headerSection != TablistSection.UNKNOWN) {
					// A header closes the previous section, and the returned null is replaced at
					// once by the header's own section.
					addAndResetSection(sections, currentSection);
					currentSection = headerSection;
					continue;
				}
			}

			// Lines before the first header, or after a blank slot, have no section and are
			// skipped.
			if (currentSection != null)
				currentSection.add(name, slotPlayer.method_52810().comp_1626());
		}

		// The last section is not followed by a blank or a header, so it is added here if it is
		// non-empty.
		if (currentSection != null && !currentSection.isEmpty()) sections.add(currentSection);
		return sections;
	}

	/**
	 * Copies only literal-text nodes with their styles into one flat component, in depth-first
	 * order; a non-literal node adds nothing, but its siblings are still visited.
	 */
	public static class_5250 beautifyEffect(class_2561 node) {
		class_5250 out = class_2561.method_43473();
		if (node.method_10851() instanceof class_8828.class_2585(String literal))
			out.method_10852(class_2561.method_43470(literal).method_10862(node.method_10866()));
		for (class_2561 sibling : node.method_10855()) out.method_10852(beautifyEffect(sibling));
		return out;
	}

	/**
	 * Always returns null, so callers can close and reset the section in one assignment.
	 */
	private static TablistSection addAndResetSection(List<TablistSection> sections, TablistSection current) {
		if (current != null && !current.isEmpty()) sections.add(current);
		return null;
	}

	private static class_5250 processPlayersOnSameShard(class_2561 node) {
		Matcher matcher = SHARD_PATTERN.matcher(node.getString());

		// The first tag that matches the current shard wins; for example, "Steve <valley-2>" on
		// shard valley, instance "2", keeps "Steve".
		while (matcher.find()) {
			if (isSameShard(matcher, ShardService.current()))
				return stripMatch(node, matcher.start(), matcher.end());
		}

		return class_2561.method_43473();
	}

	private static boolean isSameShard(Matcher matcher, Shard currentShard) {
		String shardName = matcher.group(1);
		// "<valley>" and "<valley-1>" both count as instance "1".
		String shardInstance = matcher.group(2) == null ? "1" : matcher.group(2);
		return shardName.equals(currentShard.name()) && Objects.equals(shardInstance, currentShard.instance());
	}

	/**
	 * start and end are positions in the node's flattened string; offset counts the literal
	 * characters already walked, in depth-first order.
	 */
	private static class_5250 stripMatch(class_2561 node, int start, int end) {
		class_5250 result = class_2561.method_43473();
		int offset = 0;
		Deque<class_2561> stack = new ArrayDeque<>();
		stack.push(node);

		while (!stack.isEmpty()) {
			class_2561 current = stack.pop();
			List<class_2561> siblings = current.method_10855();
			// Children are pushed in reverse so they pop in their original order.
			for (int i = siblings.size() - 1; i >= 0; i--) stack.push(siblings.get(i));

			if (!(current.method_10851() instanceof class_8828.class_2585(String ownText)) || ownText.isEmpty()) continue;
			class_2583 style = current.method_10866();
			int nodeStart = offset;
			// Example: "Steve " at offset 0, and start 6, end 16: all 6 characters are kept. The
			// next node, "<valley-2>" at offset 6, keeps none before and none after, since 16 - 6
			// = 10 is its length.
			int keepBeforeEnd = Math.min(ownText.length(), Math.max(0, start - nodeStart));
			if (keepBeforeEnd > 0) result.method_10852(class_2561.method_43470(ownText.substring(0, keepBeforeEnd)).method_10862(style));
			int keepAfterStart = Math.max(0, end - nodeStart);
			if (keepAfterStart < ownText.length()) {
				String remainder = ownText.substring(keepAfterStart);
				// Leading spaces are removed only when nothing has been kept yet, so "<valley>
				// Steve" becomes "Steve".
				if (result.getString().isEmpty()) remainder = remainder.stripLeading();
				result.method_10852(class_2561.method_43470(remainder).method_10862(style));
			}
			offset += ownText.length();
		}
		return result;
	}

	private static class_5250 replaceShards(class_2561 node) {
		class_5250 out = class_2561.method_43473();

		if (node.method_10851() instanceof class_8828.class_2585(String text)) {
			class_2583 style = node.method_10866();
			Matcher m = SHARD_PATTERN.matcher(text);

			int last = 0;
			while (m.find()) {
				if (m.start() > last)
					out.method_10852(class_2561.method_43470(text.substring(last, m.start())).method_10862(style));
				// For example, "<valley-2>" becomes an emoji, or "valley" in grey 0xAAAAAA,
				// followed by " (2)" in the node's style.
				if (MonumentumConfig.shouldShowShardEmojisInstead) out.method_10852(CustomFontHelper.emoji(ShardService.getEmoji(m.group(1))));
				else out.method_10852(class_2561.method_43470(m.group(1)).method_54663(0xAAAAAA));

				String number = m.group(2) == null ? "1" : m.group(2);
				out.method_10852(class_2561.method_43470(" (" + number + ")").method_10862(style).method_27692(class_124.field_1080));
				last = m.end();
			}

			if (last < text.length()) out.method_10852(class_2561.method_43470(text.substring(last)).method_10862(style));
		}

		for (class_2561 sibling : node.method_10855()) out.method_10852(replaceShards(sibling));
		return out;
	}

	/**
	 * Returns null when neither this node nor any sibling yields non-blank text, which lets the
	 * caller drop it.
	 */
	public static class_2561 replaceShrine(class_2561 node) {
		class_5250 out = class_2561.method_43473();
		boolean hasContent = false;

		if (node.method_10851() instanceof class_8828.class_2585(String text)) {
			class_2583 style = node.method_10866();
			// " is" takes precedence over ":". An index of 0 falls through to the else branch,
			// which keeps the text unchanged.
			int splitIndex = text.contains(" is") ? text.indexOf(" is") : text.contains(":") ? text.indexOf(":") : -1;

			if (splitIndex > 0) {
				String shrineName = text.substring(0, splitIndex).trim();
				// The separator itself (" is" or ":") is not part of the status.
				String status = text.substring(splitIndex + (text.startsWith(" is", splitIndex) ? 3 : 1)).trim();

				// Only a status with minutes is shown. "Speed is 12m left" becomes an emoji, "
				// Speed" and " ~12m left", while an inactive shrine yields nothing.
				boolean isActive = HAS_MINUTES_REMAINING.matcher(status).matches();

				if (isActive) {
					// Formatting codes are stripped before the lookup, and the first character of
					// its result is used as the emoji glyph.
					out.method_10852(CustomFontHelper.emojiWithStyle(ShrineType.get(FORMATTING_CODE.matcher(shrineName).replaceAll("")).charAt(0), style));
					out.method_10852(class_2561.method_43470(" " + shrineName).method_10862(style));
					out.method_10852(class_2561.method_43470(" ~" + FORMATTING_CODE.matcher(status).replaceAll("")).method_54663(0xAAAAAA));
					hasContent = true;
				}
			} else if (!text.isBlank()) {
				out.method_10852(class_2561.method_43470(text).method_10862(style));
				hasContent = true;
			}
		}

		for (class_2561 sibling : node.method_10855()) {
			class_2561 processed = replaceShrine(sibling);
			if (processed != null && !processed.getString().isBlank()) {
				out.method_10852(processed);
				hasContent = true;
			}
		}

		return hasContent ? out : null;
	}

	public static void drawPlayerFace(class_332 guiGraphics, class_2960 skin, int x, int y, int size) {
		// Draws the 8x8 region at (8,8) of a 64x64 texture, scaled to size, and then the 8x8
		// region at (40,8) over it.
		guiGraphics.method_25293(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
		guiGraphics.method_25293(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
	}

	@Nullable
	public static class_2960 getSkinForComponent(class_2561 entry) {
		final String raw = entry.getString().trim();
		if (raw.isEmpty()) return null;
		// "[Guild] Steve <valley-2>" is looked up as "Steve".
		return getSkinForName(cleanPlayerName(raw));
	}

	@Nullable
	public static class_2960 getSkinForName(String cleanName) {
		final class_634 conn = class_310.method_1551().method_1562();
		if (conn == null) return null;
		// Returns null when there is no connection or no entry with this exact name.
		final class_640 info = conn.method_2874(cleanName);
		return info == null ? null : info.method_52810().comp_1626();
	}

	private static String cleanPlayerName(String raw) {
		// Shard tags are removed before the first bracketed tag, so a tag at the end cannot hide
		// the guild prefix.
		final String stripped = SHARD_PATTERN.matcher(raw.trim()).replaceAll("").trim();
		return GUILD_TAG_PATTERN.matcher(stripped).replaceFirst("").trim();
	}
}
