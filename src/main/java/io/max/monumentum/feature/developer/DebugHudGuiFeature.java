/*
 * Shows a developer HUD block with the current dimension, biome, Monumenta class, player class and
 * server address. tick refreshes the shared line list every 20 calls. render draws that list at
 * the HUD position that the configured anchor and offsets describe. The HudPosition lambdas read
 * from and write back to the MonumentumConfig debug fields, and its first supplier reads isDebug.
 */
package io.max.monumentum.feature.developer;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.ITickableFeature;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClass;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;

import java.awt.Color;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_634;

/**
 * Displays debug information on the HUD.
 */
public final class DebugHudGuiFeature extends PositionableGuiFeature implements ITickableFeature {

    /**
     * Shared between tick and render. It stays empty until the first refresh, and it can grow past
     * its initial capacity because five lines are added.
     */
    private final List<GuiFeature.RenderableLine> lines = new ArrayList<>(4);

    private int tickCounter = 0;

    public DebugHudGuiFeature() {
        super(
                "Developer",
                new HudPosition(
                        () -> MonumentumConfig.isDebug,
                        () -> MonumentumConfig.debugHudAnchorX,
                        () -> MonumentumConfig.debugHudAnchorY,
                        () -> MonumentumConfig.debugHudXOffset,
                        () -> MonumentumConfig.debugHudYOffset,
                        (ax, ay, ox, oy) -> {
                            // Writes a new anchor and offset back into the same config fields that
                            // the four getters above read.
                            MonumentumConfig.debugHudAnchorX = ax;
                            MonumentumConfig.debugHudAnchorY = ay;
                            MonumentumConfig.debugHudXOffset = ox;
                            MonumentumConfig.debugHudYOffset = oy;
                        }
                )
        );
    }


    @Override
    public void tick() {
        // Pre-increment means the first refresh happens on the 20th call, not the first.
        if (++this.tickCounter % 20 != 0) return;

        updateLines();
    }

    private void updateLines() {
        final class_310 mc = mc();

        // Returning before clear() leaves the previous lines on screen while there is no world or
        // player.
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        this.lines.clear();

        final Color debugColor = Color.WHITE;

        // Which dimension the player is in:
        this.lines.add(new GuiFeature.RenderableLine(class_2561.method_43470("Dim: " + mc.field_1687.method_27983().method_29177().method_12832()), debugColor));

        // The current biome:
        final Optional<class_5321<class_1959>> biome = mc.field_1687.method_23753(mc.field_1724.method_24515()).method_40230();
        // Only the path is kept, dropping the namespace; for example, "minecraft:plains" becomes
        // "plains". A biome without a key shows "Unknown".
        final String biomeName = biome.map(biomeResourceKey -> biomeResourceKey.method_29177().method_12832()).orElse("Unknown");
        this.lines.add(new GuiFeature.RenderableLine(class_2561.method_43470("Biome: " + biomeName), debugColor));

        // Current class and player class:
        final MonumentaClass currentClass = MonumentaClassProviderService.getCurrentClass();

        // A null class from the provider is shown as "None".
        final String classDisplayName = currentClass != null ? currentClass.getDisplayName() : "None";
        this.lines.add(new GuiFeature.RenderableLine(class_2561.method_43470("Class: " + classDisplayName), debugColor));

        final String playerClass = MonumentaClassProviderService.getCurrentPlayerClass();

        this.lines.add(new GuiFeature.RenderableLine(class_2561.method_43470("P-Class: " + (playerClass != null ? playerClass : "None")), debugColor));

        // The address of the connected server:
        String serverAddress = "Local";
        // "Local" remains when there is no connection or when the remote address isn't an
        // InetSocketAddress.
        class_634 connection = mc.method_1562();

        if (connection != null) {
            SocketAddress socketAddress = connection.method_48296().method_10755();

            if (socketAddress instanceof InetSocketAddress inet) {
                // InetAddress.toString() yields "hostname/literal-ip", and the hostname part may
                // be empty.
                serverAddress = inet.getAddress().toString();
            }
        }

        this.lines.add(new GuiFeature.RenderableLine(class_2561.method_43470("Addr: " + serverAddress), debugColor));
    }


    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        // Skips drawing until updateLines has filled the list at least once.
        if (this.lines.isEmpty()) return;

        drawPositionedStack(graphics, this, this.lines, 2);
    }
}
