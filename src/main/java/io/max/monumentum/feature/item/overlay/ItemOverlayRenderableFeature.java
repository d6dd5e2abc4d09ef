/*
 * Fills the shared overlay registry with this feature's item decorations and draws the results for
 * one slot. initialize registers equipment-case icons, lore-derived text and numbers, charm and
 * fish stars, rarity, item counts with low-value warnings and predicted cooldowns, each gated by a
 * config flag read through a supplier. evaluate asks the registry for the results of a non-empty
 * stack. renderDecorations then draws each result by its render mode, as bottom-right text,
 * top-left text, a full-slot texture or a small corner icon.
 */
package io.max.monumentum.feature.item.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.feature.item.overlay.api.OverlayRegistry;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;
import io.max.monumentum.feature.item.overlay.api.ThresholdConfig;
import io.max.monumentum.feature.item.overlay.cooldown.CooldownTextOverlay;
import io.max.monumentum.feature.item.overlay.nbt.NbtLoreNumberOverlay;
import io.max.monumentum.feature.item.overlay.nbt.NbtLoreTextOverlay;
import io.max.monumentum.feature.item.overlay.rarity.MonumentaTagStarsOverlay;
import io.max.monumentum.feature.item.overlay.rarity.RarityOverlay;
import io.max.monumentum.feature.item.overlay.shulker.ShulkerCountOverlay;
import io.max.monumentum.feature.item.overlay.shulker.ShulkerIconOverlay;
import io.max.monumentum.util.helper.CustomFontHelper;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2480;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3544;
import net.minecraft.class_4587;

public final class ItemOverlayRenderableFeature extends MonumentumFeature {

  public ItemOverlayRenderableFeature() {
    super(() -> MonumentumConfig.isItemDecorationsServiceEnabled);
  }

  @Override
  public void initialize() {
    final OverlayRegistry overlayRegistry = OverlayRegistry.getInstance();

    // Equipment-case icons are registered ahead of every other overlay.
    registerEquipmentCaseOverlays(overlayRegistry);

    // Items of type field_8095 show, in yellow, the text captured after "Specialization: " in
    // their lore.
    overlayRegistry.register(
        NbtLoreTextOverlay.builder()
            .itemFilter(stack -> stack.method_31574(class_1802.field_8095))
            .lorePattern("Specialization: (.+)")
            .normalColor(OverlayResult.COLOR_YELLOW)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForYellowTesseract)
            .build());

    // Two item types show the captured timer text, capped at six characters, only in debug mode;
    // "Grave Timer: 45s" yields "45".
    overlayRegistry.register(
        NbtLoreTextOverlay.builder()
            .itemFilter(
                stack ->
                    stack.method_31574(class_1802.field_8575) || stack.method_31574(class_1802.field_8656))
            .lorePattern("Grave Timer: (.+)s")
            .normalColor(OverlayResult.COLOR_WHITE)
            .maxLength(6)
            .enabledWhen(() -> MonumentumConfig.isDebug)
            .build());

    // Star overlays for charms and for fish, each behind its own config toggle.
    overlayRegistry.register(
        MonumentaTagStarsOverlay.charmPower(
            () -> MonumentumConfig.showItemOverlayInformationForCharms));

    overlayRegistry.register(
        MonumentaTagStarsOverlay.fishQuality(
            () -> MonumentumConfig.showFishTierRarityOverlay));

    overlayRegistry.register(
        RarityOverlay.builder()
            .enabledWhen(() -> MonumentumConfig.showRarityOverlay)
            .build());

