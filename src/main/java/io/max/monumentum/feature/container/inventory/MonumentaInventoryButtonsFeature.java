/*
 * Adds four command buttons around the player inventory screen: dailies, dungeons, charms, and a
 * stats button for the local player. initialize builds each button at a placeholder position,
 * registers it as a screen widget, then calls update to place all four relative to the screen's
 * left and top edges. update dereferences every field, so it needs initialize to have run since
 * the last onReset, which clears them.
 */
package io.max.monumentum.feature.container.inventory;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.ContainerFeature;
import io.max.monumentum.feature.container.inventory.widget.InventoryButtonWidget;
import io.max.monumentum.mixin.ScreenInvoker;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import net.minecraft.class_2561;
import net.minecraft.class_465;
import net.minecraft.class_490;

public final class MonumentaInventoryButtonsFeature
        extends ContainerFeature
{
    private InventoryButtonWidget dailiesButton;
    private InventoryButtonWidget dungeonsButton;
    private InventoryButtonWidget charmsButton;
    private InventoryButtonWidget statsButton;

    public MonumentaInventoryButtonsFeature()
    {
        super(() -> MonumentumConfig.isMonumentaInventoryButtonsFeatureEnabled);
    }

    @Override
    public boolean appliesTo(class_465<?> screen)
    {
        // Applies only to screens of type class_490.
        return screen instanceof class_490;
    }

    @Override
    public void initialize(class_465<?> screen)
    {
        this.dailiesButton = this.addButton(
                screen, "Dailies", "player status dailies",
                "/inventory/dailies.png");

        this.dungeonsButton = this.addButton(
                screen, "Dungeons", "player status dungeons",
                "/inventory/dungeons.png");

        // Unlike the other buttons, this one is built through withRightClick with a second label
        // and a second command string.
        this.charmsButton = InventoryButtonWidget.withRightClick(0, 0,
                class_2561.method_43470("Charms"),
                class_2561.method_43470("Zenith Charms"),
                class_2561.method_43473(),
                "vc", "vzc",
                ResourceLocationHelper.gui("/inventory/charms.png"));
        this.register(screen, this.charmsButton);

        this.statsButton = InventoryButtonWidget.simple(0, 0,
                class_2561.method_43470(this.localPlayerName() + " Stats"),
                "playerstats " + this.localPlayerName(),
                ResourceLocationHelper.gui("/inventory/ehp.png"));
        this.register(screen, this.statsButton);

        // Moves the buttons off the 0,0 placeholder coordinates they were created with.
        this.update(screen);
    }

    @Override
    protected void update(class_465<?> screen)
    {
        final int x = this.left(screen);
        // Offsets are relative to the panel's top-left. With left 100 and top 50, dailies sits at
        // (100, 40), dungeons at (112, 40), charms at (163, 60) and stats at (164, 72).
        final int y = this.top(screen) - 10;
        this.dailiesButton.method_48229(x, y);
        this.dungeonsButton.method_48229(x + 12, y);
        this.charmsButton.method_48229(x + 63, y + 20);
        this.statsButton.method_48229(x + 64, y + 32);
    }

    @Override
    public void onReset()
    {
        this.statsButton = null;
        this.charmsButton = null;
        this.dungeonsButton = null;
        this.dailiesButton = null;
    }

    /**
     * Builds a single-command button with a plain label and a GUI texture, registers it on the
     * screen, and returns it so the caller can keep a reference for positioning.
     */
    private InventoryButtonWidget addButton(class_465<?> screen, String label, String command, String texturePath)
    {
        var button = InventoryButtonWidget.simple(0, 0,
                class_2561.method_43470(label), command,
                ResourceLocationHelper.gui(texturePath));
        this.register(screen, button);
        return button;
    }

    /**
     * Adds the widget through the ScreenInvoker cast, which puts it among the screen's renderable
     * widgets.
     */
    private void register(class_465<?> screen, InventoryButtonWidget widget)
    {
        ((ScreenInvoker) screen).invokeAddRenderableWidget(widget);
    }
}
