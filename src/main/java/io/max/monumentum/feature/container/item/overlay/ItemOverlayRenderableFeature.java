/*
 * Registers the item slot overlays in the shared OverlayRegistry singleton and draws whatever they
 * return for a stack. initialize() has to run before renderDecorations can show anything.
 * renderDecorations asks the registry to evaluate the stack, then sends each OverlayResult to one
 * of three routines by its render mode: text, a tinted full-slot texture, or a small corner icon.
 * Results come back in registration order, so later overlays paint over earlier ones. Each routine
 * pushes the pose stack before drawing and pops it after. The texture and icon routines also set
 * the global shader colour and blend state, then restore both before returning.
 */
package io.max.monumentum.feature.container.item.overlay;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.ConfigurableFeature;
import io.max.monumentum.feature.container.item.overlay.impl.CharmPowerOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.CooldownTextOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.FishStarOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.NbtLoreNumberOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.NbtLoreTextOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.RarityOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.ShulkerCountOverlay;
import io.max.monumentum.feature.container.item.overlay.impl.ShulkerIconOverlay;
import io.max.monumentum.util.MinecraftUtil;
import io.max.monumentum.util.helper.ResourceLocationHelper;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2480;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3544;
import net.minecraft.class_4587;

/**
 * 3 tipi overlay: TEXT, TEXTURE (texture colorata sullo slot), ICON (icona piccola in overlay)
 */
public final class ItemOverlayRenderableFeature extends ConfigurableFeature {

    /**
     * The supplier handed to the base constructor always returns true.
     */
    public ItemOverlayRenderableFeature() {
        super(() -> true);
    }

    /**
     * Inizializza e registra tutti gli overlay
     */
    @Override
    public void initialize() {
        // Every overlay here is registered without an id, so each gets "__auto_" plus the current
        // map size. Calling initialize again would therefore append a second copy of every overlay
        // rather than replace them. The threshold lambdas read Config on each test. For example,
        // with worldshaperWarningThreshold at 10 the condition holds for 9. RECOLOR_ONLY marks
        // that warning as colour-only, with no replacement text.
        OverlayRegistry registry = OverlayRegistry.getInstance();

        // Equipment case icons are registered first, so they are evaluated and drawn before every
        // text overlay registered below. The lootbox pattern captures 12 from "12/27 shares", and
        // the instance selector pattern matches both "1 player online!" and "5 players online!".
        registerEquipmentCaseOverlays(registry);

        // Yellow Tesseract
        registry.register(
                NbtLoreTextOverlay.builder()
                        .itemFilter(stack -> stack.method_31574(class_1802.field_8095))
                        .lorePattern("Specialization: (.+)")
                        .normalColor(OverlayResult.COLOR_YELLOW)
                        .enabledWhen(() -> Config.showItemOverlayInformationForYellowTesseract)
                        .build()
        );

        // Charms
        registry.register(
                CharmPowerOverlay.builder()
                        .enabledWhen(() -> Config.showItemOverlayInformationForCharms)
                        .build()
        );

        // Rarities
        registry.register(
                RarityOverlay.builder()
                        .enabledWhen(() -> Config.showRarityOverlay)
                        .build()
        );

        // Worldshaper
        registry.register(
                ShulkerCountOverlay.builder()
                        .nameFilter(name -> class_3544.method_15440(name).contains("Worldshaper's Loom"))
                        .normalColor(OverlayResult.COLOR_WHITE)
                        .enabledWhen(() -> Config.showItemOverlayInformationForWorldshaper)
                        .threshold(ThresholdConfig.builder()
                                .condition(v -> v < Config.worldshaperWarningThreshold)
                                .warningText(ThresholdConfig.RECOLOR_ONLY)
                                .warningColor(OverlayResult.COLOR_RED)
                                .build())
                        .build()
        );

        // Potion/Iridium Injector
        registry.register(
                ShulkerCountOverlay.builder()
                        .nameFilter(name -> class_3544.method_15440(name).contains("Potion Injector")
                                || class_3544.method_15440(name).contains("Iridium Injector"))
                        .normalColor(OverlayResult.COLOR_WHITE)
                        .enabledWhen(() -> Config.showItemOverlayInformationForPotionInjectors)
                        .threshold(ThresholdConfig.builder()
                                .condition(v -> v < Config.potionInjectorsWarningThreshold)
                                .warningText(ThresholdConfig.RECOLOR_ONLY)
                                .warningColor(OverlayResult.COLOR_RED)
                                .build())
                        .build()
        );

        // Fish Tiers
        registry.register(
                FishStarOverlay.builder()
                        .enabledWhen(() -> Config.showFishTierRarityOverlay)
                        .build()
        );

        // Instance Selector (giocatori online)
        registry.register(
                NbtLoreNumberOverlay.builder()
                        .itemFilter(stack -> stack.method_31574(class_1802.field_17540)
                                || stack.method_31574(class_1802.field_17538)
                                || stack.method_31574(class_1802.field_17532))
                        .lorePattern("(\\d+) players? online!")
                        .normalColor(OverlayResult.COLOR_YELLOW)
                        .enabledWhen(() -> Config.showOnlinePlayersInInstanceSelector)
                        .build()
        );

        // Lootbox
        registry.register(
                NbtLoreNumberOverlay.builder()
                        .itemFilter(stack -> class_2248.method_9503(stack.method_7909()) instanceof class_2480)
                        .lorePattern("(\\d+)\\/(?:27|100) shares")
                        .normalColor(OverlayResult.COLOR_WHITE)
                        .enabledWhen(() -> Config.showItemOverlayInformationForLootbox)
                        .build()
        );

        // Quiver
        registry.register(
                NbtLoreNumberOverlay.builder()
                        .itemFilter(stack -> stack.method_31574(class_1802.field_8087))
                        .lorePattern("Contains (\\d+) arrows")
                        .normalColor(OverlayResult.COLOR_WHITE)
                        .enabledWhen(() -> Config.showItemOverlayInformationForQuiver)
                        .threshold(ThresholdConfig.builder()
                                .condition(v -> v < Config.quiverItemWarningThreshold)
                                .warningText(ThresholdConfig.RECOLOR_ONLY)
                                .warningColor(OverlayResult.COLOR_RED)
                                .build())
                        .build()
        );

        // Anvils
        registry.register(
                NbtLoreNumberOverlay.builder()
                        .itemFilter(stack -> stack.method_7938()
                                && stack.method_7964().getString().contains("Tesseract of Knowledge"))
                        .lorePattern("Stored anvils: (\\d+)")
                        .normalColor(OverlayResult.COLOR_WHITE)
                        .enabledWhen(() -> Config.showItemOverlayInformationForLimeTesseractU)
                        .build()
        );

        // Cooldown Lime Tesseract U
        registry.register(
                CooldownTextOverlay.builder()
                        .normalColor(OverlayResult.COLOR_RED)
                        .enabledWhen(() -> Config.showItemOverlayInformationForLimeTesseractU)
                        .build()
        );
    }

