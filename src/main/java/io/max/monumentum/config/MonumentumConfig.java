/*
 * Holds every user setting of the mod as public static fields with in-code defaults, persists them
 * to monumentum.json in the loader's config directory, and builds the Cloth Config settings screen
 * that edits them. load reads the file with Gson and overwrites only the fields whose keys are
 * present, while save walks the same reflective field list and writes all of them back. The screen
 * reads the current field values when it is built. When the user saves, each entry's save consumer
 * writes its field, and then the saving runnable calls save. Color fields pass through a custom
 * Gson adapter and two small int conversion helpers.
 */
package io.max.monumentum.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.max.monumentum.feature.chat.showmydps.DpsSortMode;
import io.max.monumentum.feature.helper.clas.AbilityRenderMode;
import io.max.monumentum.feature.tablist.TablistStyle;
import io.max.monumentum.util.helper.LangHelper;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * All state is static and shared by whatever reads these fields. There is no instance and no
 * locking, so load, save and the screen's save consumers all write the same globals directly.
 */
@SuppressWarnings({"CanBeFinal", "MismatchedQueryAndUpdateOfCollection"})
public final class MonumentumConfig {

    // Private so the class cannot be instantiated, since every member is static.
    private MonumentumConfig() {
    }

    // Edited from the developer category. Like every public static non-final field here, it is
    // persisted automatically under its Java field name, so renaming a field means an existing
    // file's value for it is ignored on the next load.
    public static boolean isDebug = false;

    // Services
    public static String shardApiUrl = "https://shards.example/api/monumentum/shards.json";
    // Its screen toggle sits in the developer category's services subcategory, which is expanded
    // by default. The toggle's default of true repeats this initializer.
    public static boolean isUMMClassProviderServiceEnabled = true;

    // Features that are rendered around player
    public static boolean isPlayerMiddleClickFeatureEnabled = false;

    // The vitals toggles and the Cleric/Dawn restriction below are each edited by a plain boolean
    // toggle in the general category, in the vitals subcategory nested inside players.
    public static boolean isPlayersVitalsEnabled = false;
    public static boolean isPlayersVitalsTextEnabled = false;
    public static boolean isPlayersVitalsGlowModeEnabled = false;
    // Four entries are expected, because the glow colour subcategory reads and replaces indices 0
    // to 3 by position, labelled 0-25%, 25-50%, 50-75% and 75-100%. It is wrapped in an ArrayList
    // because the save consumers call set, which a List.of list rejects. A stored list shorter
    // than four makes get(3) throw when the screen is built, and set never grows the list. The
    // screen edits these colours without alpha, so a saved entry comes back opaque.
    public static List<Color> playersVitalsGlowColors = new ArrayList<>(List.of(
            new Color(0x8B0000),
            new Color(0xff5500),
            Color.YELLOW,
            Color.WHITE
    ));
    public static boolean isShouldShowPlayerVitalsOnlyPlayingClericAndDawn = false;

    // Optimization
    public static boolean isEntityInsideSpawnerRenderSuppressFeatureEnabled = true;
    // The three armor toggles appear together in the optimization category's equipment
    // subcategory. The mobs-only and keep-head toggles default to true and the main toggle to
    // false, matching these initializers.
    public static boolean isEntityHideArmorFeatureEnabled = false;
    public static boolean isEntityHideArmorFeatureOnlyMobs = true;
    public static boolean isEntityHideArmorFeatureKeepHead = true;
    // Edited in the optimization rendering subcategory, where it is placed after the equipment
    // subcategory.
    public static boolean isAdventureModeBlockEntityRenderSuppressEnabled = false;

    // Chat Features
    public static int monumentumMessageColour = 0x7053AC;

    // Routing & Navigation
    public static boolean isPoiStopwatchEnabled = false;
    // The stopwatch anchor, offsets and hide flag have no entry on the settings screen. They
    // change only through monumentum.json or code that assigns them, yet they are still saved
    // because they are public, static and non-final.
    public static float poiStopwatchAnchorX = 0f;
    public static float poiStopwatchAnchorY = 0.1f;
    public static int poiStopwatchXOffset = 0;
    public static int poiStopwatchYOffset = -20;
    public static boolean poiStopwatchHideStopStartText = false;

    // Auto radius and fixed radius are separate values. Both sliders accept 1 to 32, so screen
    // edits stay inside that range, while a hand-edited file can hold any int.
    public static boolean isPoiStopwatchAutoRadiusEnabled = false;
    public static int poiStopwatchAutoRadius = 5;
    public static int poiStopwatchRadius = 10;
    // Created without the alpha flag, so Color stores it fully opaque. The screen shows it with
    // alpha mode on, giving 0xFFFFFFFF, and the adapter writes it as "#FFFFFFFF".
    public static Color poiStopwatchTextColor = new Color(0xffffff);

    // Items
    public static boolean isItemDecorationsServiceEnabled = false;
    // Edited from the helpers category's items subcategory.
    public static boolean isWorldshapersLoomHelperEnabled = false;
    // The toggle and highlight colour are both in the excavator subcategory, which is nested
    // inside the helpers category's enchantments subcategory.
    public static boolean isExcavatorHelperEnabled = false;
    // The true flag keeps the top byte as alpha, so this colour has alpha 0x55 over 0xFFFFFF and
    // is saved as "#55FFFFFF". Its screen default rebuilds the same value.
    public static Color excavatorHelperHighlightColor = new Color(0x55FFFFFF, true);

    // Fixes
    public static boolean isCannotRemoveFromTeamFixEnabled = true;
    // Shown in the fixes category's enchantments subcategory. It is a separate setting from
    // isMultiLoadHelperEnabled, which is a helpers toggle.
    public static boolean isMultiLoadFixEnabled = true;

