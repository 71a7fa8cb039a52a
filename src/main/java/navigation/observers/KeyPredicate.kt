/*
 * Tests a value against key: kinds 0 and above 2 compare a pair's first item and kind 1 a string,
 * while kind 2 returns key's substring over a range.
 */
package navigation.observers

import kotlin.jvm.internal.Lambda

class KeyPredicate(
    val key: String,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Pair<*, *>).first == key
        1 -> (value as String?) == key
        2 -> key.substring(value as IntRange)
        else -> (value as Pair<*, *>).first == key
    }
}
