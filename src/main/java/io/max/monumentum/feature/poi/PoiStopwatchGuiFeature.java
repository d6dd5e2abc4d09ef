/*
 * Shows a HUD stack with a start/stop hint for the nearby POI and the running stopwatch time, and
 * drives that stopwatch from client ticks. Each end-of-tick pass first counts down the check that
 * follows a world join. Then, if the feature is enabled and no screen is open, it tries in order:
 * a stop on a chest interaction, an auto start within the configured radius, starting a pending
 * run on movement, and a keybind toggle. The first branch that acts ends the pass. Stopping
 * disarms auto start until no POI is in range.
 */
package io.max.monumentum.feature.poi;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.GuiFeature;
import io.max.monumentum.feature.base.HudPosition;
import io.max.monumentum.feature.base.PositionableGuiFeature;
import io.max.monumentum.feature.poi.model.Poi;
import io.max.monumentum.feature.poi.model.Stopwatch;
import io.max.monumentum.util.ClientMessenger;
import io.max.monumentum.util.MinecraftUtil;
import io.max.monumentum.util.helper.BlockPosHelper;
import io.max.monumentum.util.keybind.Keybinds;
import io.max.monumentum.util.provider.monumenta.classinfo.ClassInfoProvider;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public final class PoiStopwatchGuiFeature extends PositionableGuiFeature {
    /**
     * 40 ticks is about two seconds at the client's 20 ticks per second.
     */
    private static final int WORLD_CHANGED_DELAY = 40; // waits this ticks before checking if the world changed
    private static final Color COLOR_STARTED = new Color(0x99AD7A);
    private static final Color COLOR_PENDING = new Color(0xFFA240);
    private static final Color COLOR_WORLD_CHANGED = new Color(0xC44A3A);

    private final Stopwatch stopwatch = new Stopwatch();

    /// Reused across frames to hold the currently rendered lines.
    private final List<GuiFeature.RenderableLine> lines = new ArrayList<>(2);

    /// Ticks until we check if the world changed after joining the world. -1 when not armed.
    private int ticksUntilWorldCheck = -1;

    /// Nearby POI cache, refreshed at most once per HUD tick so the hint line and the
    /// input handling agree on the same POI.
    private Poi cachedPoi;
    /**
     * -1 forces a lookup on the first call.
     */
    private int cachedPoiTick = -1;

    /// Cleared when a session stops and set again once no POI is in range, so auto mode does not
    /// restart a finished run.
    private boolean isAutoStartArmed = true;

    /**
     * The suppliers read the position from Config each time. The last lambda writes both anchors
     * and both offsets back into Config.
     */
    public PoiStopwatchGuiFeature() {
        super("PoI Stopwatch", new HudPosition(
                () -> Config.isPoIStopwatchEnabled,
                () -> Config.poIStopwatchAnchorX,
                () -> Config.poIStopwatchAnchorY,
                () -> Config.poIStopwatchXOffset,
                () -> Config.poIStopwatchYOffset,
                (anchorX, anchorY, xOffset, yOffset) -> {
                    Config.poIStopwatchAnchorX = anchorX;
                    Config.poIStopwatchAnchorY = anchorY;
                    Config.poIStopwatchXOffset = xOffset;
                    Config.poIStopwatchYOffset = yOffset;
                }));
    }

    @Override
    public void initialize() {
        // Every join restarts the countdown at 40, even if one is already running.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            ticksUntilWorldCheck = WORLD_CHANGED_DELAY;
        });

        // The world check runs before the enabled test, so a stopwatch still stops after a world
        // change while the feature is disabled.
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            handleWorldChangeCheck();
            if (!isEnabled()) {
                return;
            }
            handleInput(client);
        });
    }

    @Override
    public byte getStyle() {
        return 1;
    }

    @Override
    protected void render() {
        // The list is reused, so it must be emptied each frame or lines would pile up.
        lines.clear();
        addStartStopHintLine(nearbyPoi());
        addElapsedTimeLine();

        drawPositionedStack(this, lines, 2);
    }

    private void addStartStopHintLine(Poi nearbyPoi) {
        // An empty line is added instead of nothing, so the elapsed time stays in the second row.
        if (nearbyPoi == null || Config.isPoiStopwatchHideStopStartText) {
            lines.add(new GuiFeature.RenderableLine(class_2561.method_43473(), Config.poIStopWatchTextColor));
            return;
        }

        // In auto mode an idle stopwatch starts by itself, so only the stop hint is shown.
        if (!stopwatch.isRunning() && Config.isPoiStopwatchAutoRadiusEnabled) {
            return;
        }

        var action = stopwatch.isRunning() ? "stop" : "start";
        // The key text comes from the current mapping, so the hint follows a rebinding.
        var key = Keybinds.stopwatchToggle.mapping().method_16007().getString();
        lines.add(new GuiFeature.RenderableLine(
                class_2561.method_43470("Press " + key + " to " + action + " " + nearbyPoi.name() + " stopwatch"),
                Config.poIStopWatchTextColor));
    }

    private void addElapsedTimeLine() {
        if (!stopwatch.isRunning()) {
            return;
        }

        lines.add(new GuiFeature.RenderableLine(
                class_2561.method_43470("\u231b ").method_27693(stopwatch.getElapsedFormatted()),
                Config.poIStopWatchTextColor));
    }

    /**
     * Counts down after joining a world, then stops a running stopwatch or cancels a
     * pending one.
     */
    private void handleWorldChangeCheck() {
        // The countdown works on a local copy and writes it back only while it is nonzero. Armed
        // at 40, it stores 39 after the first tick and 1 after the 39th. The 40th tick reaches 0,
        // runs the check and stores -1.
        int ticksUntilCheck = ticksUntilWorldCheck;
        if (ticksUntilCheck < 0) {
            return;
        }

        ticksUntilCheck--;
        if (ticksUntilCheck != 0) {
            ticksUntilWorldCheck = ticksUntilCheck;
            return;
        }

        // A running stopwatch gets the world-changed message; a pending one is cancelled with no
        // message.
        if (stopwatch.isRunning()) {
            stopStopwatch(StopwatchStopReason.WORLD_CHANGED);
        } else if (stopwatch.isPending()) {
            stopwatch.cancelPending();
        }
        // -1 disarms the countdown until the next join.
        ticksUntilWorldCheck = -1;
    }

    private void handleInput(class_310 client) {
        if (client.field_1755 != null) {
            return; // a screen is open
        }

        // A chest stop returns early, so the same tick cannot also auto start or toggle.
        if (tryStopFromChestInteraction(client)) {
            return;
        }

        // This is the cached POI, so input and the hint line agree within one HUD tick.
        var nearbyPoi = nearbyPoi();

        if (tryAutoStart(nearbyPoi)) {
            return;
        }

        if (handlePendingStart(client)) {
            return;
        }

        handleManualToggle(nearbyPoi);
    }

    private boolean tryStopFromChestInteraction(class_310 client) {
        if (!stopwatch.isRunning()) {
            return false;
        }

        if (client.field_1687 == null) {
            return false;
        }

        // The stop only fires while the use key is held.
        if (!client.field_1690.field_1904.method_1434()) {
            return false;
        }

        // Only a block hit counts, and its position must pass isChestPosOnBedrock.
        if (client.field_1765 instanceof class_3965 blockHit) {
            var blockPos = blockHit.method_17777();
            if (!BlockPosHelper.isChestPosOnBedrock(blockPos)) {
                return false;
            }

            stopStopwatch(StopwatchStopReason.CHEST_OPENED);
            return true;
        }

        return false;
    }

    /**
     * Returns true only when it started a run.
     */
    private boolean tryAutoStart(Poi nearbyPoi) {
        if (!Config.isPoiStopwatchAutoRadiusEnabled) {
            return false;
        }

        if (stopwatch.isRunning() || stopwatch.isPending()) {
            return false;
        }

        // Leaving range re-arms auto start. After a run stops near the POI, walking out and back
        // in starts a new run.
        if (nearbyPoi == null) {
            isAutoStartArmed = true;
            return false;
        }
        // Still disarmed after a stop inside range, so a finished run does not restart at once.
        if (!isAutoStartArmed) {
            return false;
        }

        startStopwatch(nearbyPoi.name());
        return true;
    }

    /**
     * Returns true for the whole pending phase, so the manual toggle is skipped and its click is
     * not consumed.
     */
    private boolean handlePendingStart(class_310 client) {
        if (!stopwatch.isPending()) {
            return false;
        }

        if (!isAnyMovementInput(client)) {
            return true; // still waiting for movement, keep pending state alive
        }

        stopwatch.startFromPending();
        ClientMessenger.sendClientMessage(class_2561.method_43470("Stopwatch started for " + stopwatch.getPoiName() + "!")
                .method_54663(COLOR_STARTED.getRGB()));
        return true;
    }

    private void handleManualToggle(Poi nearbyPoi) {
        if (!Keybinds.stopwatchToggle.consumeClick()) {
            return;
        }

        // A running stopwatch stops even with no POI nearby; starting needs a POI.
        if (stopwatch.isRunning()) {
            stopStopwatch(StopwatchStopReason.MANUAL_CLICK);
        } else if (nearbyPoi != null) {
            // A pending run waits here until handlePendingStart sees movement input.
            if (Config.isPoiStopwatchWaitForInputEnabled) {
                stopwatch.arm(nearbyPoi.name());
                ClientMessenger.sendClientMessage(class_2561.method_43470("Move to start stopwatch for " + nearbyPoi.name())
                        .method_54663(COLOR_PENDING.getRGB()));
            } else {
                startStopwatch(nearbyPoi.name());
            }
        }
    }

    private void startStopwatch(String poiName) {
        stopwatch.start(poiName);
        ClientMessenger.sendClientMessage(class_2561.method_43470("Stopwatch started for " + stopwatch.getPoiName() + "!")
                .method_54663(COLOR_STARTED.getRGB()));
    }

    /**
     * Does nothing unless the stopwatch is running, so a pending run is left alone. Auto start is
     * disarmed before the time is read.
     */
    public void stopStopwatch(StopwatchStopReason reason) {
        if (!stopwatch.isRunning()) {
            return;
        }
        isAutoStartArmed = false;

        var elapsed = stopwatch.stopAndGetElapsed();

        if (reason == StopwatchStopReason.WORLD_CHANGED) {
            ClientMessenger.sendClientMessage(class_2561.method_43470("Changed world, stopping! Time: \u00a7f" + elapsed)
                    .method_54663(COLOR_WORLD_CHANGED.getRGB()));
        } else if (reason == StopwatchStopReason.CHEST_OPENED) {
            ClientMessenger.sendClientMessage(class_2561.method_43470("Pi\u00f1ata reached at \u00A7e%s\u00A7r as \u00A7e%s\u00A7r! Time: \u00A7e%s\u00A7r".formatted(
                            stopwatch.getPoiName(), ClassInfoProvider.getCurrentPlayerClass(), elapsed))
                    .method_54663(Config.poIStopWatchTextColor.getRGB()));
        } else {
            ClientMessenger.sendClientMessage(class_2561.method_43470("Time: \u00a7f" + elapsed)
                    .method_54663(Config.poIStopWatchTextColor.getRGB()));
        }
    }

    private Poi nearbyPoi() {
        // Caching on the HUD tick value means one Poi.find per tick, however often render and
        // input call this.
        var tick = MinecraftUtil.mc().field_1705.method_1738();
        if (cachedPoiTick != tick) {
            cachedPoiTick = tick;
            // Auto mode searches with its own radius, so the hint and the auto start use the same
            // range.
            var radius = Config.isPoiStopwatchAutoRadiusEnabled
                    ? Config.poiStopwatchAutoRadius
                    : Config.poIStopwatchRadius;
            // A null result means no POI is in range, which every caller tests for.
            cachedPoi = Poi.find(radius);
        }
        return cachedPoi;
    }

    /**
     * Attack and use count as movement too, so any of the seven keys starts a pending run.
     */
    private static boolean isAnyMovementInput(class_310 client) {
        return client.field_1690.field_1894.method_1434()   // forward
                || client.field_1690.field_1881.method_1434()   // backward
                || client.field_1690.field_1913.method_1434()   // left
                || client.field_1690.field_1849.method_1434()   // right
                || client.field_1690.field_1903.method_1434()   // jump
                || client.field_1690.field_1886.method_1434()   // attack (left-click)
                || client.field_1690.field_1904.method_1434();  // use (right-click)
    }
}
