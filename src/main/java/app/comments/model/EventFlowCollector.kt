/*
 * Collects eventFlow into a ChangeCollector made from this holder and 6.
 */
package app.comments.model

internal suspend fun TransformHolder.collectEventFlow() {
    eventFlow.collect(ChangeCollector(this, 6))
}
