package io.max.monumentum.service.monumenta.classinfo;

import io.max.monumentum.Monumentum;
import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Orchestrates how class and ability data are acquired from Monumenta.
 *
 * <p>Two mutually exclusive acquisition layers are supported:
 * <ol>
 *   <li><b>Njol present (preferred)</b> — Njol already tracks class and ability data via its
 *       own {@code AbilityHandler}. Monumentum registers an {@code END_CLIENT_TICK}
 *       listener and reads Njol's state directly through reflection, eliminating the need for any
 *       custom networking. Field handles for every {@code AbilityInfo} field are resolved once
 *       on the first tick with ability data and reused on every subsequent tick.</li>
 *   <li><b>Njol absent or unreachable (fallback)</b> — Monumentum registers its own packet handler
 *       for the {@code monumenta:client_channel_v1} channel and decrements cooldown timers locally
 *       on every tick, reconstructing state from three server packet types.</li>
 * </ol>
 */
public final class MonumentaClassProviderService {

    /** Singleton instance. */
    public static final MonumentaClassProviderService INSTANCE = new MonumentaClassProviderService();

    /** The Fabric mod ID for UnofficialMonumentaMod. */
    private static final String NJOL_MOD_ID = "unofficial-monumenta-mod";
    /** Fully qualified class name of UnofficialMonumentaMod's main client entrypoint. */
    private static final String NJOL_CLIENT_CLASS = "ch.njol.unofficialmonumentamod.UnofficialMonumentaModClient";

    /** The currently active player class; updated from Njol's data and reset on disconnect. */
    public static volatile MonumentaClass currentPlayerClass = MonumentaClass.UNKNOWN;

    /** {@code true} if UnofficialMonumentaMod is present in the Fabric mod list. */
    private final boolean njolPresent;

    /**
     * The {@code AbilityHandler} instance from Njol's client entrypoint; {@code null} until
     * resolved by {@link #initNjolReflection()}.
     */
    @Nullable private Object njolAbilityHandler;
    /** Reflection handle for {@code AbilityHandler.abilityData} (a {@code List<Object>}). */
    @Nullable private Field njolAbilityDataField;

    /**
     * Resolved lazily on the first tick that has ability data, together with the AbilityInfo field
     * handles below.
     */
    @Nullable private Field njolClassNameField;
    /**
     * Reflection handles for each {@code AbilityInfo} field, resolved once on the first sync tick;
     * stored as fields so the fast path can access them without rebuilding arrays each tick.
     */
    @Nullable private Field njolNameField;
    @Nullable private Field njolRemainingCooldownField;
    @Nullable private Field njolInitialCooldownField;
    @Nullable private Field njolChargesField;
    @Nullable private Field njolMaxChargesField;
    @Nullable private Field njolModeField;
    /** Reflection handle for {@code AbilityHandler.silenceDuration}. */
    @Nullable private Field njolSilenceDurationField;

    private final MonumentaZenithTreeProvider zenithProvider = new MonumentaZenithTreeProvider();

    public MonumentaClassProviderService() {
        // Evaluated once, when INSTANCE is created.
        this.njolPresent = FabricLoader.getInstance().isModLoaded(NJOL_MOD_ID);
    }

