package app.chat.chooseuser

import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Submits each search result to the fragment's adapter, and collectLatest cancels an unfinished
 * submit once newer results arrive.
 */
suspend fun collectChooseUserSecondary(fragment: ChooseUserFragment) {
    val viewModel = fragment.viewModel
  viewModel.searchResults.collectLatest {
      fragment.getAdapter().submitData(it)
  }
}
