/*
 * Supplies a Random by casting the value held in randomHolder.
 */
package app.platform

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    val randomHolder = ThreadLocalHolder(0)

    override fun getRandom(): Random = randomHolder.get() as Random
}
