package app.callbacks

import android.window.OnBackInvokedCallback
import h.v_2

// kind selects which type of target handles the back event
class BackInvokeDispatcher(
    val kind: Int,
    val target: Any,
) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        // Each kind casts target to one fixed type, so a target of any other type throws
        // ClassCastException.
        when (kind) {
            0 -> (target as ActionBarBinding).handleBackInvoked()
            1 -> (target as Function0<*>).invoke()
            2 -> (target as v_2).G()
            else -> (target as Runnable).run()
        }
    }
}
