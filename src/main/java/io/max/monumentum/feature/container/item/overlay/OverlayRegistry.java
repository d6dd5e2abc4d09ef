package io.max.monumentum.feature.container.item.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_310;

/**
 * Registry di tutti gli {@link ItemOverlay}.
 * <p>
 * Gli overlay possono essere abilitati/disabilitati permanentemente
 * o temporaneamente tramite {@link #disableFor(String, long)}, dopo
 * il quale ritornano automarticamente attivi.
 * </p>
 */
public final class OverlayRegistry {


    private static final OverlayRegistry INSTANCE = new OverlayRegistry();

    /**
     * Insertion order is kept, and it is the order evaluate returns results and the renderer draws
     * them.
     */
    private final LinkedHashMap<String, ItemOverlay> overlays = new LinkedHashMap<>();
    private final Map<String, Boolean> enabled = new HashMap<>();
    private final Map<String, Long> reEnableAt = new HashMap<>();

    private OverlayRegistry() {
        // singleton
    }

    public static OverlayRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registra un overlay con un id auto-generato (es. "__auto_0")
     */
    public void register(ItemOverlay overlay) {
        // The id is the count at call time, so the third overlay registered becomes "__auto_2".
        register("__auto_" + overlays.size(), overlay);
    }

    /**
     * Registra un overlay con un id
     */
    public void register(String id, ItemOverlay overlay) {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("id must not be blank");
        }
        if (overlay == null) {
            throw new IllegalArgumentException("overlay must not be null");
        }

        // Re-registering an existing id replaces the overlay, keeps its original position in the
        // order and marks it enabled again.
        overlays.put(id, overlay);
        enabled.put(id, true);
    }

    /**
     * Imposta lo stato abilitato/disabilitato di un overlay
     */
    public void setEnabled(String id, boolean enable) {
        // Unknown ids are ignored without error.
        if (!overlays.containsKey(id)) {
            return;
        }

        enabled.put(id, enable);
        // Dropping the timer lets an explicit enable or disable override a running disableFor.
        reEnableAt.remove(id);
    }

    /**
     * Disabilita un overlay
     */
    public void disable(String id) {
        setEnabled(id, false);
    }

    /**
     * abilita un overlay
     */
    public void enable(String id) {
        setEnabled(id, true);
    }

    /**
     * Disabilita temporaneamente un overlay
     */
    public void disableFor(String id, long durationMs) {
        if (!overlays.containsKey(id)) {
            return;
        }

        enabled.put(id, false);
        // A zero or negative duration re-enables on the next check. A duration near Long.MAX_VALUE
        // overflows to a negative time and also re-enables on the next check.
        reEnableAt.put(id, System.currentTimeMillis() + durationMs);
    }

    /**
     * Ottieni se l'overlay è abilitato
     */
    public boolean isEnabled(String id) {
        processPendingReEnable(id);
        return enabled.getOrDefault(id, false);
    }

    /**
     * Ottieni uno snapshot degli stati di tutti gli overlay
     */
    public Map<String, Boolean> getStates() {
        // Copia delle chiavi: processPendingReEnable rimuove da reEnableAt
        new ArrayList<>(reEnableAt.keySet()).forEach(this::processPendingReEnable);

        Map<String, Boolean> snapshot = new LinkedHashMap<>();
        overlays.keySet().forEach(id ->
                snapshot.put(id, enabled.getOrDefault(id, false))
        );
        return Collections.unmodifiableMap(snapshot);
    }

    /**
     * Evalua tutti gli overlay abilitati per un dato item
     */
    public List<OverlayResult> evaluate(class_1799 stack, class_310 minecraft) {
        return evaluate(stack, minecraft, OverlayContext.SlotLocation.UNKNOWN);
    }

    /**
     * Evalua tutti gli overlay abilitati per un dato stacm con il contesto di slot location
     */
    public List<OverlayResult> evaluate(class_1799 stack, class_310 minecraft, OverlayContext.SlotLocation location) {
        if (stack.method_7960() || overlays.isEmpty()) {
            return List.of();
        }

        OverlayContext context = OverlayContext.of(stack, minecraft, location);
        List<OverlayResult> results = new ArrayList<>();

        for (Map.Entry<String, ItemOverlay> entry : overlays.entrySet()) {
            String id = entry.getKey();
            ItemOverlay overlay = entry.getValue();

            // Timed disables expire lazily here, on the first evaluate after their deadline.
            processPendingReEnable(id);
            if (!enabled.getOrDefault(id, true)) {
                continue;
            }

            // An overlay that throws loses only its own result for this stack, and the remaining
            // overlays still run.
            try {
                if (!overlay.appliesTo(stack)) {
                    continue;
                }

                OverlayResult result = overlay.evaluate(context);
                // Empty results are dropped here, so the renderer never receives them.
                if (!result.isEmpty()) {
                    results.add(result);
                }

            } catch (Exception e) {
                // No crash della UI
            }
        }

        return results;
    }

    /**
     * Se un overlay temporaneamente disabilitato ha superato il suo timestamp di riattivazione, lo riabilita
     */
    private void processPendingReEnable(String id) {
        Long reEnableTime = reEnableAt.get(id);
        if (reEnableTime != null && System.currentTimeMillis() >= reEnableTime) {
            enabled.put(id, true);
            reEnableAt.remove(id);
        }
    }
}
