package app.animation

/**
 * State of a matrix animation: the fraction that MatrixEvaluator last evaluated.
 */
class MatrixAnimationState {
    var progress: Float = 0f
}
