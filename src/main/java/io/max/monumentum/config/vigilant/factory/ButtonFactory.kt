/*
 * Builds the small square button for the settings title bar: a blue block that turns lighter while
 * hovered, with a centred icon inside. The icon is a bundled image when that resource can be
 * opened, and otherwise a plain highlight-coloured block, so the button is built either way.
 */
package io.max.monumentum.config.vigilant.factory

import gg.essential.elementa.UIComponent
import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.components.UIImage
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.pixels
import gg.essential.vigilance.gui.VigilancePalette
import io.max.monumentum.Monumentum
import java.awt.Color

object ButtonFactory {
    private val COLOR_NORMAL = Color(46, 107, 229, 255)
    private val COLOR_HOVER = Color(76, 137, 255, 255)
    private const val ICON_CHECK_PATH = "/assets/monumentum/textures/font/icon.png"
    private const val ICON_RENDER_PATH = "/assets/monumentum/textures/gui/bug.png"

    fun createTitleBarButton(): UIBlock = UIBlock(COLOR_NORMAL).constrain {
        x = 32.pixels(alignOpposite = true)
        y = CenterConstraint()
        width = 14.pixels
        height = 14.pixels
    }.apply {
        // Whatever buildIcon returns, these constraints replace its own position and size, so the
        // fallback block's 17-pixel size and right-aligned x never show here.
        buildIcon().constrain {
            x = CenterConstraint()
            y = CenterConstraint()
            width = 9.pixels
            height = 9.pixels
        } childOf this
        onMouseEnter { setColor(COLOR_HOVER) }
        onMouseLeave { setColor(COLOR_NORMAL) }
    }

    // Falls back to a plain block when the icon resource is missing or the image fails to load
    private fun buildIcon(): UIComponent = try {
        // Opening the stream only probes that the resource exists; close() returns Unit, so the
        // elvis branch runs only when the stream is null.
        ButtonFactory::class.java.getResourceAsStream(ICON_RENDER_PATH)
            ?.close()
            ?: return fallbackBlock()
        UIImage.ofResourceCached(ICON_RENDER_PATH)
    } catch (e: Throwable) {
        Monumentum.debugLogError("Failed to load icon button image", e)
        fallbackBlock()
    }

    private fun fallbackBlock(): UIBlock = UIBlock(VigilancePalette.getComponentHighlight()).constrain {
        x = 32.pixels(alignOpposite = true)
        y = CenterConstraint()
        width = 17.pixels
        height = 17.pixels
    }
}
