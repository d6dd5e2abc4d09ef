/*
 * Keeps the mod's user settings as mutable fields on one Vigilant object, which persists them to a
 * TOML file resolved against the working directory. Most settings are exposed to Java as plain
 * public fields through @JvmField. The register* extension functions called from init bind these
 * fields by property reference to menu entries grouped into categories. Registration and category
 * descriptions finish before initialize() runs at the end of init. Two static helpers, callable
 * from Java, open a PositionableFeaturesEditorScreen and reset the counters of the
 * DungeonStateFeature.
 */
package io.max.monumentum.config

import gg.essential.vigilance.Vigilant
import gg.essential.vigilance.data.JVMAnnotationPropertyCollector
import io.max.monumentum.config.category.registerBossTimers
import io.max.monumentum.config.category.registerChat
import io.max.monumentum.config.category.registerCompass
import io.max.monumentum.config.category.registerContainers
import io.max.monumentum.config.category.registerDungeonState
import io.max.monumentum.config.category.registerGeneral
import io.max.monumentum.config.category.registerHelpers
import io.max.monumentum.config.category.registerItemOverlay
import io.max.monumentum.config.category.registerMiscellaneous
import io.max.monumentum.config.category.registerPoI
import io.max.monumentum.config.category.registerSKRCategory
import io.max.monumentum.config.category.registerTablist
import io.max.monumentum.config.ui.PositionableFeaturesEditorScreen
import io.max.monumentum.config.vigilant.NotSortedSortingBehaviour
import io.max.monumentum.feature.FeatureDirectory
import io.max.monumentum.feature.dungeon.DungeonStateFeature
import java.awt.Color
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_310

/**
 * Vigilant receives the backing TOML path, the menu title, an annotation property collector and a
 * sorting behaviour; the title embeds the version of the mod container with id monumentum, and
 * orElseThrow makes the first access to Config throw if no such container is loaded.
 */
