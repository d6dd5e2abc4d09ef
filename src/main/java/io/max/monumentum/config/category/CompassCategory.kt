/*
 * Extension on Config that registers the "Compass" category with one checkbox, two switches and a
 * color picker. Each control is bound to a Config property for the compass waypoint by reference.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

/** "Compass" Category */
fun Config.registerCompass() {
    category("Compass") {
        checkbox(
            ::isCompassWaypointEnabled,
            "Waypoint",
            "Displays shared spawn location (Basically a Monumenta's compass location) as an in-world waypoint"
        )
        switch(
            ::isCompassAtLeastInInventoryEnabled,
            "Inventory Detection",
            "Enables compass tracking while compass is in inventory, not if it's strictly in hand"
        )
        switch(
            ::shouldShowCompassIcon,
            "Icon, Above the Distance Text",
            "Render an icon above the distance text"
        )
        // Reuses the shared ConfigLabels.D_TEXT_COLOR description, which says alpha 0 renders
        // outlined text.
        color(::compassDistanceTextColor, "Text Color",
            ConfigLabels.D_TEXT_COLOR)
    }
}
