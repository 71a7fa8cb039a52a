/*
 * Function that sets the bottomMargin of the given d_2 to zero.
 */
package app.story

import A.d_2

object ResetBottomMarginAction : Function1<d_2, Unit> {
    override fun invoke(params: d_2) {
        params.bottomMargin = 0
    }
}