object Config : Vigilant(
    File("./config/monumentum.toml"),
    "Monumentum (" + FabricLoader.getInstance().getModContainer("monumentum")
        .orElseThrow().metadata.version.friendlyString + ")",
    JVMAnnotationPropertyCollector(),
    NotSortedSortingBehaviour()
) {
    /**
     * Both star constants hold the same single character and, being const, are inlined at each
     * Kotlin use site.
     */
    @Suppress("unused")
    const val charmStar = "⋆"

    @Suppress("unused")
    const val fishStar = "⋆"
    // General
    @JvmField
    var isDebugEnabled: Boolean = false
    @JvmField
    var guiUpdateFrequency: Int = 1000
    @JvmStatic
    var shardFetchDelay: Int = 100

    // Discord RPC
    @JvmField
    var isDiscordRPCEnabled: Boolean = false
    @JvmField
    var shouldShowUsernameInRPC: Boolean = true
    @JvmField
    var shouldShowHeadInRPC: Boolean = true
    @JvmField
    var shouldShowCurrentShard: Boolean = false
    @JvmField
    var shouldShowClassInRPC: Boolean = true

    @JvmField
    var isChatMessageRelayEnabled: Boolean = false

    @JvmField
    var chatMessageRelayFadeDuration = 200

    @JvmField
    var chatMessageRelayLineSpacing = 1

    /**
     * The relay's placement is stored as two signed offsets plus two anchor fractions; the same
     * four-field pattern repeats for the dungeon state, boss timers, mob vitals, multi-load helper
     * and PoI stopwatch.
     */
    @JvmField
    var chatMessageRelayXOffset = -117

    @JvmField
    var chatMessageRelayYOffset = -30

    @JvmField
    var chatMessageRelayAnchorX = 1.0f

    @JvmField
    var chatMessageRelayAnchorY = 1.0f

    // Chat
    @JvmField
    var isChatEnhancerEnabled: Boolean = true

    @JvmField
    var isChatEnhancerServerShouldBeReplaced: Boolean = true

    @JvmField
    var isChatEnhancerClassEnabled: Boolean = true

    @JvmField
    var isChatEnhancerLevelEnabled: Boolean = true

    @JvmField
    var chatEnhancerColon: String = ":"

    @JvmField
    var isMonumentumTablistEnabled = true

    @JvmField
    var monumentumTablistColumns = 3

    /**
     * With hasalpha true the top byte becomes the alpha, so 0x77000000 is black at 119 of 255
     * opacity.
     */
    @JvmField
    var monumentumTablistBoxBackgroundColor = Color(0x77000000, true)

    @JvmField
    var isShowFullPlayerlistOnShift = false

    @JvmField
    var tablistFrame = 6

    @JvmField
    var isUseShardSpecificFrames = true


    // Dungeon helper
    @JvmField
    var isDungeonStateEnabled = true

    @JvmField
    var dungeonStateLineHeight = 10

    @JvmField
    var dungeonStateXOffset = -84

    @JvmField
    var dungeonStateYOffset = 0

    @JvmField
    var dungeonStateAnchorX = 1.0f

    @JvmField
    var dungeonStateAnchorY = 0.0f

    @JvmField
    var isMagentaStateEnabled = true

    @JvmField
    var isZenithStateEnabled = true

    // SKR helper
    @JvmField
    var isSKRRiddleSolverEnabled = true

    @JvmField
    var shouldSKRSolverAlsoSetCompassWaypoint = true

    @JvmField
    var isShowPercentageInBossbars = true

    /**
     * The hex literal exceeds Int's range and is therefore a Long, so toInt() is needed; it keeps
     * the bit pattern, giving full alpha 0xFF over grey 0x555555.
     */
    @JvmField
    var percentageInBossbarsColor = Color(0xFF555555.toInt(), true)

    // Boss Timers
    @JvmField
    var isBossesFeatureEnabled = true

    @JvmField
    var bossesFeatureLineHeight = 10

    @JvmField
    var bossesFeatureXPos = 0

    @JvmField
    var bossesFeatureYPos = 0

    @JvmField
    var bossesFeatureAnchorX = 0f

    @JvmField
    var bossesFeatureAnchorY = 0f

    // Vitals

    @JvmField
    var isMobsVitalsEnabled = false

    @JvmField
    var mobsVitalsTextColor = Color(0x90FFFFFF.toInt(), true)

    @JvmField
    var mobsVitalsXOffset = 40

    @JvmField
    var mobsVitalsYOffset = -10

    @JvmField
    var mobsVitalsAnchorX = 0.5f

    @JvmField
    var mobsVitalsAnchorY = 0.5f

    @JvmField
    var isPlayersVitalsEnabled = false

    @JvmField
    var isShouldShowPlayerVitalsOnlyPlayingClericAndDawn = false

    // Multi Load Helper
    @JvmField
    var isMultiLoadHelperEnabled = true

    @JvmField
    var isMultiLoadFixEnabled = true

    @JvmField
    var multiLoadHelperXOffset = 8

    @JvmField
    var multiLoadHelperYOffset = -20

    @JvmField
    var multiLoadHelperAnchorX = 0.5f

    @JvmField
    var multiLoadHelperAnchorY = 0.5f

    // PoIs
    @JvmField
    var isPoIStopwatchEnabled = true

    @JvmField
    var poIStopWatchTextColor = Color(0xFF9EFA76.toInt(), true)

    @JvmField
    var isPoiStopwatchWaitForInputEnabled = false

    @JvmField
    var isPoiStopwatchHideStopStartText = false

    @JvmField
    var poIStopwatchRadius = 20

    @JvmField
    var isPoiStopwatchAutoRadiusEnabled = false

    @JvmField
    var poiStopwatchAutoRadius = 3

    @JvmField
    var poIStopwatchXOffset = 0

    @JvmField
    var poIStopwatchYOffset = -15

    @JvmField
    var poIStopwatchAnchorX = 0.0f

    @JvmField
    var poIStopwatchAnchorY = 1.0f

    // Compass

    @JvmField
    var isCompassWaypointEnabled = true

    @JvmField
    var compassDistanceTextColor = Color(0x00FFFFFF, true)

    @JvmField
    var shouldShowCompassIcon = true

    @JvmField
    var isCompassAtLeastInInventoryEnabled = true

    // Ender Chests

    @JvmField
    var isEnderChestSearchEnabled = false

    // Inventory GUI Features

    @JvmField
    var isInventoryFeaturesEnabled = true

    @JvmField
    var shouldPreventEmptySlotRightClick = false

    @JvmField var showOnlinePlayersInInstanceSelector = true

    @JvmField
    var showRarityOverlay = true

    @JvmField
    var showItemOverlayInformationForCharms = true

    @JvmField
    var showFishTierRarityOverlay = true

    @JvmField
    var showItemOverlayInformationForWorldshaper = true

    @JvmField
    var worldshaperWarningThreshold = 96

    @JvmField
    var showItemOverlayInformationForQuiver = true

    @JvmField
    var quiverItemWarningThreshold = 96

    @JvmField
    var showItemOverlayInformationForLootbox = true

    @JvmField
    var showItemOverlayInformationForPotionInjectors = true

    @JvmField
    var potionInjectorsWarningThreshold = 10

    @JvmField
    var showItemOverlayInformationForLimeTesseractU = true

    @JvmField
    var showItemOverlayInformationForYellowTesseract = true

    @JvmField
    var showEquipmentCasesIcons = true

    @JvmField
    var isGraveMarkerEnabled = true

    /**
     * Each register* call binds fields to menu entries inside one category; initialize() comes
     * last so that Vigilant loads saved values only after every property it maps has been
     * registered.
     */
    init {
        registerGeneral()
        registerChat()
        registerTablist()

        registerDungeonState()
        registerSKRCategory()
        registerBossTimers()

        registerHelpers()
        registerPoI()

        registerContainers()
        registerItemOverlay()
        registerCompass()

        registerMiscellaneous()

        registerCategoryDescriptions()
        initialize()
    }

    @Suppress("unused")
    @JvmStatic
    fun openHudEditor() {
        // The editor is built with field_1755 read from method_1551(), then passed to method_1507
        // on that same instance.
        val editor = PositionableFeaturesEditorScreen(class_310.method_1551().field_1755)
        class_310.method_1551().method_1507(editor)
    }

    @Suppress("unused")
    @JvmStatic
    fun resetAllDungeonTrackers() {
        // Looks up the DungeonStateFeature instance in FeatureDirectory by its Java class on every
        // call and clears all of its counters; nothing is cached here.
        FeatureDirectory.get(DungeonStateFeature::class.java).resetAllCounters()
    }

    /**
     * Category names here must match the strings passed to category() exactly, as "Boss Timers"
     * does in that category's registration; only six categories are given a description by this
     * method.
     */
    private fun registerCategoryDescriptions() {
        setCategoryDescription("General", "General configuration and debugging options for Monumentum")
        setCategoryDescription("Boss Timers", "Show server's footer, stripping player count, which leaves you with just the boss timers")
        setCategoryDescription("Helpers", "Features that are supposed to assist/help, if some Monumenta enchantments are equipped or certain situations/conditions met")
        setCategoryDescription("PoI", "PoIs' related features")
        setCategoryDescription("Compass", "Compass-related features")
        setCategoryDescription("Containers", "Inventory and other containers enhancements")
    }
}
