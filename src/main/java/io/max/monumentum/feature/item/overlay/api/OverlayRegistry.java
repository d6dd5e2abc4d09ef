/*
 * Holds the one registry of overlays, split by their dynamic flag, and returns the results to draw
 * for a stack. Static overlays are evaluated once per stack instance and cached. Dynamic overlays
 * run on every call with a fresh context, and their results follow the static ones. Registration
 * order sets result order within each group.
 */
package io.max.monumentum.feature.item.overlay.api;

import com.google.common.base.Suppliers;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import io.max.monumentum.util.helper.LoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_310;

public final class OverlayRegistry {

    private static final OverlayRegistry INSTANCE = new OverlayRegistry();

    private final List<ItemOverlay> staticOverlays = new ArrayList<>();
    private final List<ItemOverlay> dynamicOverlays = new ArrayList<>();

    /**
     * Keyed by stack identity, since weakKeys makes Guava compare keys with ==. An entry goes once
     * its stack is collected or the cache passes 4096 entries.
     */
    private final LoadingCache<class_1799, List<OverlayResult>> staticCache;

    private OverlayRegistry() {
        this.staticCache = CacheBuilder.newBuilder()
                .weakKeys()
                .maximumSize(4096L)
                .build(CacheLoader.from(this::evaluateStaticUncached));
    }

    public static OverlayRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The dynamic flag is read once here, so it fixes the overlay's list for good.
     */
    public void register(ItemOverlay overlay) {
        if (overlay == null) {
            throw new IllegalArgumentException("overlay must not be null");
        }
        (overlay.isDynamic() ? this.dynamicOverlays : this.staticOverlays).add(overlay);
    }

    public List<OverlayResult> evaluate(class_1799 stack, class_310 client) {
        return evaluate(stack, client, OverlayContext.SlotLocation.UNKNOWN);
    }

    public List<OverlayResult> evaluate(class_1799 stack, class_310 client,
                                        OverlayContext.SlotLocation location) {
        // Empty stacks yield no results and never reach the cache.
        if (stack.method_7960()) return List.of();

        // Skipping the cache when no static overlays exist keeps it from filling with empty lists.
        List<OverlayResult> staticResults = staticOverlays.isEmpty()
            ? List.of() : staticCache.getUnchecked(stack);

        if (dynamicOverlays.isEmpty()) {
            return staticResults;
        }

        OverlayContext ctx = buildContext(stack, client, location);
        List<OverlayResult> dynamicResults = evaluateList(dynamicOverlays, ctx);

        // Returning one side unchanged avoids a copy, so callers may receive the cached list
        // itself.
        if (dynamicResults.isEmpty()) return staticResults;
        if (staticResults.isEmpty()) return dynamicResults;

        List<OverlayResult> result = new ArrayList<>(staticResults.size() + dynamicResults.size());
        result.addAll(staticResults);
        result.addAll(dynamicResults);
        return result;
    }

    /**
     * Cache loader with no caller context: it uses the global client and UNKNOWN, so a static
     * overlay sees UNKNOWN even when evaluated for a hotbar slot.
     */
    private List<OverlayResult> evaluateStaticUncached(class_1799 stack) {
        OverlayContext ctx = buildContext(stack, class_310.method_1551(),
                OverlayContext.SlotLocation.UNKNOWN);
        return evaluateList(staticOverlays, ctx);
    }

    /**
     * Items without tag data hand LoreHelper an empty compound instead of the stack's tag.
     */
    private static OverlayContext buildContext(class_1799 stack, class_310 client,
                                               OverlayContext.SlotLocation location) {
        // Lore lines are parsed lazily and at most once per context
        return new OverlayContext(stack, client, location,
                Suppliers.memoize(() -> LoreHelper.getLoreLines(
                        stack.method_7985()
                                ? stack.method_7969()
                                : new class_2487()
                )));
    }

    /**
     * Collects the results of overlays that apply and yield a value, in list order. An exception
     * from any overlay skips only that overlay. The list is created on the first hit, so with no
     * results List.of() is returned.
     */
    private static List<OverlayResult> evaluateList(List<ItemOverlay> overlays,
                                                     OverlayContext context) {
        List<OverlayResult> results = null;
        for (ItemOverlay overlay : overlays) {
            try {
                if (!overlay.appliesTo(context.stack())) continue;
                Optional<OverlayResult> result = overlay.evaluate(context);
                if (result.isEmpty()) continue;
                if (results == null) results = new ArrayList<>();
                results.add(result.get());
            } catch (Exception ignored) {
            }
        }
        return results != null ? results : List.of();
    }
}