    /**
     * Detects the environment and wires up the appropriate data source layer.
     *
     * <p>Does nothing when the class provider is disabled in the config. Otherwise registers a
     * disconnect listener that resets the class and, if Njol is present and its reflection
     * handles resolve, registers the tick-based Njol sync. {@link AbilityService} is then told
     * whether the Njol layer is active, and the Zenith tree provider is started.
     */
    public void initialize() {
        // Returning here means AbilityService.initialize and the Zenith provider are never
        // started, so neither the Njol sync nor the packet fallback runs.
        if (!MonumentumConfig.isUMMClassProviderServiceEnabled) {
            Monumentum.error("Class provider compat is disabled. " +
                "If its not intentional - enable it and restart your game. If this message still persists please report as a bug.");
            return;
        }

        // This sets the field directly: setPlayerClass would skip the reset whenever ShardService
        // still reports Zenith.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> currentPlayerClass = MonumentaClass.UNKNOWN);

        boolean njolActive = false;
        if (njolPresent) {
            if (initNjolReflection()) {
                registerNjolTickSync();
                njolActive = true;
                Monumentum.log("UMM mod found; reflection.");
            } else {
                Monumentum.log("UMM mod found but reflection failed.");
            }
        } else {
            Monumentum.log("UMM not found; class provider service is disabled.");
        }
        // Every case other than a successful Njol setup, including an absent Njol, leaves
        // AbilityService on the packet fallback.
        AbilityService.INSTANCE.initialize(njolActive);
        zenithProvider.initialize();
    }

    /**
     * Stores the player's class, skipping the update if the server is in the Zenith shard.
     *
     * <p>Zenith uses a separate class-tree system managed by
     * {@link MonumentaZenithTreeProvider}, so class tracking via Njol is not meaningful
     * there.
     *
     * @param playerClass the class to store; may be {@code null} for unknown
     */
    public static void setPlayerClass(@Nullable MonumentaClass playerClass) {
        // While in Zenith, nothing is stored, so the class tracked outside Zenith is kept as it
        // was.
        if (!ShardService.isIn(ShardType.ZENITH)) {
            currentPlayerClass = playerClass;
            Monumentum.debugLog("Set class to \"" + (playerClass != null ? playerClass.getDisplayName() : "null") + "\"");
        }
    }

    /**
     * Returns the player's current class, routing to Zenith's class-tree provider when appropriate.
     *
     * @return the active {@link MonumentaClass}, or {@code null} if not yet determined
     */
    @Nullable
    public static MonumentaClass getCurrentClass() {
        // In Zenith the answer comes from the chat-tracked tree and is null until a tree is
        // selected in this session.
        if (ShardService.isIn(ShardType.ZENITH))
            return INSTANCE.zenithProvider.getChosenZenithClass();
        return currentPlayerClass;
    }

    /**
     * Returns the display name of the current class, or a placeholder string.
     *
     * <p>In Zenith, returns {@code "null"} when the tree has not yet been chosen. Outside Zenith,
     * returns {@code "N/A"} when no class has been detected.
     *
     * @return human-readable class name string
     */
    public static String getCurrentPlayerClass() {
        MonumentaClass current = getCurrentClass();
        if (ShardService.isIn(ShardType.ZENITH)) {
            // Zenith and non-Zenith use different placeholder strings when no class is known.
            return current != null ? current.getDisplayName() : "null";
        }
        return current != null ? current.getDisplayName() : "N/A";
    }

    /**
     * Checks whether the current class equals {@code monumentaClass}.
     *
     * @param monumentaClass the class to compare against
     * @return {@code true} if the active class matches
     */
    public static boolean is(MonumentaClass monumentaClass) {
        // Returns false whenever no class is known, including when monumentaClass is null.
        return getCurrentClass() != null && getCurrentClass().equals(monumentaClass);
    }

    /** Returns whether UnofficialMonumentaMod is loaded. */
    public boolean isNjolPresent() {
        return njolPresent;
    }

