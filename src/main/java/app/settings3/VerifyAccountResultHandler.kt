/*
 * Turns a Boolean verification result into either a launch of the result callback or an error
 * toast with the response_error string. The kind decides what the callback is launched with: a
 * ControlGraph typed VerifyFragmentOut for non-zero kinds, and Unit for kind 0.
 */
package app.settings3

import com.torribex.live.R
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment
import contract.VerifyFragmentOut
import launcher.ResultCallback
import request.ControlGraph

/** Handles a verification result: on success launches the callback, otherwise shows an error. */
class VerifyAccountResultHandler(
    val kind: Int,
    val fragment: VerifyAccountFragment,
    val callback: ResultCallback,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        if (kind != 0) {
            // The cast throws if value is null or not a Boolean; the same holds for the kind 0
            // path below.
            if (value as Boolean) {
                val verifyFragmentOut = VerifyFragmentOut
                val controlGraph = ControlGraph()
                controlGraph.type = verifyFragmentOut
                callback.launch(controlGraph)
            } else {
                val errorMessage = fragment.getString(R.string.response_error)
                fragment.showToast(errorMessage)
            }
            return Unit
        }
        if (value as Boolean) {
            callback.launch(Unit)
        } else {
            val errorMessage2 = fragment.getString(R.string.response_error)
            fragment.showToast(errorMessage2)
        }
        return Unit
    }
}