    // Helpers
    public static boolean isMultiLoadHelperEnabled = false;
    // Only the enable toggle of the multi-load helper is on the screen. Its anchor and offsets are
    // file-only.
    public static float multiLoadHelperAnchorX = 0.5f;
    public static float multiLoadHelperAnchorY = 0.5f;
    public static int multiLoadHelperXOffset = 0;
    public static int multiLoadHelperYOffset = 0;
    // The boss timer toggle and line height are edited in the general category, not in helpers.
    // The anchors and offsets below have no screen entry.
    public static boolean isBossesFeatureEnabled = false;
    public static float bossesFeatureAnchorX = 0.5f;
    public static float bossesFeatureAnchorY = 0.5f;
    public static int bossesFeatureXOffset = 0;
    public static int bossesFeatureYOffset = 0;
    // The line-height slider limits screen edits to 6 through 20. Its default of 10 repeats this
    // value.
    public static int bossesFeatureLineHeight = 10;
    // Abilities Circle
    public static boolean isAbilitiesCircleEnabled = false;
    // The abilities circle anchor and offsets are file-only. Its other settings are edited in the
    // helpers category.
    public static float abilitiesAnchorX = 0.5f;
    public static float abilitiesAnchorY = 0.5f;
    public static int abilitiesXOffset = 0;
    public static int abilitiesYOffset = 0;
    // Persisted by constant name through Gson's default enum handling. A name that no longer
    // matches a constant deserializes to null, so load keeps the current value instead.
    public static AbilityRenderMode abilityRenderMode = AbilityRenderMode.ALL_ABILITIES_HIDE_COOLDOWN_ICONS;
    public static boolean showAbilitiesMaxCharges = true;
    // Edited as a free int field with no range limit, unlike the slider settings.
    public static int abilitiesCircleOffset = 20;
    // Edited as a free float field; nothing in this class bounds it.
    public static float abilitiesCircleTextSize = 1f;
    // Kept as raw strings that nothing in this class parses, so their format is defined by the
    // code that reads the list. The screen's default for this list repeats these two entries and
    // must be kept in step by hand.
    public static List<String> abilitiesDisplayOverrides = new ArrayList<>(List.of(
            "\"Gale Shot\"\"G\"",
            "\"Sage's Insight\"\"Insight\""
    ));
    // Classes
    public static boolean isLifelineHeartsIconsHelperFeatureEnabled = false;
    // Only the rocket jump toggle reaches the screen, in the alchemist subcategory under helpers
    // classes. The anchor and offsets are file-only.
    public static boolean isAlchemistRocketJumpStatusHelperEnabled = false;
    public static float alchemistRocketJumpStatusHelperAnchorX = 0.5f;
    public static float alchemistRocketJumpStatusHelperAnchorY = 0.5f;
    public static int alchemistRocketJumpStatusHelperXOffset = 0;
    public static int alchemistRocketJumpStatusHelperYOffset = 0;

    // Dungeons
    public static boolean isDungeonStateEnabled = false;
    // Stored as plain ARGB ints rather than Color, so they bypass the Color adapter and are
    // written as JSON numbers. With the top byte set the int is negative, e.g. 0xFFCECACA is
    // written as -3224886. The dungeons screen edits them with alpha mode on.
    public static int dungeonStateFeatureLabelTextColor = 0xFFCECACA;
    public static int dungeonStateFeatureCounterTextColor = 0xFF2CBAA8;
    // The dungeon state position fields are file-only.
    public static float dungeonStateAnchorX = 1f;
    public static float dungeonStateAnchorY = 0f;
    public static int dungeonStateXOffset = -87;
    public static int dungeonStateYOffset = -30;

    // Tablist
    public static boolean isMonumentumTablistEnabled = false;
    // The column count and the shift toggle below have no screen entry and change only through the
    // file.
    public static int monumentumTablistColumns = 3;
    public static boolean isShowFullPlayerlistOnShift = false;
    // Effects & Shrines HUD
    public static boolean isEffectsEnabled = false;
    // These two effects HUD flags are file-only. shouldShowShardEmojisInstead is edited in the
    // tablist category.
    public static boolean isShowShrinesInEffectsHud = false;
    public static boolean isShowCustomEffectsInEffectsHud = false;
    public static boolean shouldShowShardEmojisInstead = true;
    // Minecraft-like style options
    public static TablistStyle tablistStyle = TablistStyle.VANILLA_LIKE;
    // Shown in the tablist's vanilla-like subcategory, together with the two background colours
    // and the next-day countdown toggle.
    public static boolean isVanillaTablistBossTimersEnabled = true;
    public static boolean isNextDayCountdownFooterEnabled = true;
    // Both tablist backgrounds keep their alpha byte, e.g. 0x53 here. The screen edits them with
    // alpha mode on and writes them back through intToColor(v, true).
    public static Color monumentumTablistEntriesBackgroundColor = new Color(0x53565656, true);
    public static Color monumentumTablistBoxBackgroundColor = new Color(0x054F4F4F, true);
    // The two players-section toggles sit in their own collapsed subcategory inside the sections
    // subcategory. The other section toggles are direct children of sections.
    public static boolean isTablistPlayersSectionEnabled = true;
    public static boolean isTablistPlayersSameShardOnly = true;
    public static boolean isTablistFriendsSectionEnabled = true;
    public static boolean isTablistGuildSectionEnabled = true;
    public static boolean isTablistModeratorsSectionEnabled = true;
    public static boolean isTablistCustomEffectsSectionEnabled = true;
    public static boolean isTablistPatreonShrineSectionEnabled = true;
    // Edited in the chat category's subcategory, next to the sort mode.
    public static boolean isChatEnhancerForShowMyDPSEnabled = true;
    // Selected with an enum selector that labels each constant by its getDisplayName.
    public static DpsSortMode dpsBreakdownSortMode = DpsSortMode.HIGHEST_FIRST;
    // The effects HUD anchors and offsets are file-only, while its line height is edited from the
    // general category.
    public static float effectsFeatureAnchorX = 0.5f;
    public static float effectsFeatureAnchorY = 0.5f;
    public static int effectsFeatureXOffset = 0;
    public static int effectsFeatureYOffset = 0;
    // The slider range is 1 to 20, and the screen default of 1 repeats this value.
    public static int effectsFeatureLineHeight = 1;
    public static boolean isEffectsFilterEnabled = false;
    // Raw rule strings that are not parsed in this class. The screen's save consumer replaces this
    // reference with the list returned by the string-list entry, so code holding the previous list
    // object does not see the edit.
    public static List<String> effectsFilterRules = new ArrayList<>(List.of(
            "\"-100% Healing Received $\"&&\"+75% Melee Damage Dealt $\"=\"Dark Pact $\""
    ));
    // Compass Waypoint
    public static boolean isCompassWaypointEnabled = true;
    // The three compass toggles are top-level entries of the compass category, each defaulting to
    // true.
    public static boolean shouldShowCompassIcon = true;
    public static boolean isCompassAtLeastInInventoryEnabled = true;
    // Edited with alpha mode on. colorToInt with alpha keeps the top byte exactly as constructed
    // here.
    public static Color compassDistanceTextColor = new Color(0xffffff, true);

