package io.max.monumentum.config.vigilant

import gg.essential.universal.UMinecraft
import gg.essential.vigilance.Vigilant
import gg.essential.vigilance.gui.SettingsGui

import io.max.monumentum.Monumentum
import io.max.monumentum.config.Config
import io.max.monumentum.config.vigilant.injector.SidebarInjector
import io.max.monumentum.config.vigilant.injector.TitleBarInjector
import io.max.monumentum.util.provider.monumenta.classinfo.ClassInfoProvider
import io.max.monumentum.util.provider.monumenta.shard.ShardProvider

object MonumentumVigilant {

    /**
     * These entries hold category titles, so each must be spelled exactly as in its category()
     * call.
     */
    internal val dividerAfter = setOf("General", "Tablist", "Compass")

    /**
     * Opens the config GUI.
     */
    fun open(config: Vigilant) {
        // gui() may return null. In that case nothing is injected or opened.
        val gui = config.gui() ?: return
        // Injection runs before the screen is handed to the client, so it is complete when first
        // shown.
        injectForExternalOpen(gui)
        UMinecraft.getMinecraft().method_1507(gui)
    }

    /**
     * Injects the sidebar (and, in debug mode, the title bar) into an already built settings GUI.
     */
    @JvmStatic
    fun injectForExternalOpen(gui: SettingsGui) {
        // A failure here is absorbed, and the settings GUI still opens without the injected parts.
        runCatchingLogged("GUI injection failed") {
            SidebarInjector(gui).inject()

            if (Config.isDebugEnabled) {
                TitleBarInjector(gui).inject()
            }
        }
    }

    /**
     * Builds tooltip text with the last known class and shard.
     */
    internal fun buildTooltipText(): String {
        // The fallbacks keep the tooltip readable before any class or shard has been reported.
        val playerClass = ClassInfoProvider.getCurrentPlayerClass() ?: "Unknown"
        val shard = ShardProvider.getCurrentShard()?.shardName() ?: "None"

        return "Last provided class: $playerClass\nLast fetched shard: $shard"
    }

    /**
     * Executes block and logs failures in debug mode.
     */
    internal inline fun runCatchingLogged(message: String, block: () -> Unit) {
        // runCatching catches every Throwable, so errors from the injectors never reach the
        // caller.
        runCatching { block() }.onFailure { error ->
            Monumentum.debugLogError(message, error)
        }
    }
}
