package app.comments.model

/**
 * Collects the engine's stateFlow into a ChangeCollector made from this holder and 8.
 */
internal suspend fun TransformHolder.collectStateFlow() {
    engine.stateFlow.collect(ChangeCollector(this, 8))
}