    // Blood Contract Reminder
    public static boolean isBloodContractReminderEnabled = true;
    // Edited by a slider from 10 to 200 with default 50.
    public static int bloodContractXpThreshold = 50;

    // Item Overlays
    public static boolean isMonumentaInventoryButtonsFeatureEnabled = true;
    // The inventory buttons and ender chest search toggles are top-level entries of the item
    // overlays category. The overlay flags below are in its general subcategory.
    public static boolean isEnderChestSearchFeatureEnabled = false;
    public static boolean showEquipmentCasesIcons = true;
    public static boolean showPredictedCooldownOnItems = true;
    public static boolean showRarityOverlay = true;
    public static boolean showFishTierRarityOverlay = true;
    public static boolean showItemOverlayInformationForCharms = true;
    public static boolean showItemOverlayInformationForLootbox = true;
    public static boolean showItemOverlayInformationForYellowTesseract = true;
    public static boolean showItemOverlayInformationForLimeTesseractU = true;
    public static boolean showItemOverlayInformationForQuiver = false;
    // Each warning threshold follows its toggle on screen, and every threshold uses a 1 to 64
    // slider.
    public static int quiverItemWarningThreshold = 10;
    public static boolean showItemOverlayInformationForWorldshaper = true;
    public static int worldshaperWarningThreshold = 5;
    public static boolean showItemOverlayInformationForPotionInjectors = true;
    public static int potionInjectorsWarningThreshold = 5;

    // Debug
    public static float debugHudAnchorX = 0f;
    // The debug HUD position fields are file-only.
    public static float debugHudAnchorY = 0f;
    public static int debugHudXOffset = 5;
    public static int debugHudYOffset = 5;

    // =========================================================================
    // Persistence
    // =========================================================================

    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("monumentum.json");

