/*
 * Sets the bottom margin of the given MarginLayoutParams to zero; any other input type throws
 * ClassCastException.
 */
package app.content

import android.view.ViewGroup

object ResetBottomMarginAction : Function1<Any?, Unit> {
    public override fun invoke(input: Any?) {
        val marginLayoutParams = (input as ViewGroup.MarginLayoutParams)
        marginLayoutParams.bottomMargin = 0
    }
}
