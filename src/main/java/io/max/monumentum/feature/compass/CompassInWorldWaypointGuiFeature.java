/*
 * Draws a waypoint marker with a distance label at the block a compass points to, while a compass
 * is held or, if the config allows, carried anywhere in the inventory. Every fifth tick, tick
 * looks for a compass and records whether one was found, which extraRenderCondition uses to gate
 * drawing. When a compass is found, tick rebuilds the waypoint only if its target changed and
 * rebuilds the label on each of those refreshes. render projects the waypoint's block center to
 * the screen and draws the label, with or without the icon. render draws nothing until tick has
 * produced both a waypoint and a label.
 */
package io.max.monumentum.feature.compass;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.ITickableFeature;
import io.max.monumentum.feature.InWorldGuiFeature;
import io.max.monumentum.feature.compass.model.CompassWaypoint;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_332;

import org.joml.Vector2f;

public final class CompassInWorldWaypointGuiFeature
        extends InWorldGuiFeature
        implements ITickableFeature
{
    private final GuiFeature.RenderableSprite compassIconSprite = new GuiFeature.RenderableSprite(
            ResourceLocationHelper.sprite("waypoint"),
            0, 0);

    /**
     * Kept after the compass is put away; rendering is then stopped by compassInInventory rather
     * than by clearing this.
     */
    private CompassWaypoint compassWaypoint;
    private GuiFeature.RenderableString currentLabel;
    /**
     * Last target a waypoint was built for, compared in updateWaypointTarget so an unchanged
     * target keeps the same waypoint object.
     */
    private class_2338 currentTargetPos = null;
    private boolean compassInInventory = false;
    private int tickCounter = 0;

    public CompassInWorldWaypointGuiFeature()
    {
        super(() -> MonumentumConfig.isCompassWaypointEnabled);
    }

    @Override
    protected boolean extraRenderCondition()
    {
        return compassInInventory;
    }

    @Override
    public void tick()
    {
        if (!isEnabled())
            return;
        // Only refresh every 5 ticks
        if (++tickCounter % 5 != 0)
            return;

        class_1799 activeCompass = findActiveCompass();
        // findActiveCompass returns an empty stack rather than null when nothing is found, so
        // emptiness is the "no compass" signal.
        compassInInventory = !activeCompass.method_7960();

        if (compassInInventory)
        {
            updateWaypointTarget(activeCompass);
            // A label is only built when both a waypoint and a player exist; otherwise the
            // previous label stays in place.
            if (compassWaypoint != null && mc().field_1724 != null)
            {
                currentLabel = new GuiFeature.RenderableString(
                        compassWaypoint.distanceLabel(mc().field_1724),
                        0, 0,
                        MonumentumConfig.compassDistanceTextColor);
            }
        }
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight)
    {
        if (compassWaypoint == null || currentLabel == null)
            return;

        Vector2f screenPos = projection.project(compassWaypoint.centerPosition());
        // A null projection means the point has no screen position, so nothing is drawn for this
        // frame.
        if (screenPos == null)
            return;

        if (MonumentumConfig.shouldShowCompassIcon)
        {
            drawSpriteWithString(graphics, screenPos, currentLabel, compassIconSprite);
        }
        else
        {
            drawString(graphics, screenPos, currentLabel);
        }
    }

    /**
     * Search order is main hand, then off hand, then inventory slots by index (only with the
     * inventory option on), and the first compass found wins. Returns an empty stack when there is
     * no player or no compass.
     */
    private class_1799 findActiveCompass()
    {
        if (mc().field_1724 == null) return class_1799.field_8037;

        class_1799 main = mc().field_1724.method_6047();
        if (main.method_31574(class_1802.field_8251)) return main;

        class_1799 off = mc().field_1724.method_6079();
        if (off.method_31574(class_1802.field_8251)) return off;

        if (MonumentumConfig.isCompassAtLeastInInventoryEnabled)
        {
            class_1661 inventory = mc().field_1724.method_31548();
            for (int i = 0; i < inventory.method_5439(); i++)
            {
                class_1799 item = inventory.method_5438(i);
                if (item.method_31574(class_1802.field_8251))
                    return item;
            }
        }
        return class_1799.field_8037;
    }

    private void updateWaypointTarget(class_1799 compass)
    {
        // Defaults to world spawn unless the compass is bound to a lodestone
        class_2338 target = mc().field_1687 != null ? mc().field_1687.method_43126() : class_2338.field_10980;

        if (compass.method_7985())
        {
            class_2487 tag = compass.method_7969();
            // Only a compass carrying a LodestonePos tag overrides the default target.
            if (tag != null && tag.method_10545("LodestonePos"))
            {
                target = class_2512.method_10691(tag.method_10562("LodestonePos"));
            }
        }

        // A record with the new target is built only when the position differs, so the waypoint is
        // not reallocated on every refresh.
        if (currentTargetPos == null || !currentTargetPos.equals(target))
        {
            currentTargetPos = target;
            compassWaypoint = new CompassWaypoint(target);
        }
    }
}
