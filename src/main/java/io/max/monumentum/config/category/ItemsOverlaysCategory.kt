/*
 * Registers the Items Overlays config category as an extension on Config, adding checkboxes that
 * turn per-item HUD overlays on or off and number fields for warning thresholds. Each control gets
 * a Config property reference, a label and a description, and each threshold number sits right
 * after the checkbox for the overlay it belongs to.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerItemOverlay() = category("Items Overlays") {
    // Passes the same title literal as the enclosing category call, so a renamed category needs
    // both strings changed together.
    setCategoryDescription("Items Overlays", "Item-based HUD overlays such as rarity, counts etc.")
    checkbox(::showOnlinePlayersInInstanceSelector, "Instance player count", "Show players in Instance Selector")
    checkbox(
        ::showRarityOverlay,
        "Rarity overlay",
        "Item & Depths abilities rarity background"
    )
    checkbox(
        ::showItemOverlayInformationForCharms,
        "Charm stars",
        "Charm power stars on charms"
    )
    checkbox(
        ::showFishTierRarityOverlay,
        "Fish tiers",
        "Fish tier overlay"
    )
    checkbox(
        ::showItemOverlayInformationForWorldshaper,
        "Worldshaper's Loom count",
        "Show current blocks amount, stored within Worldshaper's Loom"
    )
    // The trailing 1 and 800 are passed as the numeric limits for this threshold, and the quiver
    // threshold below uses the same pair.
    number(
        ::worldshaperWarningThreshold,
        "Worldshaper's Loom warning threshold",
        "Threshold at, or below, which amount will appear red",
        1, 800
    )
    checkbox(
        ::showItemOverlayInformationForQuiver,
        "Quiver item arrows",
        "Show current arrows, within quiver items"
    )
    number(
        ::quiverItemWarningThreshold,
        "Quiver warning threshold",
        "Threshold at, or below, which amount will appear red",
        1, 800
    )
    checkbox(
        ::showItemOverlayInformationForLootbox,
        "BoEE shares",
        "Show current shares count on Box of Endless Echoes"
    )
    checkbox(
        ::showItemOverlayInformationForPotionInjectors,
        "Potion Injectors potions",
        "Show potion count, stored within Potion & Iridium injectors"
    )
    // Passes 1 and 27 here, not the 800 used by the Loom and quiver thresholds.
    number(
        ::potionInjectorsWarningThreshold,
        "Potion warning",
        "Threshold at, or below, which amount will appear red",
        1, 27
    )
    checkbox(
        ::showItemOverlayInformationForLimeTesseractU,
        "Lime Tesseract (u) anvils",
        "Show stored anvils, within Tesseract of Knowledge (u)"
    )
    checkbox(
        ::showItemOverlayInformationForYellowTesseract,
        "Tesseract of the Elements specialization",
        "Show first 4 letters of the specialization, stored within Tesseract of the Elements"
    )
    // The description is built from joined strings, with "\n\n" splitting the intro from the list
    // of names. The § codes are Minecraft text formatting, and §r resets the formatting after each
    // bolded name.
    checkbox(
        ::showEquipmentCasesIcons,
        "Shulker icons",
        "§3🧪 Experimental §rShow icons for equipment cases & shulkers in general, depending on some of the possible names;\n\n" +
                "ℹ Possible names are (Not case-sensitive): §lr1§r,§lvalley§r,§lr2§r,§lisles§r,§lr3§r,§lring§r," +
                "§lzenith§r,§lcharm§r,§lconsumable§r,§lpotion§r,§lfood§r",
    )

}
