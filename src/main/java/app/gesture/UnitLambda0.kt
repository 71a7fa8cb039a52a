/*
 * A no-argument callback that does nothing for either variant; it supplies the default update and
 * click handlers.
 */
package app.gesture

class UnitLambda0(private val variant: Int) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        val ON_UPDATE = UnitLambda0(0)
        val ON_CLICK = UnitLambda0(1)
    }
}
