/*
 * Registers the "PoI" settings category on Config and binds the stopwatch properties to widgets at
 * category level, with no subcategories. The two radius settings are separate: poIStopwatchRadius
 * sets the start range and poiStopwatchAutoRadius sets the auto-start range. Both are limited to 0
 * through 100.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerPoI() {

    category("PoI") {

        // "§3" and "§r" are formatting codes that set and then reset the colour of the
        // Experimental tag.
        checkbox(
            ::isPoIStopwatchEnabled,
            "Stopwatch",
            "§3\uD83E\uDDEA Experimental §rTimes PoIs. Stops on world change or when reaching a chest with bedrock beneath it. Can also be stopped manually"
        )

        color(
            ::poIStopWatchTextColor,
            "Text Color",
            "Color that the configurable text will use\n\nℹ Set alpha (opacity) to 0 to render the text as outlined instead "
        )

        switch(
            ::isPoiStopwatchWaitForInputEnabled,
            "Wait for Movement",
            "§3\uD83E\uDDEA Experimental §rDelays stopwatch start until first movement is \"detected\""
        )

        switch(
            ::isPoiStopwatchHideStopStartText,
            "Hide Start/Stop Text",
            "Removes start/stop text from displaying on screen, above the stopwatch, entirely"
        )

        number(
            ::poIStopwatchRadius,
            "Detection Radius",
            "Range, a stopwatch can be started from",
            0, 100
        )

        switch(
            ::isPoiStopwatchAutoRadiusEnabled,
            "Auto Start",
            "§3\uD83E\uDDEA Experimental §rAutomatically starts a stopwatch if in specified radius, from the PoI"
        )

        // The property names mix capitalisation ("poI" and "poi"), so each reference must match
        // Config's exact spelling.
        number(
            ::poiStopwatchAutoRadius,
            "Auto Start Radius",
            "Range used for the stopwatch to start itself",
            0, 100
        )
    }
}