    // Reads monumentum.json into a JsonObject and copies each present key into the field of the
    // same name. A missing file, an empty document or a missing key leaves the current values
    // untouched, and keys without a matching field are ignored. Only I/O failures are wrapped
    // here, and that happens after the reader is closed.
    public static void load() {
        // This is not an error: on a first run every in-code default stays and nothing is written.
        if (!Files.exists(CONFIG_PATH)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // Gson yields null for an empty document, so there is nothing to copy.
            if (json == null) return;
            for (Field f : persistedFields()) {
                // Absent keys keep the field's current value, which lets a file written before a
                // field existed still load.
                if (!json.has(f.getName())) continue;
                try {
                    // getGenericType keeps the type arguments, e.g. List<Color>, so each list
                    // element is read through the Color adapter rather than as a bare string.
                    Object value = GSON.fromJson(json.get(f.getName()), f.getGenericType());
                    // A JSON null, or an enum name Gson cannot match, gives null and is skipped.
                    // For primitive fields, Field.set unboxes the returned wrapper.
                    if (value != null) f.set(null, value);
                } catch (IllegalAccessException e) {
                    // Fields from persistedFields are public, so the access check passes; the
                    // checked exception is only rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        } catch (IOException e) {
            // Callers see an unchecked exception carrying the original I/O cause.
            throw new RuntimeException("Failed to load monumentum.json", e);
        }
    }

    // Builds a fresh JsonObject from every persisted field and rewrites the whole file, so any key
    // that is not a field is dropped. Values are serialized with their generic types: colours,
    // including those inside lists, become "#AARRGGBB" strings, enums become names, and int
    // colours stay numbers.
    public static void save() {
        JsonObject json = new JsonObject();
        for (Field f : persistedFields()) {
            try {
                // A null field value becomes a JSON null, which load would skip, leaving that
                // field at its default.
                json.add(f.getName(), GSON.toJsonTree(f.get(null), f.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            // Creates the config directory when needed, so a first save works even if the
            // directory does not exist yet.
            Files.createDirectories(CONFIG_PATH.getParent());
            // The default open options create the file or truncate an existing one.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                // Writes the tree with the pretty-printing Gson, giving one key per line.
                GSON.toJson(json, writer);
            }
        } catch (IOException e) {
            // Serialization has already finished by this point; only directory creation or file
            // writing can reach here.
            throw new RuntimeException("Failed to save monumentum.json", e);
        }
    }

    // Collects every public static non-final field of this class, in the order getDeclaredFields
    // returns, which is not guaranteed to be source order. The private static final constants fail
    // the filter. Adding a public static field is enough to persist it, and making one final or
    // private stops it from being saved or loaded.
    private static List<Field> persistedFields() {
        List<Field> fields = new ArrayList<>();
        for (Field f : MonumentumConfig.class.getDeclaredFields()) {
            int mods = f.getModifiers();
            if (Modifier.isStatic(mods) && Modifier.isPublic(mods) && !Modifier.isFinal(mods)) {
                fields.add(f);
            }
        }
        return fields;
    }

    // Gson adapters for types not handled by default serialization.
    // Color serializes as "#AARRGGBB" (always including alpha).

    private static final TypeAdapter<Color> COLOR_ADAPTER = new TypeAdapter<>() {
        // Writes getRGB as eight upper-case hex digits. getRGB always includes an alpha byte, so a
        // colour built without alpha, e.g. new Color(0xff5500), is written as "#FFFF5500".
        @Override
        public void write(JsonWriter out, Color c) throws IOException {
            // Null colours are written as JSON null instead of reaching getRGB.
            if (c == null) { out.nullValue(); return; }
            out.value(String.format("#%08X", c.getRGB()));
        }
        // Skips one leading character and parses the rest as hex into a long, because values above
        // 0x7FFFFFFF overflow an int parse. For example "#FFFF5500" gives 4294923520, the int cast
        // turns that into the ARGB bits -43776, and the true flag keeps that alpha.
        @Override
        public Color read(JsonReader in) throws IOException {
            // Fewer than eight digits still parse but leave the high bytes zero, so "#FFFFFF"
            // reads back with alpha 0.
            String s = in.nextString();
            return new Color((int) Long.parseLong(s.substring(1), 16), true);
        }
    };

    // Must stay below COLOR_ADAPTER, because static fields initialize in source order; declared
    // above it, registerTypeAdapter would receive null. Pretty printing keeps the file readable
    // for hand edits.
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(Color.class, COLOR_ADAPTER)
            .create();

    // Builds a new screen on each call from the current field values, so the entries show whatever
    // load or an earlier save left. parent is handed to the builder as the screen to return to.
    // setSavingRunnable makes save run when the user saves, after the entries' save consumers have
    // updated the fields.
    public static class_437 getConfigScreen(class_437 parent) {
        // One entry builder is shared by every category method and creates all of the entries.
        var eb = ConfigEntryBuilder.create();
        var builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Monumentum Configuration"))
                .setSavingRunnable(MonumentumConfig::save);

        // Categories are registered in this order. Each keyPrefix becomes the middle part of every
        // lang key in its category, e.g. "general" gives monumentum.config.general.title, so
        // renaming a prefix means renaming the matching lang keys.
        generalCategory(builder, eb, "general");
        compassCategory(builder, eb, "compass");
        itemOverlaysCategory(builder, eb, "item_overlays");
        tablistCategory(builder, eb, "tablist");
        helpersCategory(builder, eb, "helpers");
        dungeonsCategory(builder, eb, "dungeons");
        routingCategory(builder, eb, "routing");
        chatCategory(builder, eb, "chat");
        fixesCategory(builder, eb, "fixes");
        optimizationCategory(builder, eb, "optimization");
        developerCategory(builder, eb, "developer");
        return builder.build();
    }

    // Builds the general tab: the message colour at the top level, then collapsed subcategories
    // for players, effects, blood contract and boss timers. Nested subcategories must be built
    // child first, because parent.add takes the child's built entry.
    private static void generalCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        // Edits the RGB int directly with alpha mode off. The default repeats the field's
        // initializer and must change with it.
        category.addEntry(entryBuilder.startColorField(getLang(keyPrefix, "mod_message_colour_name"), monumentumMessageColour)
                .setDefaultValue(0x7053AC)
                .setTooltip(getLang(keyPrefix, "mod_message_colour_description"))
                .setSaveConsumer(v -> monumentumMessageColour = v)
                .build());
        // Players
        var players = entryBuilder.startSubCategory(getLang(keyPrefix, "players.title")).setExpanded(false);
        players.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "players.players_middle_click_name"), isPlayerMiddleClickFeatureEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "players.players_middle_click_description"))
                .setSaveConsumer(v -> isPlayerMiddleClickFeatureEnabled = v)
                .build());
        // Vitals is nested inside players. Its toggles and the glow colour subcategory are added
        // before vitals is built into players.
        var playerVitals = entryBuilder.startSubCategory(getLang(keyPrefix, "players.vitals")).setExpanded(false);
        playerVitals.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "players.vitals_enabled_name"), isPlayersVitalsEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isPlayersVitalsEnabled = v)
                .build());
        playerVitals.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "players.vitals_text_enabled_name"), isPlayersVitalsTextEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isPlayersVitalsTextEnabled = v)
                .build());
        playerVitals.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "players.only_cleric_dawn_name"), isShouldShowPlayerVitalsOnlyPlayingClericAndDawn)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isShouldShowPlayerVitalsOnlyPlayingClericAndDawn = v)
                .build());
        playerVitals.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "players.vitals_glowing"), isPlayersVitalsGlowModeEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "players.vitals_glowing_description"))
                .setSaveConsumer(v -> isPlayersVitalsGlowModeEnabled = v)
                .build());
        SubCategoryBuilder glowColors = entryBuilder.startSubCategory(getLang(keyPrefix, "players.glow_colors_name")).setExpanded(false);
        // The labels are literal percentages. colorToInt(..., false) drops the alpha byte because
        // this field has no alpha mode, and intToColor(v, false) restores an opaque colour, e.g.
        // 0x8B0000 comes back with alpha 0xFF.
        glowColors.add(entryBuilder.startColorField(class_2561.method_43470("0-25%"), colorToInt(playersVitalsGlowColors.get(0), false))
                .setDefaultValue(colorToInt(new Color(0x8B0000), false))
                .setSaveConsumer(v -> playersVitalsGlowColors.set(0, intToColor(v, false)))
                .build());
        glowColors.add(entryBuilder.startColorField(class_2561.method_43470("25-50%"), colorToInt(playersVitalsGlowColors.get(1), false))
                .setDefaultValue(colorToInt(new Color(0xff5500), false))
                .setSaveConsumer(v -> playersVitalsGlowColors.set(1, intToColor(v, false)))
                .build());
        glowColors.add(entryBuilder.startColorField(class_2561.method_43470("50-75%"), colorToInt(playersVitalsGlowColors.get(2), false))
                .setDefaultValue(colorToInt(Color.YELLOW, false))
                .setSaveConsumer(v -> playersVitalsGlowColors.set(2, intToColor(v, false)))
                .build());
        glowColors.add(entryBuilder.startColorField(class_2561.method_43470("75-100%"), colorToInt(playersVitalsGlowColors.get(3), false))
                .setDefaultValue(colorToInt(Color.WHITE, false))
                .setSaveConsumer(v -> playersVitalsGlowColors.set(3, intToColor(v, false)))
                .build());
        // Build order runs innermost first: glow colours into vitals, vitals into players, and
        // players into the category.
        playerVitals.add(glowColors.build());
        players.add(playerVitals.build());
        category.addEntry(players.build());
        // Effects
        var effects = entryBuilder.startSubCategory(getLang(keyPrefix, "effects.title")).setExpanded(false);
        effects.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "effects.enabled_name"), isEffectsEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isEffectsEnabled = v)
                .build());
        // Screen edits stay within 1 to 20, and the default of 1 matches the field.
        effects.add(entryBuilder.startIntSlider(getLang(keyPrefix, "effects.line_height_name"), effectsFeatureLineHeight, 1, 20)
                .setDefaultValue(1)
                .setSaveConsumer(v -> effectsFeatureLineHeight = v)
                .build());
        effects.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "effects.filter_enabled_name"), isEffectsFilterEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "effects.filter_enabled_description"))
                .setSaveConsumer(v -> isEffectsFilterEnabled = v)
                .build());
        // The list entry starts from the field's current list. Its default repeats the field
        // initializer's single rule and must be changed along with it.
        effects.add(entryBuilder.startStrList(getLang(keyPrefix, "effects.filter_rules_name"), effectsFilterRules)
                .setDefaultValue(List.of("\"-100% Healing Received $\"&&\"+75% Melee Damage Dealt $\"=\"Dark Pact $\""))
                .setTooltip(getLang(keyPrefix, "effects.filter_rules_description"))
                .setSaveConsumer(v -> effectsFilterRules = v)
                .build());
        category.addEntry(effects.build());
        // Blood Contract
        var bloodContract = entryBuilder.startSubCategory(getLang(keyPrefix, "blood_contract.title")).setExpanded(false);
        bloodContract.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "blood_contract.enabled_name"), isBloodContractReminderEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isBloodContractReminderEnabled = v)
                .build());
        // Limits screen edits to 10 through 200, with the same default of 50 as the field.
        bloodContract.add(entryBuilder.startIntSlider(getLang(keyPrefix, "blood_contract.threshold_name"), bloodContractXpThreshold, 10, 200)
                .setDefaultValue(50)
                .setSaveConsumer(v -> bloodContractXpThreshold = v)
                .build());
        category.addEntry(bloodContract.build());
        // Boss Timers
        var bossTimers = entryBuilder.startSubCategory(getLang(keyPrefix, "boss_timers.title")).setExpanded(false);
        bossTimers.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "boss_timers.enabled_name"), isBossesFeatureEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "boss_timers.enabled_description"))
                .setSaveConsumer(v -> isBossesFeatureEnabled = v)
                .build());
        // The 6 to 20 range here is what bounds bossesFeatureLineHeight when it is edited on
        // screen.
        bossTimers.add(entryBuilder.startIntSlider(getLang(keyPrefix, "boss_timers.line_height_name"), bossesFeatureLineHeight, 6, 20)
                .setDefaultValue(10)
                .setSaveConsumer(v -> bossesFeatureLineHeight = v)
                .build());
        category.addEntry(bossTimers.build());
    }

    // Holds one collapsed subcategory with the chat enhancer toggle and the breakdown sort mode.
    private static void chatCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        var showMyDps = entryBuilder.startSubCategory(getLang(keyPrefix, "showmydps.title")).setExpanded(false);
        showMyDps.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "showmydps.enabled_name"), isChatEnhancerForShowMyDPSEnabled)
                .setDefaultValue(true)
                .setTooltip(getLang(keyPrefix, "showmydps.enabled_description"))
                .setSaveConsumer(v -> isChatEnhancerForShowMyDPSEnabled = v)
                .build());
        // The name provider receives the constant as an Enum, hence the cast to DpsSortMode before
        // getDisplayName. The selector still stores the constant itself.
        showMyDps.add(entryBuilder.startEnumSelector(getLang(keyPrefix, "showmydps.sort_mode_name"), DpsSortMode.class, dpsBreakdownSortMode)
                .setDefaultValue(DpsSortMode.HIGHEST_FIRST)
                .setEnumNameProvider(mode -> class_2561.method_43470(((DpsSortMode) mode).getDisplayName()))
                .setTooltip(getLang(keyPrefix, "showmydps.sort_mode_description"))
                .setSaveConsumer(v -> dpsBreakdownSortMode = v)
                .build());
        category.addEntry(showMyDps.build());
    }

    // Puts the debug flag and the shard URL at the top level, followed by an expanded services
    // subcategory.
    private static void developerCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "is_debug_name"), isDebug)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "is_debug_description"))
                .setSaveConsumer(v -> isDebug = v)
                .build());
        // A plain string field with no format check here, so whatever the user types is saved as
        // is.
        category.addEntry(entryBuilder.startStrField(getLang(keyPrefix, "shard_api_url"), shardApiUrl)
                .setDefaultValue("https://shards.example/api/monumentum/shards.json")
                .setTooltip(getLang(keyPrefix, "shard_api_url_description"))
                .setSaveConsumer(v -> shardApiUrl = v)
                .build());

        // Services
        var services = entryBuilder.startSubCategory(getLang(keyPrefix, "services.title")).setExpanded(true);
        // The only entry in the services subcategory.
        services.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "services.umm_class_provider_name"), isUMMClassProviderServiceEnabled)
                .setDefaultValue(true)
                .setTooltip(getLang(keyPrefix, "services.umm_class_provider_description"))
                .setSaveConsumer(v -> isUMMClassProviderServiceEnabled = v)
                .build());
        category.addEntry(services.build());
    }

    // The team fix toggle is top-level; the multi-load fix sits in an expanded enchantments
    // subcategory.
    private static void fixesCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "cannot_remove_from_team_workaround_fix_name"), isCannotRemoveFromTeamFixEnabled)
                .setDefaultValue(true)
                .setTooltip(getLang(keyPrefix, "cannot_remove_from_team_workaround_fix_description"))
                .setSaveConsumer(v -> isCannotRemoveFromTeamFixEnabled = v)
                .build());

        // Enchantment Fixes
        var enchantments = entryBuilder.startSubCategory(getLang(keyPrefix, "enchantments.title")).setExpanded(true);
        // The default of true repeats the field's initializer.
        enchantments.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "enchantments.multi_load_fix_name"), isMultiLoadFixEnabled)
                .setDefaultValue(true)
                .setTooltip(getLang(keyPrefix, "enchantments.multi_load_fix_description"))
                .setSaveConsumer(v -> isMultiLoadFixEnabled = v)
                .build());
        category.addEntry(enchantments.build());
    }

    // Builds one expanded rendering subcategory holding, in order, the spawner toggle, a collapsed
    // equipment subcategory and the adventure mode toggle.
    private static void optimizationCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        var rendering = entryBuilder.startSubCategory(getLang(keyPrefix, "rendering.title")).setExpanded(true);

        rendering.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "is_entity_inside_spawner_render_suppress_name"), isEntityInsideSpawnerRenderSuppressFeatureEnabled)
                .setDefaultValue(true)
                .setTooltip(getLang(keyPrefix, "is_entity_inside_spawner_render_suppress_description"))
                .setSaveConsumer(v -> isEntityInsideSpawnerRenderSuppressFeatureEnabled = v)
                .build());

        var equipmentRendering = entryBuilder.startSubCategory(getLang(keyPrefix, "equipment.title")).setExpanded(false);
        equipmentRendering.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "equipment.is_entity_armor_render_suppress"), isEntityHideArmorFeatureEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isEntityHideArmorFeatureEnabled = v)
                .build());
        equipmentRendering.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "equipment.is_entity_armor_render_suppress_mobs_only"), isEntityHideArmorFeatureOnlyMobs)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isEntityHideArmorFeatureOnlyMobs = v)
                .build());
        equipmentRendering.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "equipment.is_entity_armor_render_suppress_keep_head"), isEntityHideArmorFeatureKeepHead)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isEntityHideArmorFeatureKeepHead = v)
                .build());
        // The equipment group is added between the two rendering toggles, which fixes its position
        // on screen.
        rendering.add(equipmentRendering.build());

        rendering.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "is_adventure_mode_decorative_entities_render_suppress"), isAdventureModeBlockEntityRenderSuppressEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "is_adventure_mode_decorative_entities_render_suppress_description"))
                .setSaveConsumer(v -> isAdventureModeBlockEntityRenderSuppressEnabled = v)
                .build());
        category.addEntry(rendering.build());
    }

    // Every compass entry is added directly to the category, with no subcategories.
    private static void compassCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, final String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "enabled_name"), isCompassWaypointEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isCompassWaypointEnabled = v)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "show_icon_name"), shouldShowCompassIcon)
                .setDefaultValue(true)
                .setSaveConsumer(v -> shouldShowCompassIcon = v)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "in_inventory_name"), isCompassAtLeastInInventoryEnabled)
                .setDefaultValue(true)
                .setTooltip(getLang(keyPrefix, "in_inventory_description"))
                .setSaveConsumer(v -> isCompassAtLeastInInventoryEnabled = v)
                .build());
        // Alpha mode is on, so colorToInt keeps the field's alpha byte, and intToColor(v, true)
        // stores the picked alpha back.
        category.addEntry(entryBuilder.startColorField(getLang(keyPrefix, "text_color_name"), colorToInt(compassDistanceTextColor, true))
                .setDefaultValue(colorToInt(new Color(0xffffff, true), true))
                .setAlphaMode(true)
                .setTooltip(getLang(keyPrefix, "text_color_description"))
                .setSaveConsumer(v -> compassDistanceTextColor = intToColor(v, true))
                .build());
    }

    // Builds the tablist tab in order: enable toggle, style selector, vanilla-like subcategory,
    // emoji toggle, then the sections subcategory.
    private static void tablistCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, final String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "enabled_name"), isMonumentumTablistEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isMonumentumTablistEnabled = v)
                .build());

        // Common options
        category.addEntry(entryBuilder.startEnumSelector(getLang(keyPrefix, "style_name"), TablistStyle.class, tablistStyle)
                .setDefaultValue(TablistStyle.VANILLA_LIKE)
                .setSaveConsumer(v -> tablistStyle = v)
                .build());

        // Minecraft-like options
        var vanillaLikeOptions = entryBuilder.startSubCategory(getLang(keyPrefix, "vanilla_like_style")).setExpanded(false);
        vanillaLikeOptions.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "boss_timers_name"), isVanillaTablistBossTimersEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isVanillaTablistBossTimersEnabled = v)
                .build());
        // Both background colours use alpha mode. The default rebuilds the field's initial value,
        // e.g. 0x054F4F4F keeps alpha 0x05.
        vanillaLikeOptions.add(entryBuilder.startColorField(getLang(keyPrefix, "boxes_background_color_name"), colorToInt(monumentumTablistBoxBackgroundColor, true))
                .setDefaultValue(colorToInt(new Color(0x054F4F4F, true), true))
                .setAlphaMode(true)
                .setSaveConsumer(v -> monumentumTablistBoxBackgroundColor = intToColor(v, true))
                .build());
        vanillaLikeOptions.add(entryBuilder.startColorField(getLang(keyPrefix, "entries_background_color_name"), colorToInt(monumentumTablistEntriesBackgroundColor, true))
                .setDefaultValue(colorToInt(new Color(0x53565656, true), true))
                .setAlphaMode(true)
                .setSaveConsumer(v -> monumentumTablistEntriesBackgroundColor = intToColor(v, true))
                .build());
        vanillaLikeOptions.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "next_day_countdown_name"), isNextDayCountdownFooterEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isNextDayCountdownFooterEnabled = v)
                .build());
        category.addEntry(vanillaLikeOptions.build());

        // General behavior
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "shard_emojis_name"), shouldShowShardEmojisInstead)
                .setDefaultValue(true)
                .setSaveConsumer(v -> shouldShowShardEmojisInstead = v)
                .build());
        // Sections is expanded, while its nested players subcategory starts collapsed.
        var sections = entryBuilder.startSubCategory(getLang(keyPrefix, "sections.title")).setExpanded(true);
        var players = entryBuilder.startSubCategory(getLang(keyPrefix, "sections.players")).setExpanded(false);
        players.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.players_name"), isTablistPlayersSectionEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistPlayersSectionEnabled = v)
                .build());
        players.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.players_same_shard_only_name"), isTablistPlayersSameShardOnly)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistPlayersSameShardOnly = v)
                .build());
        sections.add(players.build());
        sections.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.friends_name"), isTablistFriendsSectionEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistFriendsSectionEnabled = v)
                .build());
        sections.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.guild_name"), isTablistGuildSectionEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistGuildSectionEnabled = v)
                .build());
        sections.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.moderators_name"), isTablistModeratorsSectionEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistModeratorsSectionEnabled = v)
                .build());
        sections.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.custom_effects_name"), isTablistCustomEffectsSectionEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistCustomEffectsSectionEnabled = v)
                .build());
        sections.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "sections.patreon_shrine_name"), isTablistPatreonShrineSectionEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isTablistPatreonShrineSectionEnabled = v)
                .build());
        category.addEntry(sections.build());
    }

    // Holds one expanded subcategory for the POI stopwatch. The stopwatch's position fields are
    // not part of it.
    private static void routingCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));

        var poi = entryBuilder.startSubCategory(getLang(keyPrefix, "poi_stopwatch.title")).setExpanded(true);
        poi.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "poi_stopwatch.enabled_name"), isPoiStopwatchEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isPoiStopwatchEnabled = v)
                .build());
        poi.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "poi_stopwatch.auto_radius_name"), isPoiStopwatchAutoRadiusEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isPoiStopwatchAutoRadiusEnabled = v)
                .build());
        // Auto radius and fixed radius both use a 1 to 32 slider with their own defaults of 5 and
        // 10.
        poi.add(entryBuilder.startIntSlider(getLang(keyPrefix, "poi_stopwatch.auto_radius_value_name"), poiStopwatchAutoRadius, 1, 32)
                .setDefaultValue(5)
                .setTooltip(getLang(keyPrefix, "poi_stopwatch.auto_radius_value_description"))
                .setSaveConsumer(v -> poiStopwatchAutoRadius = v)
                .build());
        poi.add(entryBuilder.startIntSlider(getLang(keyPrefix, "poi_stopwatch.radius_value_name"), poiStopwatchRadius, 1, 32)
                .setDefaultValue(10)
                .setTooltip(getLang(keyPrefix, "poi_stopwatch.radius_value_description"))
                .setSaveConsumer(v -> poiStopwatchRadius = v)
                .build());
        // The default is built without alpha, so colorToInt(..., true) yields 0xFFFFFFFF, matching
        // the field's initial value.
        poi.add(entryBuilder.startColorField(getLang(keyPrefix, "poi_stopwatch.text_color_name"), colorToInt(poiStopwatchTextColor, true))
                .setDefaultValue(colorToInt(new Color(0xffffff), true))
                .setAlphaMode(true)
                .setTooltip(getLang(keyPrefix, "poi_stopwatch.text_color_description"))
                .setSaveConsumer(v -> poiStopwatchTextColor = intToColor(v, true))
                .build());
        category.addEntry(poi.build());
    }

    // Two top-level toggles, then an expanded general subcategory with the service toggle and the
    // per-item overlay flags and thresholds.
    private static void itemOverlaysCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "inventory_buttons"), isMonumentaInventoryButtonsFeatureEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> isMonumentaInventoryButtonsFeatureEnabled = v)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "ender_chest_search"), isEnderChestSearchFeatureEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isEnderChestSearchFeatureEnabled = v)
                .build());

        var general = entryBuilder.startSubCategory(getLang(keyPrefix, "general.title")).setExpanded(true);
        // Its lang key sits directly under the item_overlays prefix, unlike the general.* keys
        // beside it.
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "service_enabled_name"), isItemDecorationsServiceEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "service_enabled_description"))
                .setSaveConsumer(v -> isItemDecorationsServiceEnabled = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.equipment_cases_name"), showEquipmentCasesIcons)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showEquipmentCasesIcons = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.predicted_cooldown_name"), showPredictedCooldownOnItems)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showPredictedCooldownOnItems = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.rarity_name"), showRarityOverlay)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showRarityOverlay = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.fish_tier_name"), showFishTierRarityOverlay)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showFishTierRarityOverlay = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.charms_name"), showItemOverlayInformationForCharms)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showItemOverlayInformationForCharms = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.lootbox_name"), showItemOverlayInformationForLootbox)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showItemOverlayInformationForLootbox = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.yellow_tesseract_name"), showItemOverlayInformationForYellowTesseract)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showItemOverlayInformationForYellowTesseract = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.lime_tesseract_name"), showItemOverlayInformationForLimeTesseractU)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showItemOverlayInformationForLimeTesseractU = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.quiver_name"), showItemOverlayInformationForQuiver)
                .setDefaultValue(false)
                .setSaveConsumer(v -> showItemOverlayInformationForQuiver = v)
                .build());
        // Limits screen edits to 1 through 64, the same range as the other two thresholds.
        general.add(entryBuilder.startIntSlider(getLang(keyPrefix, "general.quiver_value_name"), quiverItemWarningThreshold, 1, 64)
                .setDefaultValue(10)
                .setSaveConsumer(v -> quiverItemWarningThreshold = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.worldshaper_name"), showItemOverlayInformationForWorldshaper)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showItemOverlayInformationForWorldshaper = v)
                .build());
        general.add(entryBuilder.startIntSlider(getLang(keyPrefix, "general.worldshaper_value_name"), worldshaperWarningThreshold, 1, 64)
                .setDefaultValue(5)
                .setSaveConsumer(v -> worldshaperWarningThreshold = v)
                .build());
        general.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "general.potion_injector_name"), showItemOverlayInformationForPotionInjectors)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showItemOverlayInformationForPotionInjectors = v)
                .build());
        general.add(entryBuilder.startIntSlider(getLang(keyPrefix, "general.potion_injector_value_name"), potionInjectorsWarningThreshold, 1, 64)
                .setDefaultValue(5)
                .setSaveConsumer(v -> potionInjectorsWarningThreshold = v)
                .build());
        category.addEntry(general.build());
    }

    // Registers a category under its title key and adds nothing to it.
    private static void miscellaneousCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        builder.getOrCreateCategory(getLang(keyPrefix, "title"));
    }

    // Builds the helpers tab from four collapsed subcategories: abilities circle, classes with a
    // nested alchemist group, enchantments with a nested excavator group, and items.
    private static void helpersCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));

        var abilitiesCircle = entryBuilder.startSubCategory(getLang(keyPrefix, "classes.abilities_circle.title")).setExpanded(false);
        abilitiesCircle.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "classes.abilities_circle.enabled_name"), isAbilitiesCircleEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isAbilitiesCircleEnabled = v)
                .build());
        // The same cast pattern as the DPS sort mode: the name provider gets an Enum and needs
        // AbilityRenderMode to call getDisplayName.
        abilitiesCircle.add(entryBuilder.startEnumSelector(getLang(keyPrefix, "classes.abilities_circle.render_mode_name"), AbilityRenderMode.class, abilityRenderMode)
                .setDefaultValue(AbilityRenderMode.ALL_ABILITIES_HIDE_COOLDOWN_ICONS)
                .setEnumNameProvider(mode -> class_2561.method_43470(((AbilityRenderMode) mode).getDisplayName()))
                .setSaveConsumer(v -> abilityRenderMode = v)
                .build());
        abilitiesCircle.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "classes.abilities_circle.show_max_charges_name"), showAbilitiesMaxCharges)
                .setDefaultValue(true)
                .setSaveConsumer(v -> showAbilitiesMaxCharges = v)
                .build());
        // A free int field, so any int the user types is accepted and saved.
        abilitiesCircle.add(entryBuilder.startIntField(getLang(keyPrefix, "classes.abilities_circle.offset_name"), abilitiesCircleOffset)
                .setDefaultValue(20)
                .setSaveConsumer(v -> abilitiesCircleOffset = v)
                .build());
        // A free float field with default 1.0, matching the field.
        abilitiesCircle.add(entryBuilder.startFloatField(getLang(keyPrefix, "classes.abilities_circle.text_size_name"), abilitiesCircleTextSize)
                .setDefaultValue(1.0f)
                .setSaveConsumer(v -> abilitiesCircleTextSize = v)
                .build());
        // The default is a fresh ArrayList with the same two entries as the field initializer, and
        // both must be kept in step. The save consumer swaps in the returned list.
        abilitiesCircle.add(entryBuilder.startStrList(getLang(keyPrefix, "classes.abilities_circle.display_overrides_name"), abilitiesDisplayOverrides)
                .setDefaultValue(new ArrayList<>(List.of(
                        "\"Gale Shot\"\"G\"",
                        "\"Sage's Insight\"\"Insight\""
                )))
                .setSaveConsumer(v -> abilitiesDisplayOverrides = v)
                .build());
        category.addEntry(abilitiesCircle.build());

        var classes = entryBuilder.startSubCategory(getLang(keyPrefix, "classes")).setExpanded(false);
        classes.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "classes.lifeline_hearts_icons_helper_name"), isLifelineHeartsIconsHelperFeatureEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "classes.lifeline_hearts_icons_helper_description"))
                .setSaveConsumer(v -> isLifelineHeartsIconsHelperFeatureEnabled = v)
                .build());
        // The alchemist group is built into classes after the lifeline toggle, so it appears below
        // that toggle.
        var alchemist = entryBuilder.startSubCategory(getLang(keyPrefix, "classes.alchemist")).setExpanded(false);
        alchemist.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "classes.alchemist.rocket_jump_indicator_helper_name"), isAlchemistRocketJumpStatusHelperEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isAlchemistRocketJumpStatusHelperEnabled = v)
                .build());
        classes.add(alchemist.build());
        category.addEntry(classes.build());

        var enchantments = entryBuilder.startSubCategory(getLang(keyPrefix, "enchantments")).setExpanded(false);
        enchantments.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "multi_load_helper_name"), isMultiLoadHelperEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isMultiLoadHelperEnabled = v)
                .build());
        var excavator = entryBuilder.startSubCategory(getLang(keyPrefix, "enchantments.excavator")).setExpanded(false);
        excavator.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "enchantments.excavator.excavator_helper_name"), isExcavatorHelperEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isExcavatorHelperEnabled = v)
                .build());
        // Alpha mode is on, so the picked alpha is kept through colorToInt and intToColor with
        // true.
        excavator.add(entryBuilder.startColorField(getLang(keyPrefix, "enchantments.excavator.excavator_color_name"), colorToInt(excavatorHelperHighlightColor, true))
                .setDefaultValue(colorToInt(new Color(0x55FFFFFF, true), true))
                .setAlphaMode(true)
                .setTooltip(getLang(keyPrefix, "enchantments.excavator.excavator_color_description"))
                .setSaveConsumer(v -> excavatorHelperHighlightColor = intToColor(v, true))
                .build());
        enchantments.add(excavator.build());
        category.addEntry(enchantments.build());

        var items = entryBuilder.startSubCategory(getLang(keyPrefix, "items")).setExpanded(false);
        items.add(entryBuilder.startBooleanToggle(getLang(keyPrefix, "worldshapers_loom_helper_name"), isWorldshapersLoomHelperEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> isWorldshapersLoomHelperEnabled = v)
                .build());
        category.addEntry(items.build());
    }

    // Adds the dungeon state toggle and its two colours directly to the category. The colour
    // fields are ARGB ints passed straight through, without the Color helpers.
    private static void dungeonsCategory(final ConfigBuilder builder, final ConfigEntryBuilder entryBuilder, String keyPrefix) {
        var category = builder.getOrCreateCategory(getLang(keyPrefix, "title"));
        category.addEntry(entryBuilder.startBooleanToggle(getLang(keyPrefix, "dungeon_state"), isDungeonStateEnabled)
                .setDefaultValue(false)
                .setTooltip(getLang(keyPrefix, "dungeon_state_description"))
                .setSaveConsumer(v -> isDungeonStateEnabled = v)
                .build());
        // Alpha mode is on and the field is already an int, so the picked ARGB value is stored
        // unchanged, e.g. the default 0xFFCECACA.
        category.addEntry(entryBuilder.startColorField(getLang(keyPrefix, "dungeon_state_label_color_name"), dungeonStateFeatureLabelTextColor)
                .setDefaultValue(0xFFCECACA)
                .setAlphaMode(true)
                .setTooltip(getLang(keyPrefix, "dungeon_state_label_color_description"))
                .setSaveConsumer(v -> dungeonStateFeatureLabelTextColor = v)
                .build());
        category.addEntry(entryBuilder.startColorField(getLang(keyPrefix, "dungeon_state_counter_color_name"), dungeonStateFeatureCounterTextColor)
                .setDefaultValue(0xFF2CBAA8)
                .setAlphaMode(true)
                .setTooltip(getLang(keyPrefix, "dungeon_state_counter_color_description"))
                .setSaveConsumer(v -> dungeonStateFeatureCounterTextColor = v)
                .build());
    }

    // Returns the colour's ARGB int. With alpha false it masks to the low 24 bits, e.g. opaque
    // 0xFF8B0000 becomes 0x008B0000, for colour fields without alpha mode. c must not be null.
    private static int colorToInt(Color c, boolean alpha) {
        return alpha ? c.getRGB() : (c.getRGB() & 0xFFFFFF);
    }

    // The inverse of colorToInt. With alpha false the Color constructor ignores the top byte and
    // makes the colour opaque; with true it keeps that byte as alpha.
    private static Color intToColor(int argb, boolean alpha) {
        return new Color(argb, alpha);
    }

    // Joins the category prefix and entry key, e.g. getLang("tablist", "sections.guild_name") asks
    // LangHelper for monumentum.config.tablist.sections.guild_name.
    private static class_5250 getLang(String keyParent, String key) {
        return LangHelper.get( "monumentum.config." + keyParent + "." + key);
    }
}
