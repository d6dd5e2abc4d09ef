/*
 * Adds the icon button to the left of the settings window's title and shows the tooltip panel
 * below it while hovered. It finds the title bar by class simple name, walks to its content
 * container and title text, and shifts the title right to make room. Each missing piece logs and
 * aborts.
 */
package io.max.monumentum.config.vigilant.injector

import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.components.Window
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.pixels
import gg.essential.vigilance.gui.SettingsGui
import io.max.monumentum.Monumentum
import io.max.monumentum.config.vigilant.factory.ButtonFactory
import io.max.monumentum.config.vigilant.factory.TooltipFactory
import io.max.monumentum.config.vigilant.query.ComponentTree

class TitleBarInjector(
    private val gui: SettingsGui,
) {
    fun inject() {
        val titleBar = ComponentTree.findFirst(gui.window) { it::class.java.simpleName == "SettingsTitleBar" } ?: run {
            Monumentum.debugLog("Could not find SettingsTitleBar")
            return
        }

        // The title bar's second child holds the title text
        val contentContainer = titleBar.children.getOrNull(1) ?: run {
            Monumentum.debugLog("Could not find contentContainer in SettingsTitleBar")
            return
        }

        val titleText = contentContainer.children.firstOrNull() ?: run {
            Monumentum.debugLog("Could not find titleText in contentContainer")
            return
        }
        // The button spans 11 to 24 pixels, so a title at 30 leaves a 6-pixel gap.
        titleText.setX(30.pixels)

        // One tooltip instance is created per injection and reused on every hover.
        val tooltip = TooltipFactory.create()
        ButtonFactory.createTitleBarButton().apply {
            // Overrides the factory's right-aligned 14-pixel placement.
            constrain {
                x = 11.pixels
                y = CenterConstraint()
                width = 13.pixels
                height = 13.pixels
            }
            onMouseEnter {
                with(TooltipFactory) { tooltip.refreshTooltipText() }
                tooltip.constrain {
                    // getLeft and getBottom are absolute, matching the tooltip's parent, the
                    // Window; a button bottom at 20 puts the tooltip at y = 22.
                    x = this@apply.getLeft().pixels
                    y = (this@apply.getBottom() + 2f).pixels
                }
                // Adding and removing through the render queue defers the tree change out of the
                // mouse handler.
                Window.enqueueRenderOperation {
                    tooltip childOf Window.of(this@apply)
                }
            }
            onMouseLeave { Window.enqueueRenderOperation { Window.of(this@apply).removeChild(tooltip) } }
        } childOf contentContainer

        Monumentum.debugLog("Injected title bar icon button")
    }
}
