package io.max.monumentum.feature.routing.poi.stopwatch;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.ITickableFeature;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.feature.RenderThrottle;
import io.max.monumentum.service.BrokenSpawnersService;
import io.max.monumentum.service.ChestLootingService;
import io.max.monumentum.service.ClientMessageService;
import io.max.monumentum.service.SoundService;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;
import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.util.Keybinds;
import io.max.monumentum.util.helper.BlockPosHelper;
import io.max.monumentum.util.helper.CustomFontHelper;
import io.max.monumentum.util.helper.LangHelper;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;

/**
 * Point-of-Interest stopwatch HUD.
 *
 * <p>While idle, shows a hint to start the timer when a POI is nearby. While a timing session is
 * active, shows the elapsed time, the looted chest count and the broken spawner count. A session is
 * started with the toggle key or, if enabled, automatically when a POI comes within range, and stops
 * successfully when the player uses a chest standing on bedrock.</p>
 *
 * <h2>Configuration</h2>
 * <p>All settings live in {@link MonumentumConfig} (search for {@code poiStopwatch}):</p>
 * <ul>
 *   <li>{@code isPoiStopwatchEnabled} — master on/off switch for the feature.</li>
 *   <li>{@code isPoiStopwatchAutoRadiusEnabled} — enables the auto timer subfeature.</li>
 * </ul>
 *
 * <h2>Tick flow</h2>
 * <ol>
 *   <li>{@link #handleWorldChangeCheck()} — stops the timer if the shard changed.</li>
 *   <li>{@link #handleInput()} — resolves nearby POI once, then runs stop / auto / manual logic.</li>
 * </ol>
 * POI detection lives in {@link Poi}; this class only wires keybinds, state,
 * and HUD rendering.
 */
public final class PoiStopwatchGuiFeature extends PositionableGuiFeature implements ITickableFeature {

    /**
     * Holds the formatted time between refreshes so it is not re-formatted every frame.
     */
    private final RenderThrottle<String> elapsedTimeThrottle = new RenderThrottle<>(50);

    private final Stopwatch stopwatch = new Stopwatch();

    /** POI resolved by the last {@link #nearbyPoi()} call — valid only while {@link #cachedPoiTick} matches. */
    private Poi cachedPoi;

    /** Tick counter snapshot taken when {@link #cachedPoi} was last computed; {@code -1} = never. */
    private int cachedPoiTick = -1;

    /** Cleared when a session stops and set again once no POI is in range, so auto mode does not restart a finished run. */
    private boolean isAutoStartArmed = true;

    public PoiStopwatchGuiFeature() {
        super(
                "PoI Stopwatch",
                new HudPosition(
                        () -> MonumentumConfig.isPoiStopwatchEnabled,
                        () -> MonumentumConfig.poiStopwatchAnchorX,
                        () -> MonumentumConfig.poiStopwatchAnchorY,
                        () -> MonumentumConfig.poiStopwatchXOffset,
                        () -> MonumentumConfig.poiStopwatchYOffset,
                        (ax, ay, ox, oy) -> {
                            MonumentumConfig.poiStopwatchAnchorX = ax;
                            MonumentumConfig.poiStopwatchAnchorY = ay;
                            MonumentumConfig.poiStopwatchXOffset = ox;
                            MonumentumConfig.poiStopwatchYOffset = oy;
                        }
                )
        );
    }

    @Override
    public void tick() {
        // Runs before shouldRun so a shard change ends the session even while the HUD is disabled.
        handleWorldChangeCheck();
        if (!shouldRun()) {
            return;
        }

        handleInput();
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        // The elapsed line is only built while running, because getElapsedFormatted throws when
        // idle.
        var component = stopwatch.isRunning()
                ? elapsedTimeComponent()
                : startStopHintComponent(nearbyPoi());

        if (component == null) {
            return;
        }

        drawPositionedFancyString(graphics, this, component, MonumentumConfig.poiStopwatchTextColor);
    }

    /**
     * Returns the "press … to start" hint for {@code poi}, or {@code null} when:
     * <ul>
     *   <li>{@code poi} is {@code null} (not in range), or</li>
     *   <li>{@link MonumentumConfig#poiStopwatchHideStopStartText} is {@code true}, or</li>
     *   <li>auto-start via radius scan is enabled ({@link MonumentumConfig#isPoiStopwatchAutoRadiusEnabled}).</li>
     * </ul>
     * The hint has two arguments: keybind name and POI name.
     */
    private class_2561 startStopHintComponent(Poi poi) {
        if (poi == null || MonumentumConfig.poiStopwatchHideStopStartText) {
            return null;
        }
        // In auto mode a session starts as soon as a POI is found, so a start hint would have
        // nothing to prompt.
        if (MonumentumConfig.isPoiStopwatchAutoRadiusEnabled) {
            return null;
        }

        var key = Keybinds.stopwatchToggle.mapping()
                .method_16007().getString();

        return LangHelper.get("monumentum.feature.poi_stopwatch.hint.start", key, poi.name());
    }

