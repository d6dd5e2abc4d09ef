/*
 * Tracks the player's current class name in the shared static currentPlayerClass, fed from one of
 * two sources chosen at construction by whether the other mod is loaded. With that mod, initialize
 * resolves its public ability handler by reflection and polls its abilityData list every 40 client
 * ticks; without it, a receiver on monumenta:client_channel_v1 copies each payload and parses the
 * JSON later on the client thread. Both paths end in setPlayerClass, which does nothing while in
 * the Zenith shard, where getCurrentPlayerClass reads the stored Zenith class instead. A
 * disconnect clears the class, and ZenithClassProvider is started in every case.
 */
package io.max.monumentum.util.provider.monumenta.classinfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.max.monumentum.Monumentum;
import io.max.monumentum.util.provider.monumenta.shard.ShardProvider;
import io.max.monumentum.util.provider.monumenta.shard.ShardType;
import io.max.monumentum.util.storage.StorageKeys;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ClassInfoProvider {

    /**
     * Built when the class loads, so the loader check in the constructor runs at that point.
     */
    public static final ClassInfoProvider INSTANCE = new ClassInfoProvider();

    private static final String NJOL_MOD_ID = "unofficial-monumenta-mod";
    /**
     * Loaded by name, so if it no longer matches the other mod's client class, reflection setup
     * fails and no class info is collected.
     */
    private static final String NJOL_CLIENT_CLASS =
            "ch.njol.unofficialmonumentamod.UnofficialMonumentaModClient";

    /**
     * Only one global receiver can hold this identifier; if it is already taken, registration
     * reports false and the channel path stays silent.
     */
    private static final class_2960 MONUMENTA_CHANNEL =
            new class_2960("monumenta", "client_channel_v1");

    /**
     * Volatile because it is written on the client thread but can be read from any thread; the
     * getter turns a null here into the string "null".
     */
    public static volatile @Nullable String currentPlayerClass = null;

    /**
     * At the usual 20 ticks per second this is a poll every 2 seconds.
     */
    private static final int NJOL_POLL_INTERVAL_TICKS = 40;

    private final boolean njolPresent;

    /**
     * Read once from the static field; it is also the lock held while the list is read.
     */
    private @Nullable Object njolAbilityHandler;

    private @Nullable Field njolAbilityDataField;

    /**
     * Resolved from the first list element's class on the first non-empty poll and then reused.
     */
    private @Nullable Field njolClassNameField;

    /**
     * Counts only ticks with a player present, so polling pauses while not in a world.
     */
    private int tickCounter = 0;

    private final ZenithClassProvider zenithDetector = new ZenithClassProvider();

    public ClassInfoProvider() {
        this.njolPresent = FabricLoader.getInstance().isModLoaded(NJOL_MOD_ID);
    }

    /**
     * Call once: each call registers its listeners again, and the source path registered depends
     * on njolPresent.
     */
    public void initialize() {
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> setPlayerClass(null));

        if (njolPresent) {
            if (initNjolReflection()) {
                registerNjolPollTick();
                Monumentum.forceLog("Njol mod found; using pesky reflections.");
            } else {
                Monumentum.forceLog("Njol mod found but reflections failed so class info unavailable (Report this, please)");
            }
        } else {
            registerOwnChannelHandler();
            Monumentum.forceLog("Njol mod was indeed NOT found, registering own channel handler instead.");
        }

        zenithDetector.initialize();
    }

    /**
     * Every source goes through here; inside Zenith the write is skipped, because the getter reads
     * ZENITH_CLASS there instead.
     */
    public static void setPlayerClass(@Nullable String playerClass) {
        if (!ShardProvider.isInShard(ShardType.ZENITH)) {
            currentPlayerClass = playerClass;
            Monumentum.debugLog("Set class to \"" + playerClass + "\"");
        }
    }

    /**
     * Returns the literal string "null" rather than a null reference, e.g. outside Zenith with no
     * class set yet.
     */
    public static String getCurrentPlayerClass() {
        if (ShardProvider.isInShard(ShardType.ZENITH)) {
            return StorageKeys.ZENITH_CLASS.get() != null ? StorageKeys.ZENITH_CLASS.get() : "null";
        } else {
            return currentPlayerClass != null ? currentPlayerClass : "null";
        }
    }

    public boolean isNjolPresent() {
        return njolPresent;
    }

    /**
     * Resolve the Njol mod's {@code abilityHandler} field and its {@code abilityData} inner field
     * via reflection. Both are {@code public} so {@code setAccessible} is not needed.
     *
     * @return {@code true} if all reflection lookups succeeded
     */
    private boolean initNjolReflection() {
        // Any failure leaves the method returning false, so initialize logs it and registers no
        // poll.
        try {
            Class<?> njolClientClass = Class.forName(NJOL_CLIENT_CLASS);
            Field handlerField = njolClientClass.getField("abilityHandler");
            // The field is static, so it is read with a null receiver.
            njolAbilityHandler = handlerField.get(null);
            if (njolAbilityHandler == null) {
                Monumentum.error("Njol abilityHandler field is null",
                        "The mod wasn't fully initialized I guess");
                return false;
            }
            // abilityData is public in the Njol AbilityHandler class
            njolAbilityDataField = njolAbilityHandler.getClass().getField("abilityData");
            return true;
        } catch (NoSuchFieldException e) {
            Monumentum.error("Njol field not found (API may have changed, report as a bug)", e.getMessage());
        } catch (ClassNotFoundException e) {
            Monumentum.error("Njol client class not found (API may have changed, report as a bug)", e.getMessage());
        } catch (IllegalAccessException e) {
            Monumentum.error("Njol field is not accessible (API may have changed, report as a bug)", e.getMessage());
        } catch (Exception e) {
            Monumentum.error("Unexpected error during Njol reflection init (API may have changed, report as a bug)", e.getMessage());
        }
        return false;
    }

    private void registerNjolPollTick() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            // Pre-increment means the first refresh runs on the 40th counted tick, then every 40
            // after the reset.
            if (++tickCounter >= NJOL_POLL_INTERVAL_TICKS) {
                tickCounter = 0;
                refreshFromNjol();
            }
        });
    }

    private void refreshFromNjol() {
        if (njolAbilityHandler == null || njolAbilityDataField == null) return;
        try {
            // The list is read entirely inside the handler's monitor, so any code that also locks
            // on the handler cannot run during the read.
            synchronized (njolAbilityHandler) {
                @SuppressWarnings("unchecked")
                List<Object> abilityData =
                        (List<Object>) njolAbilityDataField.get(njolAbilityHandler);
                updateClassFromList(abilityData);
            }
        } catch (IllegalAccessException e) {
            Monumentum.error("Cannot access Njol abilityData", e.getMessage());
        } catch (Exception e) {
            // Also catches a ClassCastException from the list cast and a missing className field
            // thrown from updateClassFromList; errors are logged on every failing poll.
            Monumentum.error("Unexpected error reading Njol data", e.getMessage());
        }
    }

    /**
     * Extract the class name from the first entry and pass it to {@link #setPlayerClass(String)},
     * or {@code null} if the list or the name is empty.
     */
    private void updateClassFromList(List<Object> abilityData) throws ReflectiveOperationException {
        // An empty list clears the class.
        if (abilityData.isEmpty()) {
            setPlayerClass(null);
            return;
        }

        if (njolClassNameField == null) {
            njolClassNameField = abilityData.get(0).getClass().getField("className");
        }

        String className = (String) njolClassNameField.get(abilityData.get(0));
        // An empty string is turned into null, so the getter reports "null" for it too.
        String playerClass = (className != null && !className.isEmpty()) ? className : null;
        setPlayerClass(playerClass);
    }

    // ------------------------------------------------------------------
    // We are the channel handler (Njol mod not present)
    // ------------------------------------------------------------------

    private void registerOwnChannelHandler() {
        boolean registered = ClientPlayNetworking.registerGlobalReceiver(
                MONUMENTA_CHANNEL,
                (client, handler, buf, responseSender) -> {
                    try {
                        // Takes every readable byte of the payload and decodes it as UTF-8.
                        byte[] bytes = new byte[buf.readableBytes()];
                        buf.method_52979(bytes); // method_52979 = readBytes(byte[])
                        String json = new String(bytes, StandardCharsets.UTF_8);

                        // Decode off the network thread; mutation happens on the client thread
                        client.execute(() -> handleChannelPacket(json));
                    } catch (Exception e) {
                        // A failed read drops the packet and leaves the current class as it was.
                        Monumentum.error("Failed to read channel buffer", e.getMessage());
                    }
                }
        );

        if (!registered) {
            Monumentum.error(
                    "Could not register channel handler," +
                            " channel is already taken;",
                    MONUMENTA_CHANNEL.toString()
            );
        }
    }

    /**
     * Parse the raw JSON from the Monumenta channel packet.
     *
     * <p>Only these fields are read, others are ignored:
     * <pre>
     * { "_type": "ClassUpdatePacket",
     *   "abilities": [{ "className": "…" }] }
     * </pre>
     */
    private void handleChannelPacket(String json) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();

            // Packets without _type or of another type are ignored and do not clear the class.
            if (!root.has("_type")) {
                return;
            }

            if (!"ClassUpdatePacket".equals(root.get("_type").getAsString())) {
                return;
            }

            // If abilities is not an array, getAsJsonArray throws and the catch below logs it with
            // the class left unchanged.
            JsonArray abilities = root.has("abilities") ? root.getAsJsonArray("abilities") : null;

            // A missing or empty abilities array clears the class.
            if (abilities == null || abilities.isEmpty()) {
                setPlayerClass(null);
                return;
            }

            // Extract className from the first entry that has it
            String playerClass = null;
            // Example: for [{"x":1},{"className":""},{"className":"Mage"}] the first entry lacks
            // the key, the second is empty, and the third gives "Mage"; if none match, the class
            // is cleared.
            for (JsonElement elem : abilities) {
                if (!elem.isJsonObject()) continue;
                JsonObject ability = elem.getAsJsonObject();
                // A className that is an object or array makes getAsString throw, ending in the
                // catch below.
                if (ability.has("className") && !ability.get("className").isJsonNull()) {
                    String className = ability.get("className").getAsString();
                    if (!className.isEmpty()) {
                        playerClass = className;
                        break;
                    }
                }
            }

            setPlayerClass(playerClass);

        } catch (Exception e) {
            // Invalid JSON or a non-object root ends here too, with the class left unchanged.
            Monumentum.error("Failed to parse channel packet", e.getMessage());
        }
    }
}
