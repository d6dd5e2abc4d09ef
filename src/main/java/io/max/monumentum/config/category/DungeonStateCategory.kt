/*
 * Builds the "Dungeons" config category on a Config receiver. It has one master checkbox and one
 * subcategory per dungeon, and each control binds a Config boolean property. Labels use Minecraft
 * § formatting codes, where §r resets the colour after each dungeon name.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerDungeonState() = category("Dungeons") {
    setCategoryDescription(
        "Dungeons",
        "Keeps track of what's happening inside of a dungeon(s) (things like objectives, counters etc.)"
    )

    // this@registerDungeonState binds the property reference to the Config receiver, because
    // inside the category lambda "this" is the builder instead.
    checkbox(
        this@registerDungeonState::isDungeonStateEnabled,
        "Enable Dungeon-state Tracking",
        "A whole dungeon state tracking feature",
    )

    subcategory("§dMagenta§r") {
        switch(
            this@registerDungeonState::isMagentaStateEnabled,
            "§dMagenta§r Dungeon-state Tracker",
            "Tracks activated totems in §dMagenta§r dungeon"
        )
    }

    subcategory("§3Celestial Zenith§r") {
        switch(
            this@registerDungeonState::isZenithStateEnabled,
            "§3Zenith§r Dungeon-state Tracker",
            "Tracks §3Celestial Zenith§r room state and found reward"
        )

        checkbox(
            this@registerDungeonState::isGraveMarkerEnabled,
            "Grave Marker",
            "Shows a marker icon for graves, while in §3Celestial Zenith§r"
        )
    }
}
