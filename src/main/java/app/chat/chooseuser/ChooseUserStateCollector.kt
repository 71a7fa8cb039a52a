package app.chat.chooseuser

import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectChooseUserState(fragment: ChooseUserFragment) {
   val viewModel = fragment.getViewModel()
  // collectLatest cancels the handler still running for one event when the next arrives.
  viewModel.events.collectLatest(ChooseUserCoroutine(fragment))
}
