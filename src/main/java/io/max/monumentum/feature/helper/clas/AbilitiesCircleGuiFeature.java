/*
 * Draws a ring of ability labels around a HUD anchor, one for each configured override whose name
 * matches an ability reported by AbilityService. extraRenderCondition reparses overrides when the
 * config list object changes and hides the feature if there are no overrides or no abilities.
 * render then rebuilds a name lookup when the ability list object changes, filters each override
 * by render mode and cooldown state, appends a cooldown or charge number, and passes the lines to
 * the circular drawer. Override insertion order sets the order around the circle.
 */
package io.max.monumentum.feature.helper.clas;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.service.monumenta.classinfo.AbilityInfo;
import io.max.monumentum.service.monumenta.classinfo.AbilityService;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3544;

public final class AbilitiesCircleGuiFeature extends PositionableGuiFeature {

    /**
     * Reused between frames and cleared at the start of every render.
     */
    private final List<GuiFeature.RenderableLine> lines = new ArrayList<>();
    private List<String> cachedSource = null;
    private Map<String, String> cachedOverrides = Map.of();

    /**
     * Identity-checked like cachedSource, so the lookup is only rebuilt when the service hands out
     * a different list.
     */
    private List<AbilityInfo> lastAbilities = null;
    private Map<String, AbilityInfo> cachedAbilityLookup = Map.of();

    public AbilitiesCircleGuiFeature() {
        super("Abilities Circle", new HudPosition(
                () -> MonumentumConfig.isAbilitiesCircleEnabled,
                () -> MonumentumConfig.abilitiesAnchorX,
                () -> MonumentumConfig.abilitiesAnchorY,
                () -> MonumentumConfig.abilitiesXOffset,
                () -> MonumentumConfig.abilitiesYOffset,
                (ax, ay, ox, oy) -> {
                    MonumentumConfig.abilitiesAnchorX = ax;
                    MonumentumConfig.abilitiesAnchorY = ay;
                    MonumentumConfig.abilitiesXOffset = ox;
                    MonumentumConfig.abilitiesYOffset = oy;
                }));
    }

    @Override
    protected boolean extraRenderCondition() {
        List<String> rawOverrides = MonumentumConfig.abilitiesDisplayOverrides;
        if (rawOverrides != cachedSource) {
            cachedOverrides = parseOverrides(rawOverrides);
            cachedSource = rawOverrides;
        }
        return !cachedOverrides.isEmpty() && !AbilityService.INSTANCE.getAbilities().isEmpty();
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        List<AbilityInfo> abilities = AbilityService.INSTANCE.getAbilities();

        if (abilities != lastAbilities) {
            lastAbilities = abilities;
            // Keys go through class_3544.method_15440, then are trimmed and lowercased to match
            // the override keys; for duplicate names the first ability wins instead of toMap
            // throwing IllegalStateException.
            cachedAbilityLookup = abilities.stream().collect(Collectors.toMap(
                    a -> class_3544.method_15440(a.name()).trim().toLowerCase(),
                    Function.identity(),
                    (first, duplicate) -> first));
        }

        // While silenced, every ability counts as on cooldown.
        boolean silenced = AbilityService.INSTANCE.isSilenced();
        AbilityRenderMode mode = MonumentumConfig.abilityRenderMode;

        lines.clear();
        for (Map.Entry<String, String> e : cachedOverrides.entrySet()) {
            AbilityInfo ability = cachedAbilityLookup.get(e.getKey());
            if (ability == null) continue;

            boolean onCooldown = isAbilityOnCooldown(ability, silenced);
            // Both "all" modes fall to the default branch and show every matched ability.
            boolean show = switch (mode) {
                case ONLY_COOLDOWNS_DYNAMIC, ONLY_COOLDOWNS_STATIC -> onCooldown;
                case ONLY_AVAILABLE_DYNAMIC, ONLY_AVAILABLE_STATIC -> !onCooldown;
                default -> true;
            };

            if (!show) {
                // Static layouts keep an invisible placeholder so the circle positions stay fixed
                if (mode.isStaticLayout()) {
                    // A transparent single-space line holds the slot.
                    lines.add(new GuiFeature.RenderableLine(class_2561.method_43470(" "), new Color(0, 0, 0, 0)));
                }
                continue;
            }

            String number = buildNumber(ability);
            String text = number.isEmpty() ? e.getValue() : e.getValue() + " " + number;

            lines.add(new GuiFeature.RenderableLine(
                    class_2561.method_43470(text.replace("&", "§")), Color.WHITE));
        }

        // In dynamic modes every ability can be filtered out, leaving nothing to draw.
        if (lines.isEmpty()) return;

        drawCircularStackScaled(graphics, this, lines,
                MonumentumConfig.abilitiesCircleOffset,
                MonumentumConfig.abilitiesCircleTextSize);
    }

    /**
     * A charged ability counts as on cooldown while any charge is missing, for example 1 of 2; an
     * uncharged passive never does.
     */
    private boolean isAbilityOnCooldown(AbilityInfo ability, boolean silenced) {
        if (silenced) return true;
        if (ability.hasCharges()) {
            return ability.charges() < ability.maxCharges();
        } else {
            if (ability.isPassive()) return false;
            return ability.isOnCooldown();
        }
    }

    /**
     * Examples: a charged, non-passive ability on cooldown with 45 ticks left and 1 of 3 charges
     * gives red 3 then grey (1/3), or (1) when max charges are hidden; an uncharged ability on
     * cooldown gives red 3; anything else gives an empty string.
     */
    private String buildNumber(AbilityInfo ability) {
        if (ability.hasCharges()) {
            int current = ability.charges();
            boolean showMax = MonumentumConfig.showAbilitiesMaxCharges;
            String chargeStr = showMax
                    ? String.format("%d/%d", current, ability.maxCharges())
                    : String.valueOf(current);

            if (ability.isOnCooldown() && !ability.isPassive()) {
                return String.format("§c%d§r §7(%s)", ticksToSeconds(ability.remainingCooldown()), chargeStr);
            } else {
                return "§7(" + chargeStr + ")";
            }
        }

        if (ability.isOnCooldown()) {
            return "§c" + ticksToSeconds(ability.remainingCooldown());
        }

        return "";
    }

    private static int ticksToSeconds(int ticks) {
        // Rounds up so a partial second still shows: 21 ticks give 2, 20 give 1, 0 give 0.
        return (int) Math.ceil(ticks / 20.0f);
    }

    /**
     * Captures text between a pair of double quotes; there is no escape for a quote inside a
     * value.
     */
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

    // Each line holds two quoted values: the ability name and its display text
    private static Map<String, String> parseOverrides(List<String> raw) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String line : raw) {
            if (line == null || line.isBlank()) continue;

            Matcher m = QUOTED.matcher(line);
            if (!m.find()) continue;
            // The first quoted value is the lowercased key and the second is the display text kept
            // as written; lines with fewer than two quoted values are skipped. Example: "Blade
            // Dance" "&bBD" maps blade dance to &bBD. A repeated name overwrites the text but
            // keeps its first position.
            String name = m.group(1).trim().toLowerCase();

            if (!m.find()) continue;
            String display = m.group(1);

            if (!name.isEmpty() && !display.isEmpty()) {
                result.put(name, display);
            }
        }
        return Collections.unmodifiableMap(result);
    }
}
