/*
 * Collects the engine's currentTransformAlias into a ChangeCollector with this holder and 7.
 */
package app.comments.model

internal suspend fun TransformHolder.collectCurrentTransformAlias() {
    engine.currentTransformAlias.collect(ChangeCollector(this, 7))
}