    // The name is passed through method_15440 before matching. The threshold lambda reads
    // worldshaperWarningThreshold each time it runs, so a changed setting applies without
    // registering again; with a threshold of 10, a count of 9 turns red.
    overlayRegistry.register(
        ShulkerCountOverlay.builder()
            .nameFilter(
                name ->
                    class_3544.method_15440(name).contains("Worldshaper's Loom"))
            .normalColor(OverlayResult.COLOR_WHITE)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForWorldshaper)
            .threshold(
                ThresholdConfig.builder()
                    .condition(v -> v < MonumentumConfig.worldshaperWarningThreshold)
                    .warningText(ThresholdConfig.RECOLOR_ONLY)
                    .warningColor(OverlayResult.COLOR_RED)
                    .build())
            .build());

    // Shares the loom's toggle and threshold, but is a separate registration with its own name
    // filter.
    overlayRegistry.register(
        ShulkerCountOverlay.builder()
            .nameFilter(
                name ->
                    class_3544.method_15440(name).contains("Firmament")
                        || class_3544.method_15440(name).contains("Doorway from Eternity"))
            .normalColor(OverlayResult.COLOR_WHITE)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForWorldshaper)
            .threshold(
                ThresholdConfig.builder()
                    .condition(v -> v < MonumentumConfig.worldshaperWarningThreshold)
                    .warningText(ThresholdConfig.RECOLOR_ONLY)
                    .warningColor(OverlayResult.COLOR_RED)
                    .build())
            .build());

    // Injectors use their own toggle and potionInjectorsWarningThreshold.
    overlayRegistry.register(
        ShulkerCountOverlay.builder()
            .nameFilter(
                name ->
                    class_3544.method_15440(name).contains("Potion Injector")
                        || class_3544.method_15440(name).contains("Iridium Injector"))
            .normalColor(OverlayResult.COLOR_WHITE)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForPotionInjectors)
            .threshold(
                ThresholdConfig.builder()
                    .condition(v -> v < MonumentumConfig.potionInjectorsWarningThreshold)
                    .warningText(ThresholdConfig.RECOLOR_ONLY)
                    .warningColor(OverlayResult.COLOR_RED)
                    .build())
            .build());

    // Any item whose block is a class_2480 reads its share count from lore: "12/27 shares" or
    // "12/100 shares" yields 12, with no warning threshold.
    overlayRegistry.register(
        NbtLoreNumberOverlay.builder()
            .itemFilter(stack -> class_2248.method_9503(stack.method_7909()) instanceof class_2480)
            .lorePattern("(\\d+)\\/(?:27|100) shares")
            .normalColor(OverlayResult.COLOR_WHITE)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForLootbox)
            .build());

    // Items of type field_8087 read the count from lore such as "Contains 64 arrows" and turn red
    // below quiverItemWarningThreshold.
    overlayRegistry.register(
        NbtLoreNumberOverlay.builder()
            .itemFilter(stack -> stack.method_31574(class_1802.field_8087))
            .lorePattern("Contains (\\d+) arrows")
            .normalColor(OverlayResult.COLOR_WHITE)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForQuiver)
            .threshold(
                ThresholdConfig.builder()
                    .condition(v -> v < MonumentumConfig.quiverItemWarningThreshold)
                    .warningText(ThresholdConfig.RECOLOR_ONLY)
                    .warningColor(OverlayResult.COLOR_RED)
                    .build())
            .build());

    // Requires method_7938 to return true and a display name containing the text, then reads the
    // number after "Stored anvils: ".
    overlayRegistry.register(
        NbtLoreNumberOverlay.builder()
            .itemFilter(
                stack ->
                    stack.method_7938()
                        && stack.method_7964().getString().contains("Tesseract of Knowledge"))
            .lorePattern("Stored anvils: (\\d+)")
            .normalColor(OverlayResult.COLOR_WHITE)
            .enabledWhen(() -> MonumentumConfig.showItemOverlayInformationForLimeTesseractU)
            .build());

    // The cooldown overlay is drawn in red and configured only through its toggle.
    overlayRegistry.register(
        CooldownTextOverlay.builder()
            .normalColor(OverlayResult.COLOR_RED)
            .enabledWhen(() -> MonumentumConfig.showPredictedCooldownOnItems)
            .build());
  }

  public List<OverlayResult> evaluate(final class_1799 stack) {
    // Empty stacks skip the registry and get an empty immutable list.
    if (stack.method_7960()) {
      return List.of();
    }

    return OverlayRegistry.getInstance().evaluate(stack, class_310.method_1551());
  }

  public void renderDecorations(
      final List<OverlayResult> results,
      final class_332 gui,
      final class_327 font,
      final int x,
      final int y) {

    // Each result is drawn on its own against the same slot origin, in list order.
    for (final OverlayResult result : results) {
      switch (result.renderMode()) {
        case TEXT -> renderOverlayText(gui, font, result, x, y);
        case TEXT_TOP_LEFT -> renderOverlayTextTopLeft(gui, font, result, x, y);
        case TEXTURE -> renderTexture(gui, result, x, y);
        case ICON -> renderIcon(gui, result, x, y);
      }
    }
  }

  private static void renderOverlayText(
      final class_332 gui, final class_327 font, final OverlayResult result, final int slotX, final int slotY) {

    final String text = result.text();
    // Empty text returns before the pose push, so every push still has a matching pop.
    if (text.isEmpty()) {
      return;
    }

    // Width is at least 2 so the division stays finite, and the scale fits the text into 16 pixels
    // with growth capped at 1.5: width 8 gives 1.5 and width 32 gives 0.5.
    final int textWidth = Math.max(2, font.method_1727(text));
    final float scale = Math.min(1.5f, 16f / textWidth);
    // The offsets are worked out in scaled space so the text ends at the slot's right and bottom
    // edges; width 8 at scale 1.5 starts at about 2.67, which is 4 real pixels in, and ends at 16.
    final float tx = (16f / scale) - textWidth;
    final float ty = (16f / scale) - font.field_2000;

    final class_4587 poseStack = gui.method_51448();
    poseStack.method_22903();
    // Translating before scaling keeps the slot position unscaled, and z 201 places the text in
    // front of content drawn at lower depth.
    poseStack.method_46416(slotX, slotY, 201.0f);
    poseStack.method_22905(scale, scale, 1.0f);

    // Warnings and normal results go through different draw calls, and only the normal path passes
    // an explicit true flag.
    if (result.isWarning()) {
      gui.method_25303(font, text, (int) tx, (int) ty, result.color());
    } else {
      gui.method_51433(font, text, (int) tx, (int) ty, result.color(), true);
    }

    poseStack.method_22909();
  }

  private static void renderOverlayTextTopLeft(
      final class_332 gui, final class_327 font, final OverlayResult result, final int slotX, final int slotY) {

    final String text = result.text();
    if (text.isEmpty()) {
      return;
    }

    // Uses the same fit-to-slot scale as bottom-right text but draws from the scaled origin, so
    // the text is anchored to the top-left corner and set in the font from CustomFontHelper.
    final int textWidth = Math.max(2, font.method_1727(text));
    final float scale = Math.min(1.5f, 16f / textWidth);
    final class_4587 poseStack = gui.method_51448();
    poseStack.method_22903();
    poseStack.method_46416(slotX, slotY, 201.0f);
    poseStack.method_22905(scale, scale, 1.0f);

    if (result.isWarning()) {
      gui.method_27535(font, CustomFontHelper.applyMonumentumFont(text), 0, 0, result.color());
    } else {
      gui.method_51439(font, CustomFontHelper.applyMonumentumFont(text), 0, 0, result.color(), true);
    }

    poseStack.method_22909();
  }

  private static void renderTexture(
      final class_332 gui, final OverlayResult result, final int slotX, final int slotY) {

    final Optional<class_2960> textureOpt = result.texture();
    if (textureOpt.isEmpty()) {
      return;
    }

    final int argb = result.color();
    // Unpacks ARGB into floats from 0 to 1; 0xFFCCCCCC gives alpha 1 and 0.8 for each colour
    // channel.
    float alpha = ((argb >> 24) & 0xFF) / 255.0f;
    final float red = ((argb >> 16) & 0xFF) / 255.0f;
    final float green = ((argb >> 8) & 0xFF) / 255.0f;
    final float blue = (argb & 0xFF) / 255.0f;

    // A zero alpha byte counts as opaque, so colours written without one, like 0x703663, tint the
    // texture instead of hiding it.
    if (alpha == 0.0f) {
      alpha = 1.0f;
    }

    final class_4587 poseStack = gui.method_51448();
    poseStack.method_22903();
    // The texture sits at z 0 and covers the whole 16 by 16 slot.
    poseStack.method_46416(slotX, slotY, 0.0f);

    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();
    // The shader colour tints this draw only; it is reset to white and blending is disabled
    // afterwards so later draws are not tinted.
    RenderSystem.setShaderColor(red, green, blue, alpha);
    gui.method_25290(textureOpt.get(), 0, 0, 0.0f, 0.0f, 16, 16, 16, 16);
    RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    RenderSystem.disableBlend();

    poseStack.method_22909();
  }

  private static void renderIcon(
      final class_332 gui, final OverlayResult result, final int slotX, final int slotY) {

    final Optional<class_2960> textureOpt = result.texture();
    if (textureOpt.isEmpty()) {
      return;
    }

    final int argb = result.color();
    float alpha = ((argb >> 24) & 0xFF) / 255.0f;
    final float red = ((argb >> 16) & 0xFF) / 255.0f;
    final float green = ((argb >> 8) & 0xFF) / 255.0f;
    final float blue = (argb & 0xFF) / 255.0f;

    if (alpha == 0.0f) {
      alpha = 1.0f;
    }

    final class_4587 poseStack = gui.method_51448();
    poseStack.method_22903();
    // Only the depth is translated here, and the slot offset goes into the draw call, placing a 10
    // by 10 icon from x + 7 to x + 17 along the slot's top edge.
    poseStack.method_46416(0.0f, 0.0f, 200f);

    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();
    RenderSystem.setShaderColor(red, green, blue, alpha);
    gui.method_25290(textureOpt.get(), slotX + 7, slotY, 0.0f, 0.0f, 10, 10, 10, 10);
    RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    RenderSystem.disableBlend();

    poseStack.method_22909();
  }

  private static void registerEquipmentCaseOverlays(final OverlayRegistry registry) {
    // The first string is the texture file name and the rest are case names; consumable, for
    // example, matches cases named consumable, food or potion.
    registerEquipmentCase(registry, "charm", "charm");
    registerEquipmentCase(registry, "r1", "r1", "valley");
    registerEquipmentCase(registry, "r2", "r2", "isles");
    registerEquipmentCase(registry, "r3", "r3", "ring");
    registerEquipmentCase(registry, "weapon", "mainhand", "weapon");
    registerEquipmentCase(registry, "offhand", "offhand");
    registerEquipmentCase(registry, "boots", "boot");
    registerEquipmentCase(registry, "leggings", "leg");
    registerEquipmentCase(registry, "chestplate", "chestplate");
    registerEquipmentCase(registry, "helmet", "helmet", "hat");
    registerEquipmentCase(registry, "tool", "tool", "util");
    registerEquipmentCase(registry, "consumable", "consumable", "food", "potion");
    registerEquipmentCase(registry, "zenith", "zenith");
  }

  private static void registerEquipmentCase(
      final OverlayRegistry registry, final String texture, final String... names) {

    // Every case shares the showEquipmentCasesIcons toggle, and the texture path becomes
    // /inventory/equipment_case/<texture>.png through ResourceLocationHelper.gui.
    final ShulkerIconOverlay.Builder builder =
        ShulkerIconOverlay.builder()
            .texture(ResourceLocationHelper.gui("/inventory/equipment_case/" + texture + ".png"))
            .enabledWhen(() -> MonumentumConfig.showEquipmentCasesIcons);

    // All names go into one builder, so a case with several names still yields a single overlay.
    for (final String name : names) {
      builder.caseName(name);
    }
    registry.register(builder.build());
  }
}
