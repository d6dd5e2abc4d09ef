/*
 * Registers the "Miscellaneous" settings category on Config and groups its options into three
 * subcategories: Bossbar, Mobs Vitals and Players Vitals. Each widget call binds a Config property
 * reference to a label and a description, so that widget reads and writes that property. Of these,
 * only the Mobs Vitals position offsets and anchors are registered with hidden = true.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerMiscellaneous() {

    category("Miscellaneous") {
        setCategoryDescription("Miscellaneous", "Miscellaneous features, which I didn't really find a category for")

        subcategory("Bossbar") {
            // In the description, "§3" and "§r" are Minecraft formatting codes that colour the
            // Experimental tag and then reset it. The emoji is written as a UTF-16 surrogate pair.
            checkbox(
                ::isShowPercentageInBossbars,
                "Show progress percentage",
                "§3\uD83E\uDDEA Experimental §rDisplays bossbar value as a percentage, at the very end"
            )

            color(
                ::percentageInBossbarsColor,
                "Text Color",
                "Color that the configurable text will use\n\nℹ Set alpha (opacity) to 0 to render the text as outlined instead "
            )
        }

        subcategory("Mobs Vitals") {
            checkbox(
                ::isMobsVitalsEnabled,
                "Mobs Vitals Display (Health)",
                "Shows current and maximum health of mobs"
            )

            color(
                ::mobsVitalsTextColor,
                "Text Color",
                "Color that the configurable text will use\n\nℹ Set alpha (opacity) to 0 to render the text as outlined instead "
            )

            // The two positional arguments after the description set the allowed range of whole
            // numbers, here -999 to 999.
            number(
                ::mobsVitalsXOffset,
                "X Position",
                "Horizontal Position",
                -999, 999, hidden = true
            )

            number(
                ::mobsVitalsYOffset,
                "Y Position",
                "Vertical Position",
                -999, 999, hidden = true
            )

            // No description is passed here, and the anchor is limited to 0f through 1f by the
            // named min and max.
            decimalSlider(
                ::mobsVitalsAnchorX,
                "X Anchor",
                min = 0f, max = 1f, hidden = true
            )

            decimalSlider(
                ::mobsVitalsAnchorY,
                "Y Anchor",
                min = 0f, max = 1f, hidden = true
            )
        }

        subcategory("Players Vitals") {
            checkbox(
                ::isPlayersVitalsEnabled,
                "On-Players Vitals (Health & Status)",
                "Shows, on players, their health and status effects (whenever in fire, lava, etc.)"
            )

            // This filter is a switch bound to its own property, separate from
            // isPlayersVitalsEnabled above.
            switch(
                ::isShouldShowPlayerVitalsOnlyPlayingClericAndDawn,
                "Class Filter",
                "Only shows players' vitals, if you're using Cleric or Dawnbringer class"
            )
        }
    }
}
