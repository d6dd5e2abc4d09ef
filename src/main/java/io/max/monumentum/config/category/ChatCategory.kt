/*
 * Extension on Config that registers the "Chat Enhancements" category. It sets a description, then
 * builds an "Enhancer" subcategory. Its checkbox, three switches and text field are each bound to
 * a Config property through a property reference.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

/** "Chat Enhancements" Category */
fun Config.registerChat() {
    category("Chat Enhancements") {
        setCategoryDescription(
                "Chat Enhancements",
                "Different chat enhancements, additional formatting etc."
        )
        subcategory("Enhancer") {
            // The description writes out the same prefix text as ConfigLabels.EXP inline.
            checkbox(
                    ::isChatEnhancerEnabled,
                    "Chat Enhancer",
                    "§3🧪 Experimental §rAdds extra information about players, in channel messages"
            )
            switch(::isChatEnhancerServerShouldBeReplaced, "Shard Prefix",
                    "Show shard, the player is currently in")
            switch(::isChatEnhancerClassEnabled, "Class Display",
                    "Show player's class as well")
            switch(::isChatEnhancerLevelEnabled, "Level Display",
                    "Show player's level as well")
            // Free-text separator stored in chatEnhancerColon; the description contrasts it with
            // "»".
            text(
                ::chatEnhancerColon,
                "Separator",
                "Intended colon, instead of a \"»\""
            )
        }
    }
}
