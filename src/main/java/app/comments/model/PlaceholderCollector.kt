/*
 * Collects placeholder into a ResetCollector made from this engine and 4.
 */
package app.comments.model

internal suspend fun ZoomableEngine.collectPlaceholder() {
    placeholder.collect(ResetCollector(this, 4))
}
