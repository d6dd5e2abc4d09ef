package io.max.monumentum.feature.helper.clas;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.IGuiRenderableFeature;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.monumenta.classinfo.AbilityInfo;
import io.max.monumentum.service.monumenta.classinfo.AbilityService;
import io.max.monumentum.util.helper.CustomFontHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3544;

/**
 * Draws an ability icon over the health hearts, following the vanilla heart
 * column layout, once for each heart the ability's effect is worth.
 *
 * Only renders when one of the known lifeline abilities is ready.
 */
public final class LifelineHeartIconOverlayFeature extends MonumentumFeature implements IGuiRenderableFeature {
    private static final int HEARTS_PER_ROW = 10;
    private static final int COLUMN_WIDTH = 8; // px between heart columns
    private static final int ROW_HEIGHT = 10;  // px between stacked rows

    public LifelineHeartIconOverlayFeature() {
        super(() -> MonumentumConfig.isLifelineHeartsIconsHelperFeatureEnabled);
    }

    /**
     * Icon of an ability and the amount of health its effect is worth.
     */
    private record AbilityIcon(
            char icon,    // glyph from the custom font
            float amount, // a fraction if ofMaxHealth==true, flat health if ofMaxHealth==false
            boolean ofMaxHealth // true = amount is a fraction of player max health
    ) {
        /**
         * Resolves the displayed hearts at render time, using the player's
         * last known max health when ofMaxHealth is set.
         */
        int hearts(LifelineHeartIconOverlayFeature feature) {
            // When ofMaxHealth is set this uses the max health from the last onRenderHearts call. For
            // example, 20 max health and a 0.35 fraction give 7 health, which is 3.5 hearts before
            // method_15386.
            float hp = ofMaxHealth ? feature.lastMaxHealth * amount : amount;
            return class_3532.method_15386(hp / 2.0f);
        }
    }

    /**
     * Insertion order matters because resolveIcon returns the first ready ability in this order,
     * so earlier entries win when several are ready. Keys are lowercased to match the lookup keys
     * built in resolveIcon.
     */
    private static final Map<String, AbilityIcon> ABILITY_ICONS = buildAbilityIcons();

    private static Map<String, AbilityIcon> buildAbilityIcons() {
        Map<String, AbilityIcon> map = new LinkedHashMap<>();
        map.put("Prismatic Shield".toLowerCase(), new AbilityIcon('\uE401', 0.35f, true));  // 35% max hp
        map.put("Parting Shot".toLowerCase(),     new AbilityIcon('\uE402', 6.00f, false)); // flat 6 health
        map.put("Escape Death".toLowerCase(),     new AbilityIcon('\uE410', 0.40f, true));  // 40% max hp
        map.put("Sanctified Armor".toLowerCase(), new AbilityIcon('\uE403', 0.40f, true));  // 40% max hp
        map.put("Steel Stallion".toLowerCase(),   new AbilityIcon('\uE404', 0.25f, true));  // 25% max hp
        map.put("Apocalypse".toLowerCase(),       new AbilityIcon('\uE405', 0.25f, true));  // 25% max hp
        map.put("Last Breath".toLowerCase(),      new AbilityIcon('\uE406', 0.40f, true));  // 40% max hp
        map.put("Eternal Savior".toLowerCase(),   new AbilityIcon('\uE408', 0.40f, true));  // 40% max hp
        map.put("Cryobox".toLowerCase(),          new AbilityIcon('\uE409', 0.25f, true));  // 25% max hp
        map.put("Escape Artist".toLowerCase(),    new AbilityIcon('\uE413', 0.30f, true));  // 30% max hp
        return Collections.unmodifiableMap(map);
    }

    // --- Ability cache ---
    private List<AbilityInfo> lastAbilities = null;
    private Map<String, AbilityInfo> cachedAbilityLookup = Collections.emptyMap();

    // --- Last state passed to onRenderHearts ---
    private int lastX;
    private int lastY;
    private float lastMaxHealth;
    private int lastAbsorption;
    private boolean captured = false;

    /**
     * renderGui draws nothing until this has been called at least once. The icons are placed
     * relative to the x and y stored here.
     */
    public void onRenderHearts(int x, int y, float maxHealth, int absorption) {
        lastX          = x;
        lastY          = y;
        lastMaxHealth  = maxHealth;
        lastAbsorption = absorption;
        captured       = true;
    }

    @Override
    public void renderGui(class_332 guiGraphics, float tickDelta) {
        if(!isEnabled() || !captured) return;
        AbilityIcon ability = resolveIcon();
        if (ability == null) return;

        // Uses two health per heart, so 20 max health gives 10 hearts.
        int totalHearts = (class_3532.method_15386(lastMaxHealth / 2.0f));
        // Zero or negative max health leaves nothing to cover.
        if (totalHearts <= 0) return;

        // The clamp keeps icons from going past the player's own hearts.
        int heartsToDraw = Math.min(totalHearts, ability.hearts(this));

        class_327 font = class_310.method_1551().field_1772;
        class_2561 glyph = CustomFontHelper.emoji(ability.icon());

        for (int i = 0; i < heartsToDraw; i++) {
            // Rows hold ten hearts, and later rows stack upward. For example, i = 13 gives row 1
            // and col 3, drawn at lastX + 24 and lastY - 10.
            int row = i / HEARTS_PER_ROW;
            int col = i % HEARTS_PER_ROW;
            int heartX = lastX + col * COLUMN_WIDTH;
            int heartY = lastY - row * ROW_HEIGHT;

            // Offset the glyph origin onto the heart sprite
            int iconX = heartX + COLUMN_WIDTH - 7;
            int iconY = heartY + 1;
            guiGraphics.method_51439(font, glyph, iconX, iconY, 0xFFFFFFFF, false);
        }
    }

    private AbilityIcon resolveIcon() {
        List<AbilityInfo> abilities = AbilityService.INSTANCE.getAbilities();
        // An empty list returns no icon and leaves the cached lookup as it was.
        if (abilities.isEmpty()) return null;

        // Rebuild the lookup map whenever the ability list changes
        if (abilities != lastAbilities) {
            // The comparison is by identity, so only a new list instance triggers a rebuild.
            // Changes made inside the same list are not picked up.
            lastAbilities = abilities;
            // Keys are names passed through method_15440, trimmed and lowercased to match
            // ABILITY_ICONS. If two abilities share a name, the first one is kept.
            cachedAbilityLookup = abilities.stream()
                    .collect(Collectors.toMap(
                            a -> class_3544.method_15440(a.name()).trim().toLowerCase(),
                            Function.identity(),
                            (first, duplicate) -> first
                    ));
        }

        // Returns the icon of the first ready ability, in map order
        for (Map.Entry<String, AbilityIcon> entry : ABILITY_ICONS.entrySet()) {
            AbilityInfo ability = cachedAbilityLookup.get(entry.getKey());
            if (ability != null && ability.isReady()) {
                return entry.getValue();
            }
        }
        return null;
    }
}
