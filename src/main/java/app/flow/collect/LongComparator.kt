/*
 * Orders two Long values ascending, returning compareTo's negative, zero or positive result.
 */
package app.flow.collect

internal object LongComparator : (Long, Long) -> Int {
    override fun invoke(a: Long, b: Long): Int = a.compareTo(b)
}
