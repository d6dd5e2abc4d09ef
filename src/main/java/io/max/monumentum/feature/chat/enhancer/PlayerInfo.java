/*
 * Extracts level, class and server from a component's hover text and builds optional chat prefixes
 * from them. extractFrom needs a hover of the field_24342 action with text present. It flattens
 * that text and matches it with two regexes. buildServerComponent and buildAnnotation read Config
 * flags at call time and return empty when there is nothing to show.
 */
package io.max.monumentum.feature.chat.enhancer;

import io.max.monumentum.config.Config;
import io.max.monumentum.util.helper.CustomFontHelper;
import io.max.monumentum.util.provider.monumenta.shard.ShardType;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_5250;

record PlayerInfo(int level, String playerClass, String server) {
    /**
     * The pattern uses find, so the match may sit anywhere in the text. "." stops at a line break,
     * so the class runs to the end of its line, e.g. "Level 12 Mage" gives 12 and "Mage".
     */
    private static final Pattern LEVEL_CLASS = Pattern.compile("Level (\\d+) (.+)");
    /**
     * Accepts word characters and hyphens, e.g. "Server: valley-3" gives "valley-3".
     */
    private static final Pattern SERVER = Pattern.compile("Server: ([\\w\\-]+)");

    static Optional<PlayerInfo> extractFrom(class_2561 component) {
        class_2568 hover = component.method_10866().method_10969();
        if (hover == null || hover.method_10892() != class_2568.class_5247.field_24342) return Optional.empty();

        class_2561 hoverText = hover.method_10891(class_2568.class_5247.field_24342);
        if (hoverText == null) return Optional.empty();

        String flat = hoverText.getString();
        Matcher levelMatcher = LEVEL_CLASS.matcher(flat);
        // Without a level line there is no info at all, even when a server line is present.
        if (!levelMatcher.find()) return Optional.empty();

        // The group holds digits only, but a run too long for an int makes parseInt throw
        // NumberFormatException.
        int level = Integer.parseInt(levelMatcher.group(1));
        String playerClass = levelMatcher.group(2).trim();
        Matcher serverMatcher = SERVER.matcher(flat);
        // A null server makes buildServerComponent return empty.
        String server = serverMatcher.find() ? serverMatcher.group(1) : null;

        return Optional.of(new PlayerInfo(level, playerClass, server));
    }

    public Optional<class_2561> buildServerComponent() {
        if (!Config.isChatEnhancerServerShouldBeReplaced || server == null) return Optional.empty();
        class_5250 out = class_2561.method_43473();
        out.method_10852(buildServerEmoji());
        out.method_10852(class_2561.method_43470(" "));
        return Optional.of(out);
    }

    public Optional<class_2561> buildAnnotation() {
        // If neither class nor level is enabled, no annotation is produced at all.
        if (!Config.isChatEnhancerClassEnabled && !Config.isChatEnhancerLevelEnabled) return Optional.empty(); // we have nothing to do here

        class_5250 out = class_2561.method_43473();
        out.method_10852(class_2561.method_43470("(").method_27692(class_124.field_1080));

        if (Config.isChatEnhancerClassEnabled) {
            out.method_10852(class_2561.method_43470(abbreviateClass(playerClass)).method_27692(class_124.field_1080));
        }
        if (Config.isChatEnhancerLevelEnabled) {
            // With class "Mage" and level 12 the result is "(M·12) "; with level only it is "(12)
            // "; with class only it is "(M) ".
            String separator = Config.isChatEnhancerClassEnabled ? "·" : "";
            out.method_10852(class_2561.method_43470(separator + level).method_27692(class_124.field_1080));
        }

        out.method_10852(class_2561.method_43470(") ").method_27692(class_124.field_1080));
        return Optional.of(out);
    }

    private class_2561 buildServerEmoji() {
        // The split happens at the last hyphen, so "ring-a-2" gives shard "ring-a" and number "2".
        // Because dashIdx must be greater than 0, "isles" or "-x" stay whole with no number.
        int dashIdx = server.lastIndexOf('-');
        String shard = dashIdx > 0 ? server.substring(0, dashIdx) : server;
        String number = dashIdx > 0 ? server.substring(dashIdx + 1) : null;

        String emojiStr = ShardType.getEmoji(shard);
        // An emoji is used only when getEmoji returns a single character other than 'n'. Otherwise
        // the shard's first letter is shown.
        boolean hasEmoji = emojiStr.length() == 1 && emojiStr.charAt(0) != 'n';

        class_5250 out = class_2561.method_43473();
        if (hasEmoji) out.method_10852(CustomFontHelper.emoji(emojiStr.charAt(0)));
        else out.method_10852(class_2561.method_43470(abbrev(shard)).method_27692(class_124.field_1080));

        if (number != null) out.method_10852(class_2561.method_43470(" (" + number + ")").method_27692(class_124.field_1063));
        return out;
    }

    private static String abbreviateClass(String input) {
        int parenStart = input.indexOf('(');
        int parenEnd = input.indexOf(')');
        // "Alchemist (Harbinger)" becomes "A/H". The "(" must not be at index 0 and the ")" must
        // follow it; otherwise the whole trimmed input is abbreviated.
        if (parenStart > 0 && parenEnd > parenStart) {
            String main = input.substring(0, parenStart).trim();
            String sub = input.substring(parenStart + 1, parenEnd).trim();
            return abbrev(main) + "/" + abbrev(sub);
        }
        return abbrev(input.trim());
    }

    private static String abbrev(String name) {
        // Keeps only the first character. Empty or one-character names are returned unchanged.
        return name.length() <= 1 ? name : name.substring(0, 1);
    }
}
