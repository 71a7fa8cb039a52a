/*
 * Blends two matrices entry by entry for an animator, storing each fraction in owner.progress and
 * returning the same reused Matrix on every call.
 */
package app.animation

import android.animation.TypeEvaluator
import android.graphics.Matrix

class MatrixEvaluator(val owner: MatrixAnimationState) : TypeEvaluator<Matrix> {

    val startValues = FloatArray(9)
    val endValues = FloatArray(9)
    val resultMatrix = Matrix()

    override fun evaluate(fraction: Float, startValue: Matrix, endValue: Matrix): Matrix {
        owner.progress = fraction
        startValue.getValues(startValues)
        endValue.getValues(endValues)

        for (i in 0..8) {
            // endValues doubles as the output buffer; start 2, end 10 and fraction 0.25 give 4.
            endValues[i] = (endValues[i] - startValues[i]) * fraction + startValues[i]
        }

        return resultMatrix.apply {
            setValues(endValues)
        }
    }
}