    /**
     * Builds the running-stopwatch line: elapsed time, chest count and broken spawner count,
     * each preceded by its icon.
     */
    private class_2561 elapsedTimeComponent() {
        var formatted = elapsedTimeThrottle.getOrCompute(stopwatch::getElapsedFormatted);

        return CustomFontHelper.emoji('\ue505')
                .method_54663(MonumentumConfig.poiStopwatchTextColor.getRGB())
                .method_10852(class_2561.method_43470(" " + formatted).method_54663(MonumentumConfig.poiStopwatchTextColor.getRGB()))
                .method_27693(" ")
                .method_10852(CustomFontHelper.emoji('\ue501')
                        .method_54663(MATERIAL_GOLD))
                .method_10852(class_2561.method_43470(" " + ChestLootingService.getChestCount() + " ")
                        .method_54663(MATERIAL_GOLD))
                .method_10852(CustomFontHelper.emoji('\ue502')
                        .method_54663(BLUE))
                .method_10852(class_2561.method_43470(" " + BrokenSpawnersService.getBrokenCount())
                        .method_54663(BLUE));
    }

    // ── Tick Logic ────────────────────────────────────────────────────────────

    /**
     * Stops the running timer if the shard changed after it started.
     */
    private void handleWorldChangeCheck() {
        if (ShardService.wasRecentlyChanged() && stopwatch.isRunning()) {
            stopStopwatch(StopwatchStopReason.WORLD_CHANGED);
        }
    }

    /**
     * Attempts to stop the running timer when the player uses a chest standing on bedrock.
     *
     * @return {@code true} if the timer was stopped (caller should skip further input).
     */
    private boolean tryStopFromChestInteraction(class_310 client) {
        if (!stopwatch.isRunning()) {
            return false;
        }
        if (client.field_1687 == null) {
            return false;
        }
        // The chest only ends the session while this key is held down during the tick.
        if (!client.field_1690.field_1904.method_1434()) {
            return false;
        }
        if (client.field_1765 instanceof class_3965 hit) {
            if (!BlockPosHelper.isChestPosOnBedrock(hit.method_17777())) {
                return false;
            }
            // Returning true skips auto-start and the toggle for this tick, so the session is not
            // restarted immediately.
            stopStopwatch(StopwatchStopReason.CHEST_OPENED);
            return true;
        }
        return false;
    }

    /**
     * Starts the timer automatically when a POI is within reach.
     *
     * <p>The constraint is:
     * <ul>
     *   <li>Auto-start is enabled in the settings</li>
     *   <li>A POI is found ({@code poi != null})</li>
     *   <li>The StopWatch is not already running.</li>
     *   <li>No session has stopped since the player was last out of every POI's range.</li>
     * </ul>
     *
     * @param poi the POI resolved this tick, or {@code null} when none is nearby
     * @return {@code true} if a session was started.
     */
    private boolean tryAutoStart(Poi poi) {
        if (!MonumentumConfig.isPoiStopwatchAutoRadiusEnabled) {
            return false;
        }

        if (stopwatch.isRunning()) {
            return false;
        }
        if (poi == null) {
            isAutoStartArmed = true;
            return false;
        }
        if (!isAutoStartArmed) {
            return false;
        }

        // The session begins on the first tick the POI is in range.
        startStopwatch(poi.name());
        return true;
    }

    /**
     * Reacts to a manual click of the stopwatch toggle key.
     *
     * <ul>
     *   <li>Timer running → stop it ({@link StopwatchStopReason#MANUAL_CLICK}).</li>
     *   <li>POI in range → start a new session.</li>
     * </ul>
     */
    private void handleManualToggle(Poi poi) {
        // The click is consumed even when nothing follows, so a press with no POI nearby is
        // dropped rather than queued.
        if (!Keybinds.stopwatchToggle.consumeClick()) {
            return;
        }

        if (stopwatch.isRunning()) {
            stopStopwatch(StopwatchStopReason.MANUAL_CLICK);
            return;
        }

        if (poi == null) {
            return;
        }

        startStopwatch(poi.name());
    }

    // ── Session Management ────────────────────────────────────────────────────

