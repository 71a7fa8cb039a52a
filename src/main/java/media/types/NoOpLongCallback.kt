/*
 * A (Long, Long) callback that ignores both values, used as a no-op progress listener.
 */
package media.types

object NoOpLongCallback : (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {}
}