    /**
     * Resolves reflection handles for Njol's {@code AbilityHandler} and its {@code abilityData}
     * field at {@link #initialize()} time.
     *
     * <p>Reads the {@code abilityHandler} static field from
     * {@link #NJOL_CLIENT_CLASS} and retrieves the {@code abilityData} field from its runtime
     * class. Both lookups use {@link Class#getField} so only public-visible fields are accepted;
     * a mismatch will surface here rather than crashing mid-tick.
     *
     * @return {@code true} if all handles were resolved successfully; {@code false} on any error
     */
    private boolean initNjolReflection() {
        try {
            Class<?> njolClientClass = Class.forName(NJOL_CLIENT_CLASS);

            // getField accepts only public fields. The field is static, so it is read with a null
            // receiver.
            Field handlerField = njolClientClass.getField("abilityHandler");
            this.njolAbilityHandler = handlerField.get(null);
            // initialize runs only once, so a handler that is still null here keeps the Njol layer
            // off for the rest of the session.
            if (this.njolAbilityHandler == null) {
                Monumentum.error("Njol abilityHandler is null", "UMM not fully initialized?");
                return false;
            }

            // Looked up on the handler's runtime class, not on a declared type.
            this.njolAbilityDataField = njolAbilityHandler.getClass().getField("abilityData");
            return true;
        } catch (NoSuchFieldException e) {
            Monumentum.error("Njol field not found (report as Monumentum bug)", e.getMessage());
        } catch (ClassNotFoundException e) {
            Monumentum.error("Njol client class not found (report as Monumentum bug)", e.getMessage());
        } catch (IllegalAccessException e) {
            Monumentum.error("Njol field inaccessible (report as Monumentum bug)", e.getMessage());
        } catch (Exception e) {
            // This broad catch must come after the specific ones above, or those catches would
            // never be reached.
            Monumentum.error("Unexpected Njol reflection error (report as Monumentum bug)", e.getMessage());
        }
        return false;
    }

