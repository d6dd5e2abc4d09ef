/*
 * Client entry point: it initializes services, registers Fabric event hooks, then sets up keybinds
 * and the feature registry, in that order. The hooks read Keybinds and FeatureDirectory state only
 * when their events fire. At the end of each client tick it ticks two services, opens the HUD
 * editor or config screen on a keybind press, and ticks the tickable features while a session is
 * in game. Incoming non-overlay game messages pass ChatDisplayService. The HUD pass draws the
 * GUI-renderable features. Container screens start each matching ContainerFeature on init and have
 * it reset when that screen is removed.
 */
package io.max.monumentum;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.config.PositionableFeaturesEditorScreen;
import io.max.monumentum.feature.ContainerFeature;
import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.IGuiRenderableFeature;
import io.max.monumentum.feature.ITickableFeature;
import io.max.monumentum.service.BrokenSpawnersService;
import io.max.monumentum.service.ChatDisplayService;
import io.max.monumentum.service.ChestLootingService;
import io.max.monumentum.service.HeldItemService;
import io.max.monumentum.service.SessionService;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;
import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.util.Keybinds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_476;

public final class MonumentumClient implements ClientModInitializer {

  @Override
  public void onInitializeClient() {
    registerServices();
    registerEvents();
    Keybinds.init();
    FeatureDirectory.initializeAll();
  }

  private void registerServices() {
    MonumentaClassProviderService.INSTANCE.initialize();
    HeldItemService.register();
    ShardService.reload();
  }

  private void registerEvents() {

    // --- Client Tick ---
    ClientTickEvents.END_CLIENT_TICK.register(
        client -> {
          // Services
          BrokenSpawnersService.tick();
          ChestLootingService.tick();

          // Keybinds
          if (Keybinds.openHudEditor.consumeClick()) {
            // client.field_1755 becomes the editor's returnTo, which the editor reopens after
            // saving when it closes.
            client.method_1507(new PositionableFeaturesEditorScreen(client.field_1755));
          }
          if (Keybinds.openConfig.consumeClick()) {
            client.method_1507(MonumentumConfig.getConfigScreen(client.field_1755));
          }

          // Tickable features
          for (ITickableFeature feature : FeatureDirectory.TICKABLES) {
            // Checked before each feature rather than once, so if one feature's tick ends the
            // session, the remaining features are skipped for that tick.
            if (!SessionService.isInGame()) {
              break;
            }
            feature.tick();
          }
        });

    // --- Chat display ---
    // Each system message that is not an action bar line passes the chat augmenters before it is
    // shown.
    ClientReceiveMessageEvents.MODIFY_GAME.register(
        (message, overlay) -> overlay ? message : ChatDisplayService.INSTANCE.augment(message));

    // --- HUD / GUI Rendering ---
    HudRenderCallback.EVENT.register(
        (graphics, tickDelta) -> {
          // When this check on the client is true, no feature is drawn for the frame.
          if (class_310.method_1551().method_53526().method_53536()) {
            return;
          }

          for (IGuiRenderableFeature feature : FeatureDirectory.GUI_RENDERABLES) {
            feature.renderGui(graphics, tickDelta);
          }
        });

    // --- Screen Initialization ---
    ScreenEvents.AFTER_INIT.register(
        (mc, screen, scaledWidth, scaledHeight) -> {
          // Runs before the container features below, so the looting service sees the screen
          // first.
          if (screen instanceof class_476) {
            ChestLootingService.onContainerScreenOpened();
          }

          if (screen instanceof class_465<?> containerScreen) {
            for (ContainerFeature feature : FeatureDirectory.CONTAINER_FEATURES) {
              // A feature that is off or does not match this screen gets neither initialize nor a
              // reset listener.
              if (!feature.shouldRun() || !feature.appliesTo(containerScreen)) {
                continue;
              }
              feature.initialize(containerScreen);

              // One removal listener is added per initialized feature, so onReset runs once for
              // each screen that feature was started on, and only for those.
              ScreenEvents.remove(screen).register(s -> feature.onReset());
            }
          }
        });
  }
}
