/*
 * Supplies Vigilance comparators that rank every pair of categories, subcategories and properties
 * as equal, so a stable sort leaves them in registration order.
 */
package io.max.monumentum.config.vigilant

import gg.essential.vigilance.data.Category
import gg.essential.vigilance.data.PropertyData
import gg.essential.vigilance.data.SortingBehavior

class NotSortedSortingBehaviour : SortingBehavior() {
    override fun getCategoryComparator(): Comparator<in Category> = Comparator { _, _ -> 0 }

    override fun getSubcategoryComparator(): Comparator<in Map.Entry<String, List<PropertyData>>> = Comparator { _, _ -> 0 }

    override fun getPropertyComparator(): Comparator<in PropertyData> = Comparator { _, _ -> 0 }
}