    private void startStopwatch(String name) {
        stopwatch.start(name);
        // Counters are reset before care is enabled, so each session counts from zero.
        BrokenSpawnersService.reset();
        ChestLootingService.reset();
        ChestLootingService.setCare(true);
        BrokenSpawnersService.setCare(true);
        ClientMessageService.sendDebugClientMessage(stopwatch.getPoiName() + ";" + stopwatch);
        ClientMessageService.sendClientMessage(
                LangHelper.get(
                        "monumentum.feature.poi_stopwatch.started",
                        stopwatch.getPoiName()
                )
        );
        SoundService.playNeutral();
    }

    /**
     * Stops the running timer, broadcasts a reason-specific chat message, and plays a sound.
     * No-op when the timer is not running.
     *
     * @param reason why the timer is stopping; drives message template and sound choice
     */
    public void stopStopwatch(StopwatchStopReason reason) {
        // Guards repeated stops, such as a shard change arriving after a manual stop.
        if (!stopwatch.isRunning()) {
            return;
        }
        isAutoStartArmed = false;

        // The time is taken first: once stopped, the stopwatch can no longer produce an elapsed
        // value. It is the same value for every message below.
        var time = stopwatch.stopAndGetElapsed();
        ChestLootingService.setCare(false);
        BrokenSpawnersService.setCare(false);

        if (reason == StopwatchStopReason.WORLD_CHANGED) {
            ClientMessageService.sendClientMessage(LangHelper.get(
                    "monumentum.feature.poi_stopwatch.stopped.world_change",
                    stopwatch.getPoiName(),
                    class_2561.method_43470(time).method_27692(class_124.field_1068)
            ));
            SoundService.playNegative();
            return;
        }

        if (reason == StopwatchStopReason.CHEST_OPENED) {
            ClientMessageService.sendClientMessage(
                    LangHelper.get(
                            "monumentum.feature.poi_stopwatch.stopped.chest",
                            class_2561.method_43470(stopwatch.getPoiName())
                                    .method_54663(MATERIAL_GOLD),
                            class_2561.method_43470(MonumentaClassProviderService.getCurrentPlayerClass())
                                    .method_54663(MATERIAL_GOLD),
                            class_2561.method_43470(time)
                                    .method_54663(MATERIAL_GOLD),
                            class_2561.method_43470(String.valueOf(ChestLootingService.getChestCount()))
                                    .method_54663(MATERIAL_GOLD),
                            class_2561.method_43470(String.valueOf(BrokenSpawnersService.getBrokenCount()))
                                    .method_54663(BLUE)
                    )
            );
            SoundService.playPositive();
            return;
        }

        ClientMessageService.sendClientMessage(
                LangHelper.get(
                        "monumentum.feature.poi_stopwatch.stopped.manual",
                        stopwatch.getPoiName(),
                        time
                )
        );
        SoundService.playNegative();
    }

    // ── POI Query ─────────────────────────────────────────────────────────────

    /**
     * Returns the POI found within the active scan radius,
     * caching the result for the current HUD tick so repeated calls within a tick are free.
     *
     * <ul>
     *   <li>Auto-start mode: uses the config value {@code poiStopwatchAutoRadius};</li>
     *   <li>Manual mode: uses the config value {@code poiStopwatchRadius}.</li>
     * </ul>
     *
     * @return the nearby POI, or {@code null} if none is in range.
     */
    private Poi nearbyPoi() {
        // The key is the tick value from field_1705, so render calls within one tick share a
        // single scan.
        int tick = class_310.method_1551().field_1705.method_1738();
        if (cachedPoiTick == tick) {
            return cachedPoi;
        }

        cachedPoiTick = tick;
        var radius = MonumentumConfig.isPoiStopwatchAutoRadiusEnabled
                ? MonumentumConfig.poiStopwatchAutoRadius
                : MonumentumConfig.poiStopwatchRadius;
        // A null result is cached too, so a tick with no POI is not rescanned on every frame.
        cachedPoi = Poi.find(radius);
        return cachedPoi;
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    /**
     * Per-tick input orchestrator. Processes in priority order:
     * <ol>
     *   <li>Stop from chest interaction (highest priority).</li>
     *   <li>Auto-start via radius scan (if enabled).</li>
     *   <li>Manual toggle key click.</li>
     * </ol>
     */
    private void handleInput() {
        // Chest stop is checked first so it wins over starting or toggling in the same tick.
        if (tryStopFromChestInteraction(mc())) {
            return;
        }

        // Resolved once here and passed to both start paths so they see the same POI.
        var poi = nearbyPoi();

        if (tryAutoStart(poi)) {
            return;
        }

        handleManualToggle(poi);
    }
}
