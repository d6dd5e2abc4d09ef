/*
 * Adds an SKR settings category whose two switches read and write Config properties through
 * property references.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerSKRCategory() {
    category("SKR") {
        setCategoryDescription("SKR", "Silver Knight Remnants riddle solver")

        // The labeled this picks the Config receiver, because inside the category block this
        // refers to the builder.
        switch(this@registerSKRCategory::isSKRRiddleSolverEnabled, "Riddle Solver", "Automatically displays coordinates when an SKR riddle appears in chat")
        switch(this@registerSKRCategory::shouldSKRSolverAlsoSetCompassWaypoint, "Set Compass Waypoint", "Sets a waypoint, using Monumenta's /waypoint command, in addition to showing coordinates in chat")
    }
}
