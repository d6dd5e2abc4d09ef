/*
 * Holds the one registered instance of every feature and derives per-capability views from it. ALL
 * is built first, and each derived list filters it by runtime type, so a feature shows up in every
 * list whose interface or base class it implements, in the same relative order as ALL. Adding a
 * feature to ALL is enough for it to reach ticking, mouse, container, rendering and HUD-editor
 * callers. BY_TYPE maps each exact runtime class to its instance for get(). initializeAll() runs
 * each feature's one-time setup once, in ALL order.
 */
package io.max.monumentum.feature;

import io.max.monumentum.feature.bosstimers.BossTimersGuiFeature;
import io.max.monumentum.feature.chat.showmydps.AbilitiesDamagePercentageShowMyDpsFeature;
import io.max.monumentum.feature.compass.CompassInWorldWaypointGuiFeature;
import io.max.monumentum.feature.container.enderchest.EnderChestSearchFeature;
import io.max.monumentum.feature.container.inventory.MonumentaInventoryButtonsFeature;
import io.max.monumentum.feature.contract.BloodContractSwitchReminderFeature;
import io.max.monumentum.feature.developer.DebugHudGuiFeature;
import io.max.monumentum.feature.developer.ItemTagsLoggerFeature;
import io.max.monumentum.feature.dungeon.cyan.CyanDungeonStateFeature;
import io.max.monumentum.feature.dungeon.depths.DepthsDungeonStateFeature;
import io.max.monumentum.feature.dungeon.forum.ForumDungeonStateFeature;
import io.max.monumentum.feature.dungeon.gallery.GalleryDungeonStateFeature;
import io.max.monumentum.feature.dungeon.gray.GrayDungeonStateFeature;
import io.max.monumentum.feature.dungeon.indigo.IndigoDungeonStateFeature;
import io.max.monumentum.feature.dungeon.lightgray.LightgrayDungeonStateFeature;
import io.max.monumentum.feature.dungeon.lime.LimeDungeonStateFeature;
import io.max.monumentum.feature.dungeon.magenta.MagentaDungeonStateFeature;
import io.max.monumentum.feature.dungeon.orange.OrangeDungeonStateFeature;
import io.max.monumentum.feature.dungeon.rush.RushDungeonStateFeature;
import io.max.monumentum.feature.dungeon.white.WhiteDungeonStateFeature;
import io.max.monumentum.feature.dungeon.zenith.ZenithDungeonStateFeature;
import io.max.monumentum.feature.effects.TablistEffectsRelayFeature;
import io.max.monumentum.feature.fix.CannotRemoveFromTeamFixFeature;
import io.max.monumentum.feature.fix.MultiLoadFixFeature;
import io.max.monumentum.feature.helper.clas.AbilitiesCircleGuiFeature;
import io.max.monumentum.feature.helper.clas.LifelineHeartIconOverlayFeature;
import io.max.monumentum.feature.helper.clas.alchemist.RocketJumpStatusIndicatorGuiFeature;
import io.max.monumentum.feature.helper.enchantment.excavator.ExcavatorHelperHighlightFeature;
import io.max.monumentum.feature.helper.enchantment.multiload.MultiloadHelperGuiFeature;
import io.max.monumentum.feature.helper.item.loom.WorldshapersLoomHelperHighlightFeature;
import io.max.monumentum.feature.item.overlay.ItemOverlayRenderableFeature;
import io.max.monumentum.feature.optimization.DecorativeEntityRenderSuppressWhileAdventureFeature;
import io.max.monumentum.feature.optimization.EntityInsideSpawnerRenderSuppressFeature;
import io.max.monumentum.feature.players.PlayerMiddleClickFeature;
import io.max.monumentum.feature.players.vitals.PlayersVitalsGuiFeature;
import io.max.monumentum.feature.routing.poi.stopwatch.PoiStopwatchGuiFeature;
import io.max.monumentum.feature.tablist.MonumentumCustomTablistGuiFeature;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Lists all {@link MonumentumFeature} instances.
 * <p>
 * Categorized lists expose features by capability
 */
public final class FeatureDirectory {

    /**
     * Guards initializeAll(); it stays true for the rest of the process once set.
     */
    private static boolean initialized = false;

