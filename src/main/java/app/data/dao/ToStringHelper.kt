/*
 * Formats a class name followed by braces holding the values of a ValueHolder chain, such as
 * Name{1, a}. The constructor creates one head holder shared by second and third. toString skips
 * that head and follows the next links, appending each value with ", " between values and printing
 * arrays element by element.
 */
package app.data.dao

import text.ValueHolder
import java.util.Arrays

// Moved out of MediaCacheTask (its kind 4): prints a class name and the values held after it.
class ToStringHelper {

    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(className: String?) {
        val holder = ValueHolder(17, false)
        second = holder
        third = holder
        first = className
    }

    override fun toString(): String {
        return run {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var holder = (second as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        // For an int array holding 1 and 2, deepToString of the one-element
                        // wrapper gives [[1, 2]], and the trimmed range appends [1, 2].
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                builder.append('}').toString()
        }
    }
}
