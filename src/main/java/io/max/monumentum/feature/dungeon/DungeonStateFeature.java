/*
 * Shows a heads-up panel for one dungeon shard that lists its counters as "label: value" lines,
 * and only while the player is in that shard. Subclasses supply the counters through
 * buildCounters. On the first initialize or render, that list is built once and two listeners are
 * registered with the message relay. While isEnabled() reports true, these listeners pass every
 * chat and action bar message to each counter. Both constructors read and write the same config
 * position fields, so all dungeon panels share one screen position. resetAllCounters resets each
 * counter, and a reset may announce its total.
 */
package io.max.monumentum.feature.dungeon;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.service.MessageRelayService;
import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_5250;

public abstract class DungeonStateFeature extends PositionableGuiFeature {
    private final ShardType shard;
    private final String title;
    /**
     * Guaranteed to be non-null after {@link #initialize()} has been called.
     */
    private List<IDungeonCounter> counters;
    /**
     * Guards ensureRegistered so the counters are built and the listeners are added only once;
     * without it each render would add another pair of listeners.
     */
    private boolean registered = false;

    protected DungeonStateFeature(ShardType shard) {
        // Named "Dungeon State" and shown or hidden by the global dungeon state config flag; the
        // last lambda writes a moved anchor and offsets back to the shared config fields.
        super(
                "Dungeon State",
                new HudPosition(
                        () -> MonumentumConfig.isDungeonStateEnabled,
                        () -> MonumentumConfig.dungeonStateAnchorX,
                        () -> MonumentumConfig.dungeonStateAnchorY,
                        () -> MonumentumConfig.dungeonStateXOffset,
                        () -> MonumentumConfig.dungeonStateYOffset,
                        (ax, ay, ox, oy) -> {
                            MonumentumConfig.dungeonStateAnchorX = ax;
                            MonumentumConfig.dungeonStateAnchorY = ay;
                            MonumentumConfig.dungeonStateXOffset = ox;
                            MonumentumConfig.dungeonStateYOffset = oy;
                        }
                )
        );
        this.shard = shard;
        this.title = shard.getDisplayName();
    }

    /**
     * Uses the same shared position fields, but visibility comes from the caller's
     * perDungeonEnabled supplier instead of the global flag.
     */
    protected DungeonStateFeature(ShardType shard, BooleanSupplier perDungeonEnabled) {
        super(
                "Dungeon State(s)",
                new HudPosition(
                        perDungeonEnabled,
                        () -> MonumentumConfig.dungeonStateAnchorX,
                        () -> MonumentumConfig.dungeonStateAnchorY,
                        () -> MonumentumConfig.dungeonStateXOffset,
                        () -> MonumentumConfig.dungeonStateYOffset,
                        (ax, ay, ox, oy) -> {
                            MonumentumConfig.dungeonStateAnchorX = ax;
                            MonumentumConfig.dungeonStateAnchorY = ay;
                            MonumentumConfig.dungeonStateXOffset = ox;
                            MonumentumConfig.dungeonStateYOffset = oy;
                        }
                )
        );
        this.shard = shard;
        this.title = shard.getDisplayName();
    }

    protected final ShardType getShard() {
        return shard;
    }

    protected final String getTitle() {
        return title;
    }

    protected abstract List<IDungeonCounter> buildCounters();

    @Override
    protected final boolean extraRenderCondition() {
        // Final, so no subclass can show the panel outside its own shard.
        return ShardService.isIn(getShard());
    }

    protected Color titleColor() {
        return new Color(0xFF, 0xAA, 0x00);
    }

    protected Color counterColor() {
        return Color.WHITE;
    }

    protected int lineSpacing() {
        return 2;
    }

    @Override
    public void initialize() {
        super.initialize();
        ensureRegistered();
    }

    private void ensureRegistered() {
        if (registered) {
            return;
        }

        // Built before the listeners exist; the lambdas read the counters field each time a
        // message arrives.
        counters = buildCounters();

        Consumer<class_2561> chatListener = msg -> {
            // While disabled, messages are dropped, so counters do not change in the background.
            if (!isEnabled()) return;
            // The boolean from handleChat is ignored, so a message that matches one counter still
            // reaches every later counter.
            for (IDungeonCounter c : counters) c.handleChat(msg);
        };
        Consumer<class_2561> actionBarListener = msg -> {
            if (!isEnabled()) return;
            for (IDungeonCounter c : counters) c.handleActionBar(msg);
        };

        MessageRelayService.INSTANCE.onChat(chatListener);
        MessageRelayService.INSTANCE.onActionBar(actionBarListener);

        registered = true;
    }

    public void resetAllCounters() {
        // Counters stay null until ensureRegistered runs, so a reset before then does nothing.
        if (counters != null) {
            counters.forEach(IDungeonCounter::reset);
        }
    }

    @Override
    protected void render(class_332 ctx, int w, int h) {
        // counters may be initialized lazily
        ensureRegistered();

        List<GuiFeature.RenderableLine> lines = new ArrayList<>();

        for (IDungeonCounter c : counters) {
            // Label plus ": " in the configured label color, then the formatted value in the
            // configured counter color; for example, a "Crystals" counter at 1 with max 2 gives
            // "Crystals: 1/2".
            class_5250 text = class_2561
                    .method_43470(c.getLabel() + ": ")
                    .method_54663(MonumentumConfig.dungeonStateFeatureLabelTextColor)
                    .method_10852(
                            class_2561.method_43470(c.formatValue())
                                    .method_54663(MonumentumConfig.dungeonStateFeatureCounterTextColor)
                    );
            // counterColor() is passed as the line color, while the two text parts already carry
            // their own colors from config.
            lines.add(new GuiFeature.RenderableLine(text, counterColor()));
        }

        // Stacks the lines at the panel's stored position, with lineSpacing() pixels between them
        // (2 by default).
        drawPositionedStack(ctx, this, lines, lineSpacing());
    }
}
