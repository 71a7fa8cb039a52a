package app.navigation3

import android.view.View

/** Case 23 of ViewClickListener, moved out: a click runs the given action. */
class ActionClickListener(
    val b1: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        b1.invoke()
    }
}
