/*
 * Adds horizontal separators to the settings sidebar after each category named in
 * MonumentumVigilant.dividerAfter. It reads the sidebar's private scroller by reflection, finds
 * category label components by class simple name, reads each label's name, and inserts a 3-pixel
 * divider and a 3-pixel spacer after matching labels. If the names, the scroller or any label is
 * missing, inject() returns without changes.
 */
package io.max.monumentum.config.vigilant.injector

import gg.essential.elementa.components.ScrollComponent
import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.constraints.SiblingConstraint
import gg.essential.elementa.dsl.boundTo
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.percent
import gg.essential.elementa.dsl.pixels
import gg.essential.vigilance.gui.SettingsGui
import gg.essential.vigilance.gui.VigilancePalette
import io.max.monumentum.Monumentum
import io.max.monumentum.config.vigilant.MonumentumVigilant
import io.max.monumentum.config.vigilant.query.CategoryLabelReader
import io.max.monumentum.config.vigilant.query.ComponentTree
import io.max.monumentum.util.ReflectionUtil

class SidebarInjector(
    private val gui: SettingsGui,
) {
    fun inject() {
        // With no names to match, the reflective lookup is skipped entirely.
        if (MonumentumVigilant.dividerAfter.isEmpty()) {
            return
        }

        val scroller = ReflectionUtil.readProperty(gui, "sidebarScroller") as? ScrollComponent
            ?: run {
                Monumentum.debugLog("Could not read sidebarScroller from ${gui::class.java}")
                return
            }

        val labels = ComponentTree.collectBySimpleName(scroller, "CategoryLabel")
        Monumentum.debugLog("Found ${labels.size} CategoryLabel(s)")

        // Insertions for every label go into this first label's parent.
        val firstLabel = labels.firstOrNull() ?: return
        val contentHolder = firstLabel.parent
        Monumentum.debugLog("Content holder = ${contentHolder::class.java.simpleName}")

        // The label list was collected before any insertion, so the new blocks never enter this
        // loop.
        for (label in labels) {
            val name = CategoryLabelReader.readName(label) ?: continue
            Monumentum.debugLog("Sidebar entry: '$name'")
            if (name in MonumentumVigilant.dividerAfter) {
                val divider = makeDivider(scroller)
                val spacer = makeSpacer(scroller)
                // Inserting the spacer after the divider gives the order label, divider, spacer.
                contentHolder.insertChildAfter(divider, label)
                contentHolder.insertChildAfter(spacer, divider)
                Monumentum.debugLog("Inserted divider after '$name'")
            }
        }
    }

    private fun makeDivider(scroller: ScrollComponent) = UIBlock(VigilancePalette.getComponentBackground())
        .constrain {
            x = 0.pixels.boundTo(scroller)
            width = 100.percent.boundTo(scroller)
            height = 3.pixels
            // Places the divider 3 pixels below whichever sibling precedes it, here the label.
            y = SiblingConstraint(3f)
        }

    private fun makeSpacer(scroller: ScrollComponent) = UIBlock(VigilancePalette.getComponentBackground())
        .constrain {
            x = 0.pixels.boundTo(scroller)
            height = 3.pixels
            y = SiblingConstraint(0f)
        }
}
