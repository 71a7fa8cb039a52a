/*
 * Collects keepCentered into a ResetCollector made from this engine and 6.
 */
package app.comments.model

internal suspend fun ZoomableEngine.collectKeepCentered() {
    keepCentered.collect(ResetCollector(this, 6))
}
