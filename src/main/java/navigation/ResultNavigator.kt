package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a result back to the screen under a dialog, before the dialog leaves. */
object ResultNavigator {
    /** Sets [result] under [requestKey] for the screen that listens for it. */
    fun navigateBack(fragment: Fragment, requestKey: String, result: Bundle) {
        fragment.setFragmentResult(requestKey, result)
    }
}
