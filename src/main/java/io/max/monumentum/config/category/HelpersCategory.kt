/*
 * Registers the "Helpers" category with a single "Enchantments" subcategory that groups the
 * Multi-load settings. These are an enable checkbox, four placement values for its HUD element,
 * and a separate switch for the desync fix. Each control binds a Config property through a
 * reference bound to the Config receiver.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerHelpers() = category("Helpers") {
    subcategory("Enchantments") {
        checkbox(
            this@registerHelpers::isMultiLoadHelperEnabled,
            "Multi-load Helper",
            "§3\uD83E\uDDEA Experimental §rHUD helper for the Multi-load ammo tracking (Assumes empty ammo until the first shot is fired)"
        )
        // Offsets may be negative, and both axes share the same -999 to 999 range. Neither offset
        // control passes a description.
        number(
            _property = this@registerHelpers::multiLoadHelperXOffset,
            name = "X Position",
            min = -999,
            max = 999,
            editorOnly = true
        )
        number(
            _property = this@registerHelpers::multiLoadHelperYOffset,
            name = "Y Position",
            min = -999,
            max = 999,
            editorOnly = true
        )
        // Anchors are floats that the slider bounds keep between 0 and 1, unlike the whole-number
        // offsets above.
        decimalSlider(
            this@registerHelpers::multiLoadHelperAnchorX,
            "X Anchor",
            min = 0f,
            max = 1f,
            editorOnly = true
        )
        decimalSlider(
            this@registerHelpers::multiLoadHelperAnchorY,
            "Y Anchor",
            min = 0f,
            max = 1f,
            editorOnly = true
        )
        // This is declared as a switch rather than a checkbox. Nothing here makes it depend on
        // isMultiLoadHelperEnabled. Per its description, it forces the charged crossbow state
        // whenever ammo is above 0.
        switch(
            this@registerHelpers::isMultiLoadFixEnabled,
            "Multi-load Desync Fix",
            "§3\uD83E\uDDEA Experimental §rMulti-load tries to constantly replace uncharged crossbows with charged ones. For players with high ping, this replacement does not always synchronize correctly with the client. When that happens, the client may incorrectly start reloading the crossbow instead of recognizing that it was already replaced with a charged one. This appears to happen, as I noticed, because the client does not properly receive or apply the crossbow state update once the reload animation has already started (A common example is Covenmourn Rend, where this desynchronization can occur nearly every second shot). This fix attempts to correct this behaviour by forcing your crossbow into the \"charged\" state if current ammo is more than 0"
        )
    }
}
