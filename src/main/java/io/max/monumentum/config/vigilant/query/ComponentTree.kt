package io.max.monumentum.config.vigilant.query

import gg.essential.elementa.UIComponent

object ComponentTree {

    /**
     * Breadth-first search from [root], returning the first descendant matching [predicate].
     */
    fun findFirst(root: UIComponent, predicate: (UIComponent) -> Boolean): UIComponent? {
        val queue: ArrayDeque<UIComponent> = ArrayDeque()
        queue.add(root)
        while (queue.isNotEmpty()) {
            val node = queue.removeFirst()
            if (predicate(node)) return node
            // Breadth-first order makes the shallowest match win, and earlier siblings win within
            // one depth.
            queue.addAll(node.children)
        }
        return null
    }

    /**
     * Collects [root] and descendants whose runtime class simple name is [simpleName].
     * The root is checked as well; children of a matching node are not searched.
     */
    fun collectBySimpleName(root: UIComponent, simpleName: String): List<UIComponent> {
        val out = mutableListOf<UIComponent>()
        val queue: ArrayDeque<UIComponent> = ArrayDeque()
        queue.add(root)
        while (queue.isNotEmpty()) {
            val node = queue.removeFirst()
            // Only the simple name is compared, so same-named classes from different packages both
            // match.
            if (node.javaClass.simpleName == simpleName) out.add(node)
            else queue.addAll(node.children)
        }
        // Results are in breadth-first order.
        return out
    }
}
