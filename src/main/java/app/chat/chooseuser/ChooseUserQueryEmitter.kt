/*
 * Hands a search text to the view model's searchQuery flow, suspending while emit waits.
 */
package app.chat.chooseuser

import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel

suspend fun emitChooseUserQuery(viewModel: ChooseUserViewModel, query: String) {
    viewModel.searchQuery.emit(query)
}
