/*
 * Handles each view model event through a ChooseUserCoroutine tied to the fragment, and
 * collectLatest drops an unfinished handler when a newer event comes.
 */
package app.chat.chooseuser

import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectChooseUserState(fragment: ChooseUserFragment) {
   val viewModel = fragment.viewModel
  @Suppress("UNCHECKED_CAST") viewModel.events.collectLatest(ChooseUserCoroutine(fragment, null) as suspend (Unit) -> Unit)
}
