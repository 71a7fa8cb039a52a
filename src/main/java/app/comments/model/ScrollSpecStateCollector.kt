package app.comments.model

/**
 * Collects scrollSpecState into a ResetCollector made from this engine and 5.
 */
internal suspend fun ZoomableEngine.collectScrollSpecState() {
    scrollSpecState.collect(ResetCollector(this, 5))
}
