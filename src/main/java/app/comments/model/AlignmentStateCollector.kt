/*
 * Collects alignmentState into a ChangeCollector made from this holder and 4.
 */
package app.comments.model

internal suspend fun TransformHolder.collectAlignmentState() {
    alignmentState.collect(ChangeCollector(this, 4))
}
