/*
 * Registers the Tablist settings category on Config. Each control binds a Config property by
 * reference: the custom tablist toggle, column count, entry background color, sneak expansion,
 * frame style and shard-based frames. The labeled this reaches the Config receiver from inside the
 * category builder.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerTablist() {
    category("Tablist") {
        setCategoryDescription(
            "Tablist",
            "Makes the tablist look nicer without changing what it actually shows. " +
            "It also cuts out a lot of unnecessary work the vanilla tablist does, " +
            "so it's potentially way more optimized, yet might cause unexpected interactions and behavior under specific conditions"
        )

        // Uses a checkbox rather than a switch, but it is bound to a Boolean property the same way
        // as the switches below.
        checkbox(
            this@registerTablist::isMonumentumTablistEnabled,
            "Custom Tablist",
            "§3🧪 Experimental §rReplaces the default tablist with a custom Monumenta's one"
        )

        // Accepts column counts from 1 to 10 inclusive, so this control can never set zero
        // columns.
        number(
            this@registerTablist::monumentumTablistColumns,
            "Columns",
            "Number of columns in the tablist layout, that the tablist will try to fit in",
            min = 1,
            max = 10
        )

        // The chosen color fills the box behind each tablist entry.
        color(
            this@registerTablist::monumentumTablistBoxBackgroundColor,
            "Background Color",
            "Background color of tablist entries"
        )

        switch(
            this@registerTablist::isShowFullPlayerlistOnShift,
            "Expanded List (Crouch)",
            "Shows full player list while sneaking"
        )

        // The options are these frame ids in list order, and "none" is one of the selectable
        // choices rather than a missing value.
        selector(
            this@registerTablist::tablistFrame,
            "Frame Style",
            "Visual style of the tablist frame",
            listOf("metal", "crystallized_light", "crystallized_gray", "shulker", "shulker_2", "indigo", "none", "sculk", "shulker_mono"),
            false,
            true
        )

        switch(
            this@registerTablist::isUseShardSpecificFrames,
            "Shard-Based Frames",
            "§3🧪 Experimental §rChanges tablist frame based on the current shard"
        )
    }
}
