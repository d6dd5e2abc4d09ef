/*
 * Registers the "General" category on Config. It holds a debug checkbox and two bounded number
 * fields, then two buttons whose click lambdas call Config's openHudEditor and
 * resetAllDungeonTrackers.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerGeneral() = category("General") {
    checkbox(
        this@registerGeneral::isDebugEnabled,
        "Debug Mode",
        "Enables debug-only features (Please do not use them unless you know why you're doing so)",
    )

    // Entry is limited to 0 through 10000, counted in milliseconds per its description, whereas
    // the shard delay below is counted in ticks.
    number(
        _property = this@registerGeneral::guiUpdateFrequency,
        name = "UI Update Interval",
        description = "Time (ms) between feature updates",
        min = 0,
        max = 10000,
        editorOnly = true
    )

    number(
        _property = Config::shardFetchDelay,
        name = "Shard Detection Delay",
        description = "§3\uD83E\uDDEA Experimental §rDelay in ticks before reading shard after world join. Increase if shard detection is unreliable or acts weird",
        min = 0,
        max = 1000,
    )

    button(
        "HUD Layout",
        "Open HUD editor",
        editorOnly = true
    ) { openHudEditor() }

    // Passes three strings, one more than the HUD Layout button, and sets editorOnly to false
    // where that button sets it to true.
    button(
        "Reset Dungeon Trackers",
        "§c⚠ Read this property's §cdescription carefully, §cbefore proceeding§r\n\nIf you have noticed that your trackers have started from a non-usual 0 or any other intended, starting number - use this to reset all counters",
        "Reset §cALL§r Dungeon Trackers",
        editorOnly = false
    ) { resetAllDungeonTrackers() }
}
