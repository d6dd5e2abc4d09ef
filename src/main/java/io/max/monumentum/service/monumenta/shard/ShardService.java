package io.max.monumentum.service.monumenta.shard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.max.monumentum.Monumentum;
import io.max.monumentum.config.MonumentumConfig;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Authoritative source of shard state. Parsed from the player list header
 * and read by every other service.
 */
public final class ShardService {

    private ShardService() {}

    public enum ShardCategory {
        STRIKE,
        OVERWORLD,
        DUNGEON,
        MINIGAME
    }

    /** Raw entry from the shard registry JSON */
    public record ShardRegistryData(
            String officialName,
            ShardCategory shardType,
            @Nullable Integer maxChests,
            @Nullable String emoji
    ) {}

    /**
     * reload() swaps this map whole from a background thread. Until the first load, every lookup
     * misses and parsed shards have null data.
     */
    private static volatile Map<String, ShardRegistryData> registry = Map.of();
    private static Shard                         current  = Shard.UNKNOWN;
    private static String                        lastRawHeader   = "";
    private static long                          lastChangeTime   = 0;

    // Countdown: how many more header updates we should attempt to parse.
    // Set on join, decremented after each attempt.
    private static int                           remainingParseAttempts = 0;

    /** The player's current shard, or {@link Shard#UNKNOWN}. */
    public static Shard current() { return current; }

    /** {@code true} if the player is currently on the given shard. */
    public static boolean isIn(ShardType type) { return current.is(type); }

    /**
     * {@code true} if the shard changed within the last 5 seconds.
     */
    public static boolean wasRecentlyChanged() {
        // Zero means no change has been recorded since the last reset.
        if (lastChangeTime == 0) return false;
        return System.currentTimeMillis() - lastChangeTime <= 5000;
    }

    /**
     * Call when joining a server. Resets state and arms the parse retry counter.
     */
    public static void prepareForServerJoin() {
        reset();
        // Up to 10 distinct headers may be tried before giving up.
        remainingParseAttempts = 10;
    }

    /**
     * Called with each new player list header.
     * Retries parsing up to {@code remainingParseAttempts} times after a server join.
     *
     * @param header the header component from the packet, may be null
     */
    public static void updateHeader(@Nullable class_2561 header) {
        // After a success, or once the attempts run out, headers are ignored until the next
        // prepareForServerJoin. A shard change without a rejoin is therefore not seen.
        if (remainingParseAttempts <= 0 || header == null) return;

        String raw = header.getString();
        // Repeated identical headers are skipped so they don't use up attempts.
        if (raw.equals(lastRawHeader)) return;
        lastRawHeader = raw;

        // Decremented before parsing, so the tenth failed parse leaves 0 and takes the give-up
        // branch below.
        remainingParseAttempts--;

        Shard parsed = parseHeader(raw);
        if (parsed != null) {
            // The change time is stamped only when the shard actually differs.
            if (!parsed.equals(current)) {
                current = parsed;
                lastChangeTime = System.currentTimeMillis();
            }
            remainingParseAttempts = 0; // success — disarm retry
        } else if (remainingParseAttempts == 0) {
            // exhausted all attempts without success
            current = Shard.UNKNOWN;
        }
    }

    /**
     * Reset parse state and set the current shard back to {@link Shard#UNKNOWN}.
     */
    public static void reset() {
        current                = Shard.UNKNOWN;
        lastRawHeader          = "";
        lastChangeTime         = 0L;
        remainingParseAttempts = 0;
    }

    /**
     * Find {@code shard:} (case-insensitive) in {@code raw}, then parse the
     * immediate {@code <...>} group that follows it.
     */
    private static @Nullable Shard parseHeader(String raw) {
        int index = indexOfIgnoreCase(raw);
        if (index == -1) return null;

        // index + 6 skips the six characters of "shard:".
        int openBracket = raw.indexOf('<', index + 6);
        if (openBracket == -1) return null;

        int closeBracket = raw.indexOf('>', openBracket + 1);
        if (closeBracket == -1) return null;

        // For "Shard: <Isles-2>", inside is "Isles-2".
        String inside = raw.substring(openBracket + 1, closeBracket).trim();
        if (inside.isEmpty()) return null;

        String name;
        String instance;

        // The last dash is used so dashes inside names survive. "old-rush-2" gives "old-rush" and
        // "2"; "old-rush" stays whole with instance "1", because "rush" is not digits.
        int dashIndex = inside.lastIndexOf('-');
        if (dashIndex != -1 && isDigitOnly(inside, dashIndex + 1)) {
            name     = inside.substring(0, dashIndex).toLowerCase();
            instance = inside.substring(dashIndex + 1);
        } else {
            name     = inside.toLowerCase();
            instance = "1";
        }

        // The registry is looked up by the lowercased name. An unlisted name still yields a Shard,
        // with null data.
        return new Shard(name, instance, registry.get(name));
    }

    private static boolean isDigitOnly(String s, int start) {
        // An empty suffix is rejected, so "isles-" keeps the trailing dash in the name.
        if (start >= s.length()) return false;
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    private static int indexOfIgnoreCase(String src) {
        final String needle = "shard:";
        // If src is shorter than the needle, max is negative, the loop never runs, and the result
        // is -1.
        int max = src.length() - needle.length();
        for (int i = 0; i <= max; i++) {
            if (src.regionMatches(true, i, needle, 0, needle.length())) return i;
        }
        return -1;
    }

    /**
     * Fetch the shard registry from the configured API URL asynchronously.
     */
    public static void reload() {
        // Returns at once; the fetch runs on the common pool, and the old registry stays in use
        // until it finishes.
        CompletableFuture.runAsync(() -> {
            try {
                var client = HttpClient.newBuilder()
                        .connectTimeout(Duration.ofSeconds(5))
                        .build();
                var request = HttpRequest.newBuilder()
                        .uri(URI.create(MonumentumConfig.shardApiUrl))
                        .GET()
                        .build();

                var response = client.send(request, HttpResponse.BodyHandlers.ofString());
                if (response.statusCode() == 200) {
                    var gson = new Gson();
                    var type = new TypeToken<HashMap<String, ShardRegistryData>>(){}.getType();
                    Map<String, ShardRegistryData> loaded = gson.fromJson(response.body(), type);
                    // Gson returns null for an empty body; the previous registry is then kept.
                    if (loaded != null) {
                        // Immutable snapshot. A JSON null value makes copyOf throw; the catch
                        // below logs it and the old registry stays.
                        registry = Map.copyOf(loaded);
                        Monumentum.log("Successfully loaded " + registry.size() + " shards from API.");
                    }
                } else {
                    Monumentum.error("Failed to load shards from API. Status: " + response.statusCode());
                }
            } catch (Exception e) {
                // Every failure, including a bad URL or malformed JSON, keeps the previous
                // registry.
                Monumentum.error("Exception while fetching shards from API: " + e.getMessage());
            }
        });
    }

    // -------------------------------------------------------------------------
    // Registry accessor for external usage
    // -------------------------------------------------------------------------

    public static String getDisplayName(String shardName) {
        ShardRegistryData data = registry.get(shardName);
        // Unknown names give "", not null.
        return data != null ? data.officialName() : "";
    }

    public static char getEmoji(String shardName) {
        ShardRegistryData data = registry.get(shardName);
        // Uses the same U+E000 fallback as Shard.emojiChar().
        return (data != null && data.emoji() != null && !data.emoji().isEmpty()) ? data.emoji().charAt(0) : '\uE000';
    }
}
