package io.max.monumentum.config.category

/**
 * Shared text fragments for the names and descriptions of [io.max.monumentum.config.Config] properties.
 *
 * Prefixes such as [EXP], [READ] and [RESTART] are meant to be put in front of a property's description.
 */
object ConfigLabels {
    /**
     * The prefixes end in §r and a space, so the description after them starts with reset
     * formatting.
     */
    const val EXP = "§3🧪 Experimental §r"
    /**
     * The closing blank line puts the warning on its own, above the description.
     */
    const val READ =
        "§c⚠ Read this property's §cdescription carefully, §cbefore proceeding§r\n\n"
    const val RESTART = "§e◎ Requires restart for proper function §r"
    const val X_OFFSET = "X Position"
    const val Y_OFFSET = "Y Position"
    const val X_ANCHOR = "X Anchor"
    const val Y_ANCHOR = "Y Anchor"
    const val D_X_OFFSET = "Horizontal Position"
    const val D_Y_OFFSET = "Vertical Position"
    const val LINE_SPACING = "Line Spacing"
    const val D_LINE_SPACING = "Vertical distance between lines"
    const val TEXT_COLOR = "Text Color"
    const val D_TEXT_COLOR = "Color that the configurable text will use\n\n" +
            "ℹ Set alpha (opacity) to 0 to render the text as outlined instead "
    /**
     * Inclusive bounds -999..999 allow 1999 integer positions.
     */
    const val MAX_POS = 999
    const val MIN_POS = -999
}
