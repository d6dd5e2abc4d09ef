/*
 * Draws a custom tab list made of one box per section and, in the vanilla-like style, a centred
 * footer of boss timers and a next-day countdown. updateData refreshes the parsed tab list through
 * TablistSlotHelper, which the effects HUD also reads. render builds a TablistLayout from the
 * sections that pass its filters, lays it out and draws it. The footer line count given to the
 * layout comes from the same config flags and boss list that drawFooter reads, so the two must
 * stay in step.
 */
package io.max.monumentum.feature.tablist;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.SessionService;
import io.max.monumentum.service.TimersService;
import io.max.monumentum.util.helper.CustomFontHelper;
import io.max.monumentum.util.helper.TablistSlotHelper;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_634;

public final class MonumentumCustomTablistGuiFeature extends MonumentumFeature {
    public MonumentumCustomTablistGuiFeature() {
        super(() -> MonumentumConfig.isMonumentumTablistEnabled);
    }

    /**
     * render never calls this, so the tab list data is only as fresh as the last separate call to
     * updateData.
     */
    public void updateData() {
        // The effects HUD reads the parsed effect section too, so it is parsed while either is on.
        if (!(isEnabled() || MonumentumConfig.isEffectsEnabled) || !SessionService.isInGame()) {
            return;
        }
        class_634 handler = mc().method_1562();
        // method_1562 can return null; parsing is then skipped and the previously parsed data
        // stays in place.
        if (handler == null) {
            return;
        }
        TablistSlotHelper.parse(handler);
    }

    public void render(class_332 context, int width, int height) {
        if (!shouldRun()) {
            return;
        }

        final TablistStyle style = MonumentumConfig.tablistStyle;
        // A new layout is built on every render call, so config changes take effect on the next
        // call.
        TablistLayout tablistLayout = buildLayout(context, width, height, style);

        // In the vanilla-like style the footer line count is passed to the layout; other styles
        // pass 0 and draw no footer.
        tablistLayout.render(context, style == TablistStyle.VANILLA_LIKE ? countFooterLines() : 0);

        if (style == TablistStyle.VANILLA_LIKE) {
            drawFooter(context, width, tablistLayout.getContentBottomY());
        }
    }

    private TablistLayout buildLayout(class_332 context, int width, int height, TablistStyle style) {
        final int marginBetweenSections = (style == TablistStyle.VANILLA_LIKE) ? -2 : 2;

        TablistLayout tablistLayout = new TablistLayout(
                MonumentumConfig.monumentumTablistColumns,
                marginBetweenSections,
                true,
                width,
                height
        );

        // Boxes are added in TablistSection declaration order.
        for (TablistSection section : TablistSection.values()) {

            if (section == TablistSection.UNKNOWN) {
                continue;
            }

            if (!section.isSectionEnabled()) {
                continue;
            }

            // While this holds, every section other than PLAYERS is dropped, and PLAYERS is
            // dropped too when it is empty, so the layout may end up with no box at all.
            if (showAllPlayersInstead()) {
                if (section == TablistSection.PLAYERS && !section.isEmpty())
                    tablistLayout.addBox(buildBox(section, style));
                continue;
            }

            // Only the shrine section is hidden when empty; outside the full-player-list mode,
            // other enabled sections are kept even when they are empty.
            if (section == TablistSection.PATREON_SHRINE && section.isEmpty())
                continue;

            // When the effects HUD is on and set to show shrines or custom effects, that section
            // is left out here so it appears only in the HUD.
            if (MonumentumConfig.isEffectsEnabled && (section == TablistSection.PATREON_SHRINE && MonumentumConfig.isShowShrinesInEffectsHud
                    || section == TablistSection.CUSTOM_EFFECTS && MonumentumConfig.isShowCustomEffectsInEffectsHud)) {
                continue;
            }

            tablistLayout.addBox(buildBox(section, style));
        }

        // Runs once, after every box has been added.
        tablistLayout.calculateLayout();
        return tablistLayout;
    }

    /**
     * Must count exactly the lines drawFooter draws: one per boss info entry when boss timers are
     * on, plus one for the countdown. Example: three bosses and the countdown give 4.
     */
    private int countFooterLines() {
        int lines = 0;
        if (MonumentumConfig.isVanillaTablistBossTimersEnabled) {
            lines += TimersService.getBossInfo().size();
        }
        if (MonumentumConfig.isNextDayCountdownFooterEnabled) {
            lines++;
        }
        return lines;
    }

    private void drawFooter(class_332 context, int width, int startY) {
        var textRenderer = mc().field_1772;
        int y = startY;

        if (MonumentumConfig.isVanillaTablistBossTimersEnabled) {
            for (var text : TimersService.getBossInfo()) {
                y = drawCenteredLine(context, textRenderer, text, width, y);
            }
        }

        if (MonumentumConfig.isNextDayCountdownFooterEnabled) {
            var nextDayCountdown = CustomFontHelper.emoji('\ue506')
                    .method_10852(
                            class_2561.method_43470(" Next day in " + TimersService.getNextDayCountdown())
                                    .method_27692(class_124.field_1080)
                    );
            // The returned y is ignored because the countdown is the last footer line.
            drawCenteredLine(context, textRenderer, nextDayCountdown, width, y);
        }
    }

    private int drawCenteredLine(class_332 context, class_327 textRenderer, class_2561 text, int width, int y) {
        int textWidth = textRenderer.method_27525(text);
        // x is (width - textWidth) / 2 with integer division; for a width of 427 and a text width
        // of 100 that gives 163.
        context.method_51439(textRenderer, text, (width - textWidth) / 2, y, 0xFFFFFFFF, true);
        // font line height plus spacing
        return y + 9 + 2;
    }

    private TablistBox buildBox(TablistSection section, TablistStyle style) {
        TablistBox box = new TablistBox(section);
        box.setStyle(style);
        box.setMaxEntriesPerColumn(18);
        box.setBackgroundColor(MonumentumConfig.monumentumTablistBoxBackgroundColor.getRGB());
        // Entry backgrounds are set only in the vanilla-like style; other styles keep whatever
        // TablistBox uses by default.
        if (style == TablistStyle.VANILLA_LIKE) {
            box.setEntriesBackgroundColor(
                    MonumentumConfig.monumentumTablistEntriesBackgroundColor.getRGB()
            );
        }
        return box;
    }

    /**
     * isInGame is checked first, so getLocalPlayerOrThrow is reached only while in game. The
     * result is true only when the player's method_18276 and the config option are both true.
     */
    public static boolean showAllPlayersInstead() {
        if (!SessionService.isInGame()) {
            return false;
        }
        return SessionService.getLocalPlayerOrThrow().method_18276()
                && MonumentumConfig.isShowFullPlayerlistOnShift;
    }
}
