/*
 * Builds the hover tooltip panel: a fixed 320 by 24 pixel translucent dark block with an outline
 * and one wrapped-text child whose text comes from MonumentumVigilant.buildTooltipText(). The text
 * starts empty, so callers fill it with refreshTooltipText before showing the panel.
 */
package io.max.monumentum.config.vigilant.factory

import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.components.UIWrappedText
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.constraints.FillConstraint
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.pixels
import gg.essential.elementa.dsl.toConstraint
import gg.essential.elementa.effects.OutlineEffect
import gg.essential.vigilance.gui.VigilancePalette
import io.max.monumentum.config.vigilant.MonumentumVigilant
import java.awt.Color

object TooltipFactory {
    private val BACKGROUND_COLOR = Color(30, 30, 30, 220)

    fun create(): UIBlock = UIBlock(BACKGROUND_COLOR).constrain {
        x = 10.pixels
        y = 22.pixels
        width = 320.pixels
        height = 24.pixels
    }.apply {
        val text = UIWrappedText("", false).constrain {
            x = 5.pixels
            y = CenterConstraint()
            width = FillConstraint(useSiblings = false)
            color = VigilancePalette.getText().toConstraint()
        } childOf this
        // Rebuilding the text on each hover shows its current value rather than one captured at
        // creation.
        onMouseEnter { text.setText(MonumentumVigilant.buildTooltipText()) }
        enableEffect(OutlineEffect(VigilancePalette.getComponentHighlight(), 1f))
    }

    // The tooltip's first child is the text component added in create()
    internal fun UIBlock.refreshTooltipText() {
        (children.firstOrNull() as? UIWrappedText)?.setText(MonumentumVigilant.buildTooltipText())
    }
}
