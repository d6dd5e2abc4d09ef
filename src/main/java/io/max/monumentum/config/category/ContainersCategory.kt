/*
 * Extension on Config that registers the "Containers" category. It has a top-level ender chest
 * search checkbox and an "Inventory" subcategory holding two more checkboxes, each bound to a
 * Config property by reference.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerContainers() {
    category("Containers") {
        checkbox(
            ::isEnderChestSearchEnabled,
            "Ender Chest Search",
            "Adds a search bar to an Ender Chest"
        )
        subcategory("Inventory") {
            checkbox(
                ::isInventoryFeaturesEnabled,
                "Inventory Enhancements",
                "Adds Monumenta-specific inventory buttons"
            )
            checkbox(
                ::shouldPreventEmptySlotRightClick,
                "Block Empty Slot Interaction",
                "Always prevent right-click actions on empty inventory slots"
            )
        }
    }
}