    /**
     * Disegna testi, texture e icone overlay dell'item nello slot
     */
    public void renderDecorations(class_332 guiGraphics, class_327 font, class_1799 stack, int slotX, int slotY) {
        // The registry applies the same method_7960 check; returning here skips the lookup
        // entirely.
        if (stack.method_7960()) return;

        // The location passed on is always SlotLocation UNKNOWN here. The registry catches
        // exceptions thrown by an overlay, so a failing overlay simply adds no result.
        List<OverlayResult> results = OverlayRegistry.getInstance().evaluate(stack, MinecraftUtil.mc());
        if (results.isEmpty()) return;

        // Results are drawn in the order the registry returns them, so a later result at the same
        // depth covers an earlier one.
        for (OverlayResult result : results) {
            switch (result.renderMode()) {
                case TEXT -> renderOverlayText(guiGraphics, font, result, slotX, slotY);
                case TEXTURE -> renderTexture(guiGraphics, result, slotX, slotY);
                case ICON -> renderIcon(guiGraphics, result, slotX, slotY);
            }
        }
    }

    /**
     * Disegna testo (e ingrandimento)
     */
    private static void renderOverlayText(class_332 guiGraphics, class_327 font, OverlayResult result, int slotX, int slotY) {
        String text = result.text();
        // TEXTURE, ICON and empty results all carry empty text, so nothing is drawn for them here.
        if (text.isEmpty()) return;

        // Scala il testo per farlo stare nei 16px dello slot, al massimo 1.5x
        int textWidth = Math.max(2, font.method_1727(text));
        float maxScale = 1.5f;
        // A 12px wide string gives 16/12 ≈ 1.33. An 8px string would give 2.0 and is capped at
        // 1.5, while a 32px string shrinks to 0.5. The floor of 2 on the width keeps the divisor
        // nonzero.
        float scale = Math.min(maxScale, 16f / (textWidth));

        class_4587 poses = guiGraphics.method_51448();
        poses.method_22903(); // Push
        // Offsets the pose to the slot corner with a z of 201, above icons at 200, so the text is
        // drawn at 0,0 and the scale grows it from the slot's top-left corner.
        poses.method_46416(slotX, slotY, 201);
        poses.method_22905(scale, scale, 1f);

        // Warning results go through method_25303; all other results use method_51433 with its
        // last flag set to true.
        if (result.isWarning()) {
            guiGraphics.method_25303(font, text, 0, 0, result.color());
        } else {
            guiGraphics.method_51433(font, text, 0, 0, result.color(), true);
        }

        // Popping restores the pose so this slot's offset and scale don't carry over to later
        // draws.
        poses.method_22909(); // Pop
    }

