/*
 * Collects the choose-user events each time the fragment reaches STARTED, and cancels that
 * collection when the fragment drops below it.
 */
package app.chat.chooseuser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment

suspend fun collectChooseUserLifecycle(fragment: ChooseUserFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
  collectChooseUserState(fragment)
    }
}
