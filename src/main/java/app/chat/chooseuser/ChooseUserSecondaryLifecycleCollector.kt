/*
 * Runs the search-result collection while the fragment is at least STARTED, restarting it on each
 * return to that state.
 */
package app.chat.chooseuser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment

suspend fun collectChooseUserSecondaryLifecycle(fragment: ChooseUserFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
  collectChooseUserSecondary(fragment)
    }
}