    /**
     * Disegna una texture colorata 16x16 sullo slot
     */
    private static void renderTexture(class_332 guiGraphics, OverlayResult result, int slotX, int slotY) {
        Optional<class_2960> textureOpt = result.texture();
        if (textureOpt.isEmpty()) return;

        // Splits the packed 0xAARRGGBB int into channels from 0 to 1. COLOR_RED 0xDB1A1A gives
        // alpha 0, red 0xDB/255 ≈ 0.86, and green and blue 0x1A/255 ≈ 0.10 each.
        int argb = result.color();
        float alpha = ((argb >> 24) & 0xFF) / 255f;
        float red   = ((argb >> 16) & 0xFF) / 255f;
        float green = ((argb >> 8)  & 0xFF) / 255f;
        float blue  =  (argb        & 0xFF) / 255f;

        // The OverlayResult colour constants have no alpha byte and would otherwise draw fully
        // transparent, so zero alpha is read as opaque. As a result, no colour can request a fully
        // invisible tint.
        if (alpha == 0) {
            alpha = 1;
        }

        class_4587 poses = guiGraphics.method_51448();
        poses.method_22903(); // Push
        // A zero offset keeps the full-slot texture at base depth, below icons at 200 and text at
        // 201.
        poses.method_46416(0f, 0f, 0f);

        // Colour uses standard source-alpha blending, and alpha is combined as ONE plus
        // ONE_MINUS_SRC_ALPHA, so the tinted texture mixes with whatever is already drawn in the
        // slot.
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
        );
        // The shader colour multiplies the texture's pixels, tinting it with the result's colour.
        RenderSystem.setShaderColor(red, green, blue, alpha);

        // Covers the whole 16x16 slot with the full 16x16 texture.
        guiGraphics.method_25290(textureOpt.get(), slotX, slotY, 0f, 0f, 16, 16, 16, 16);

        // Shader colour and blend mode are global state, so they are reset here; otherwise every
        // later draw in the frame would keep this tint and blending.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();

        poses.method_22909(); // Pop
    }

    /**
     * Disegna l'icona overlay, piccola, in alto a destra dello slot
     */
    private static void renderIcon(class_332 guiGraphics, OverlayResult result, int slotX, int slotY) {
        Optional<class_2960> textureOpt = result.texture();
        if (textureOpt.isEmpty()) return;

        // Uses the same channel split and zero-alpha rule as renderTexture.
        int argb = result.color();
        float alpha = ((argb >> 24) & 0xFF) / 255f;
        float red   = ((argb >> 16) & 0xFF) / 255f;
        float green = ((argb >> 8)  & 0xFF) / 255f;
        float blue  =  (argb        & 0xFF) / 255f;

        if (alpha == 0) {
            alpha = 1;
        }

        class_4587 poses = guiGraphics.method_51448();
        poses.method_22903(); // Push
        // A depth of 200 lifts the icon above the slot's texture layer but keeps it under overlay
        // text at 201.
        poses.method_46416(0f, 0f, 200f);

        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
        );
        RenderSystem.setShaderColor(red, green, blue, alpha);

        // The 10x10 image starts 7px right of the slot's left edge at the slot's top, placing it
        // in the top-right corner.
        guiGraphics.method_25290(textureOpt.get(), slotX + 7, slotY, 0f, 0f, 10, 10, 10, 10);

        // Restores the same global state as renderTexture, for the same reason.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();

        poses.method_22909(); // Pop
    }

    /**
     * [Shulker case registration] Registra gli overlay per le Equipment Case
     */
    private static void registerEquipmentCaseOverlays(OverlayRegistry registry) {
        // The first argument picks the texture file and the rest are the case names that share it.
        // For example, the consumable texture serves the names consumable, food and potion.
        registerEquipmentCase(registry, "charm", "charm");
        registerEquipmentCase(registry, "r1", "r1", "valley");
        registerEquipmentCase(registry, "r2", "r2", "isles" );
        registerEquipmentCase(registry, "r3", "r3", "ring");
        registerEquipmentCase(registry, "consumable", "consumable", "food", "potion");
        registerEquipmentCase(registry, "zenith", "zenith");
    }

    /**
     * [Shulker case registration] Registra l'icona di un tipo di case (charm, r1, ecc...) per i nomi indicati
     */
    private static void registerEquipmentCase(OverlayRegistry registry, String textureName, String... caseNames) {
        // For textureName "charm" this builds "/inventory/equipment_case/charm.png" through
        // ResourceLocationHelper.gui. Every case shares the showEquipmentCasesIcons toggle.
        ShulkerIconOverlay.Builder builder = ShulkerIconOverlay.builder()
                .texture(ResourceLocationHelper.gui("/inventory/equipment_case/" + textureName + ".png"))
                .enabledWhen(() -> Config.showEquipmentCasesIcons);

        // Every name goes into the same builder, so a single overlay with a single texture covers
        // all the listed names.
        for (String name : caseNames) {
            builder.caseName(name);
        }

        // Registered without an id, so it takes the next "__auto_" number, and its position sets
        // its drawing order.
        registry.register(builder.build());
    }
}
