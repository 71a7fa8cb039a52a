/*
 * A Boolean callback that ignores its argument; DEFAULT serves as a no-op default.
 */
package app.gesture

class BooleanUnitLambda : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
    }

    companion object {
        val DEFAULT = BooleanUnitLambda()
    }
}