    /**
     * Registers an {@code END_CLIENT_TICK} listener that syncs state from Njol on every tick.
     *
     * <p>The listener no-ops while no player is present to avoid unnecessary reflection.
     */
    private void registerNjolTickSync() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No reflection is done while client.field_1724 is null.
            if (client.field_1724 == null) return;
            syncFromNjolTick();
        });
    }

    /**
     * Reads one snapshot of Njol's {@code abilityData} under a lock and dispatches sync work.
     *
     * <p>Holds the {@code AbilityHandler} monitor while reading the raw {@code List<Object>} and
     * calling {@link #syncAbilitiesFromNjol}.
     */
    private void syncFromNjolTick() {
        if (njolAbilityHandler == null || njolAbilityDataField == null) return;
        try {
            // The monitor only excludes code that synchronizes on this same handler object. The
            // list is read and copied while it is held.
            synchronized (njolAbilityHandler) {
                @SuppressWarnings("unchecked")
                List<Object> abilityData = (List<Object>) njolAbilityDataField.get(njolAbilityHandler);
                syncAbilitiesFromNjol(abilityData);
            }
        } catch (Exception e) {
            // A persistent failure is logged again on every tick.
            Monumentum.error("Njol tick sync failed", e.getMessage());
        }
    }

    /**
     * Reads ability data directly from Njol's internal {@code AbilityInfo} objects and pushes it
     * to {@link AbilityService}.
     *
     * <p>Field handles for each {@code AbilityInfo} property are resolved once on the first call
     * (using {@link Class#getField}) and stored in the corresponding {@code njol*Field} instance
     * fields; subsequent calls reuse them without any additional reflection overhead.
     *
     * <p><b>Fast path</b> — when the ability list's count and names have not changed, only the
     * three mutable values (cooldown, charges and mode) are read and the existing immutable
     * fields are preserved via {@link AbilityService#patchFromNjol}.
     * <b>Structure path</b> — when a name or count change is detected, a full rebuild is done via
     * {@link AbilityService#updateFromNjol}.
     *
     * @param abilityData the raw {@code List<Object>} from Njol's {@code AbilityHandler}; each
     *                    element is a Njol {@code AbilityInfo} instance
     * @throws ReflectiveOperationException if any field access fails
     */
    private void syncAbilitiesFromNjol(List<Object> abilityData) throws ReflectiveOperationException {
        // The reset happens only on the first empty tick after data was present, so an empty list
        // does not reset state on every tick.
        if (abilityData.isEmpty()) {
            if (!AbilityService.INSTANCE.getAbilities().isEmpty()) {
                setPlayerClass(MonumentaClass.UNKNOWN);
                AbilityService.INSTANCE.updateFromNjol(Collections.emptyList(), 0);
            }
            return;
        }

        // Field handles come from the first element's class and are reused for every element and
        // for later ticks. An element of an unrelated class makes Field.get throw, which the
        // caller catches.
        Object first = abilityData.get(0);
        Class<?> infoClass = first.getClass();

        // Each handle is checked on its own. If a lookup throws, the handles already found are
        // kept and the rest are retried on the next tick.
        if (njolClassNameField == null) njolClassNameField     = infoClass.getField("className");
        if (njolNameField == null) njolNameField               = infoClass.getField("name");
        if (njolRemainingCooldownField == null) njolRemainingCooldownField   = infoClass.getField("remainingCooldown");
        if (njolInitialCooldownField == null) njolInitialCooldownField     = infoClass.getField("initialCooldown");
        if (njolChargesField == null) njolChargesField               = infoClass.getField("charges");
        if (njolMaxChargesField == null) njolMaxChargesField            = infoClass.getField("maxCharges");
        if (njolModeField == null) njolModeField                     = infoClass.getField("mode");

        // The class is taken from the first ability only.
        String className = (String) njolClassNameField.get(first);
        MonumentaClass resolved = MonumentaClass.fromString(className);
        // While in Zenith, setPlayerClass stores nothing, so this comparison keeps failing and the
        // call repeats every tick.
        if (resolved != currentPlayerClass) setPlayerClass(resolved);

        if (njolSilenceDurationField == null) {
            // The assert only runs with assertions enabled; the earlier null check in
            // syncFromNjolTick already covers this case.
            assert njolAbilityHandler != null;
            njolSilenceDurationField = njolAbilityHandler.getClass().getField("silenceDuration");
        }
        // Unboxing throws if the field holds null.
        int silence = (int) njolSilenceDurationField.get(njolAbilityHandler);

        List<AbilityInfo> current = AbilityService.INSTANCE.getAbilities();
        // Names are compared by position, so a reordering such as [A, B] becoming [B, A] counts as
        // a structure change and triggers a full rebuild.
        boolean structureChanged = current.size() != abilityData.size();
        if (!structureChanged) {
            for (int i = 0; i < current.size(); i++) {
                if (!current.get(i).name().equals(njolNameField.get(abilityData.get(i)))) {
                    structureChanged = true;
                    break;
                }
            }
        }

        if (structureChanged) {
            // name or size changed
            var abilities = getAbilityInfos(abilityData);
            // The wrapped list is freshly built here and nothing else holds a reference to it.
            AbilityService.INSTANCE.updateFromNjol(Collections.unmodifiableList(abilities), silence);
        } else {
            // patchFromNjol pairs entries by index, which is valid only because the size and name
            // order were just verified.
            AbilityService.INSTANCE.patchFromNjol(abilityData,
                njolRemainingCooldownField, njolChargesField, njolModeField, silence);
        }
    }

    /**
     * Requires that syncAbilitiesFromNjol has already resolved all seven field handles.
     */
    private @NotNull List<AbilityInfo> getAbilityInfos(List<Object> abilityData) throws IllegalAccessException {
        List<AbilityInfo> snapshot = new ArrayList<>(abilityData.size());
        for (Object raw : abilityData) {
            // These asserts only run with assertions enabled and are checked again for every
            // element.
            assert njolNameField != null;
            assert njolClassNameField != null;
            assert njolRemainingCooldownField != null;
            assert njolInitialCooldownField != null;
            assert njolChargesField != null;
            assert njolMaxChargesField != null;
            assert njolModeField != null;
            snapshot.add(new AbilityInfo(
                (String) njolNameField.get(raw),
                (String) njolClassNameField.get(raw),
                (int)    njolRemainingCooldownField.get(raw),
                (int)    njolInitialCooldownField.get(raw),
                (int)    njolChargesField.get(raw),
                (int)    njolMaxChargesField.get(raw),
                (String) njolModeField.get(raw)));
        }
        return snapshot;
    }
}
