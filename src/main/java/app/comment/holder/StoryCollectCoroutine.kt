/*
 * Wraps a suspending block as a suspend function that discards its result.
 */
package app.comment.holder

class StoryCollectCoroutine(val block: suspend (Any?) -> Any?) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(value: Any?) {
        block(value)
    }
}
