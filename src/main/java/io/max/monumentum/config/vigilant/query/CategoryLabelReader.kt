package io.max.monumentum.config.vigilant.query

import gg.essential.elementa.UIComponent
import io.max.monumentum.Monumentum
import io.max.monumentum.util.ReflectionUtil

/**
 * Resolves a category's display name from a label component by reflection.
 *
 * The known property names are tried first through [ReflectionUtil]. If none
 * of them yields a name, the label's declared fields are scanned by value
 * shape: any value whose class has a public `getName` method returning a
 * non-blank String without a '.' is taken as the category.
 */
object CategoryLabelReader {

    // Property names tried before the field scan.
    private val CANDIDATE_PROPS = listOf("category", "cat")

    fun readName(label: UIComponent): String? {
        for (prop in CANDIDATE_PROPS) {
            val value = ReflectionUtil.readProperty(label, prop) ?: continue
            val name = extractName(value)
            if (name != null) return name
        }
        // Value-shape scan: any declared field whose value has a zero-arg
        // `getName` returning a usable String.
        for (field in label.javaClass.declaredFields) {
            // Only the label's own class is scanned, not its superclasses. declaredFields has no
            // set order, so if several fields qualify, which one wins is unspecified.
            field.isAccessible = true
            val value = runCatching { field.get(label) }.getOrNull() ?: continue
            val name = extractName(value)
            if (name != null) return name
        }
        Monumentum.debugLog(
            "Could not read category name from ${label.javaClass.name}; " +
                "fields=${label.javaClass.declaredFields.map { it.name }}"
        )
        return null
    }

    // Names containing '.' are rejected so class names are not mistaken for labels.
    private fun extractName(value: Any): String? {
        // getMethod sees only public methods. A plain String field is never accepted here, since
        // String has no getName.
        val getName = runCatching { value.javaClass.getMethod("getName") }.getOrNull() ?: return null
        // A getName that returns anything other than a String counts as no name.
        val name = runCatching { getName.invoke(value) }.getOrNull() as? String
        return name?.takeIf { it.isNotBlank() && !it.contains('.') }
    }
}
