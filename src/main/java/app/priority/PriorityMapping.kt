package app.priority

import android.util.SparseArray

import transport.Priority

/**
 * Mapping between [Priority] definition and its int value. For the fast retrieval of the
 * int values and [Priority] instances this mapping also uses [SparseArray] and [HashMap]
 * as cache objects respectively.
 */
object PriorityMapping {
    @JvmField
    val priorityByValue = SparseArray<Priority>()
    @JvmField
    val valueByPriority = HashMap<Priority, Int>()

    init {
        // Values must stay unique, because the reverse map is built from these pairs and a
        // duplicate would overwrite an entry.
        valueByPriority[Priority.DEFAULT] = 0
        valueByPriority[Priority.VERY_LOW] = 1
        valueByPriority[Priority.HIGHEST] = 2

        // Generate reverse mapping
        for (priority in valueByPriority.keys) {
            // HashMap order is unspecified, so keys may arrive out of order; SparseArray.append
            // still stores them correctly.
            priorityByValue.append(valueByPriority[priority]!!, priority)
        }
    }

    /**
     * Returns integer value of given [Priority]
     *
     * @param priority the priority to convert to an integer value
     * @return integer value of given [Priority]
     */
    @JvmStatic
    fun toIntValue(priority: Priority): Int {
        // Every Priority passed here must have an entry above, or this throws.
        return valueByPriority[priority]
            ?: throw IllegalStateException(
                "PriorityMapping is missing known Priority value $priority"
            )
    }

    /**
     * Returns [Priority] instance for given integer value.
     *
     * @param value the value to convert to a priority
     * @return [Priority] instance for given integer value.
     */
    @JvmStatic
    fun fromValue(value: Int): Priority {
        // An unmapped value such as 3 throws instead of falling back to a default.
        return priorityByValue[value]
            ?: // Throw exception for the unknown value
            throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
