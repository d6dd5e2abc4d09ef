/*
 * Adds the Boss Timers category to Config, binding the toggle and line spacing as visible entries
 * and the position and anchor fields as hidden ones.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

internal fun Config.registerBossTimers() {
    category("Boss Timers") {
        // Boss Timers
        checkbox(::isBossesFeatureEnabled, "Show Boss Timers", "Displays active boss timers on the HUD")
        // Spacing is limited to 8 through 40, and the default of 10 lies inside that range.
        number(::bossesFeatureLineHeight, "Line Spacing", "Vertical spacing between each boss timer", min = 8, max = 40)
        number(::bossesFeatureXPos, "X Position", min = -999, max = 999, hidden = true)
        number(::bossesFeatureYPos, "Y Position", min = -999, max = 999, hidden = true)
        decimalSlider(::bossesFeatureAnchorX, "X Anchor", min = 0f, max = 1f, hidden = true)
        decimalSlider(::bossesFeatureAnchorY, "Y Anchor", min = 0f, max = 1f, hidden = true)
    }
}