    /**
     * Declaration order matters because every derived list and the initializeAll() loop walk this
     * list front to back. List.of yields an unmodifiable list and rejects null entries, so the
     * registry cannot change after class initialization.
     */
    public static final List<MonumentumFeature> ALL = List.of(
            // General features
            new PlayerMiddleClickFeature(),
            new ItemTagsLoggerFeature(),
            new EntityInsideSpawnerRenderSuppressFeature(),
            new PoiStopwatchGuiFeature(),
            new BloodContractSwitchReminderFeature(),
            new BossTimersGuiFeature(),
            new MultiloadHelperGuiFeature(),
            new MultiLoadFixFeature(),
            new PlayersVitalsGuiFeature(),
            new MonumentumCustomTablistGuiFeature(),
            new AbilitiesCircleGuiFeature(),
            // Helper
            new RocketJumpStatusIndicatorGuiFeature(),
            new LifelineHeartIconOverlayFeature(),
            // Fixes
            new CannotRemoveFromTeamFixFeature(),
            // Damage percentages meter
            new AbilitiesDamagePercentageShowMyDpsFeature(),
            // Optimizations
            new DecorativeEntityRenderSuppressWhileAdventureFeature(),
            // Helper Highlights
            new WorldshapersLoomHelperHighlightFeature(),
            new ExcavatorHelperHighlightFeature(),
            // Container features
            new MonumentaInventoryButtonsFeature(),
            new TablistEffectsRelayFeature(),
            new EnderChestSearchFeature(),
            // Debug feature
            new DebugHudGuiFeature(),
            // In-world compass waypoint
            new CompassInWorldWaypointGuiFeature(),
            // Dungeon state features
            new CyanDungeonStateFeature(),
            new LightgrayDungeonStateFeature(),
            new RushDungeonStateFeature(),
            new OrangeDungeonStateFeature(),
            new ZenithDungeonStateFeature(),
            new ForumDungeonStateFeature(),
            new LimeDungeonStateFeature(),
            new IndigoDungeonStateFeature(),
            new GrayDungeonStateFeature(),
            new WhiteDungeonStateFeature(),
            new GalleryDungeonStateFeature(),
            new MagentaDungeonStateFeature(),
            new DepthsDungeonStateFeature(),
            // Item overlays
            new ItemOverlayRenderableFeature()
    );

    /**
     * Features that accept mouse-press events.
     */
    public static final List<IMousePressFeature> MOUSE_PRESS_FEATURES =
            ALL.stream()
                    .filter(IMousePressFeature.class::isInstance)
                    .map(IMousePressFeature.class::cast)
                    .toList();

    /**
     * Features that react to container (screen) triggers.
     * Populated from {@link #ALL} by filtering on the base class.
     */
    public static final List<ContainerFeature> CONTAINER_FEATURES =
            ALL.stream()
                    .filter(ContainerFeature.class::isInstance)
                    .map(ContainerFeature.class::cast)
                    .toList();

    /**
     * Features that react to client-tick events.
     * Populated from {@link #ALL} by filtering on the marker interface.
     */
    public static final List<ITickableFeature> TICKABLES =
            ALL.stream()
                    .filter(ITickableFeature.class::isInstance)
                    .map(ITickableFeature.class::cast)
                    .toList();

    /**
     * Features that render HUD content onto the GUI layer.
     * Populated from {@link #ALL} by filtering on the marker interface.
     */
    public static final List<IGuiRenderableFeature> GUI_RENDERABLES =
            ALL.stream()
                    .filter(IGuiRenderableFeature.class::isInstance)
                    .map(IGuiRenderableFeature.class::cast)
                    .toList();

    /**
     * Keyed by getClass(), the exact runtime class. Collectors.toMap throws IllegalStateException
     * on a duplicate key, so listing two instances of the same class in ALL fails class
     * initialization.
     */
    private static final Map<Class<? extends MonumentumFeature>, MonumentumFeature> BY_TYPE =
            ALL.stream().collect(Collectors.toMap(MonumentumFeature::getClass, f -> f));

    /**
     * Returns the POSITIONABLE list built at class initialization, ordered as in ALL. The field is
     * declared further down, but this method only runs after all static fields are set.
     */
    public static List<IPositionableHudFeature> getPositionableFeatures() {
        return POSITIONABLE;
    }

    /**
     * Look up a feature instance by its exact class.
     * Throws if not found.
     */
    public static <T extends MonumentumFeature> T get(Class<T> type) {
        // Lookup is by exact class, so asking for a base class or interface such as
        // GuiFeature.class finds nothing even when subclasses are registered.
        var f = BY_TYPE.get(type);
        // An unregistered class is treated as a programming error rather than returned as null, so
        // callers never need a null check.
        if (f == null) {
            throw new IllegalStateException("Feature not registered in FeatureDirectory: " + type.getName());
        }
        // type.cast cannot fail here because the map key is the value's own class.
        return type.cast(f);
    }

    /**
     * Initialize every {@link MonumentumFeature} in {@link #ALL}.
     * Safe to call multiple times.
     */
    public static void initializeAll() {
        // A second or later call returns at once, so startup code may call this from more than one
        // place.
        if (initialized) {
            return;
        }
        // The flag is set before the loop, so if a feature's initialize() throws, later calls
        // return early instead of retrying the remaining features.
        initialized = true;
        // Features are initialized in ALL order, so a feature whose setup depends on another must
        // be listed after it.
        ALL.forEach(MonumentumFeature::initialize);
    }

    /**
     * All features that should show up in the HUD editor.
     */
    public static final List<IPositionableHudFeature> POSITIONABLE = ALL.stream()
            .filter(f -> f instanceof IPositionableHudFeature)
            .map(f -> (IPositionableHudFeature) f)
            .toList();

    /**
     * Private so the class is used only through its static members.
     */
    private FeatureDirectory() {
        // Static access only.
    }
}
