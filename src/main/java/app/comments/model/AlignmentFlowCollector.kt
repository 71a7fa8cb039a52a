/*
 * Collects alignmentFlow into a ChangeCollector made from this holder and 5.
 */
package app.comments.model

internal suspend fun TransformHolder.collectAlignmentFlow() {
    alignmentFlow.collect(ChangeCollector(this, 5))
}
