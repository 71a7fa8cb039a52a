package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The block that the chat list's search field launches on each edit (TextWatcherDispatcher kind 2):
 * the field's text becomes the view model's search query.
 */
fun EmitDialogCoroutine(viewModel: DialogsViewModel, query: String): suspend CoroutineScope.() -> Unit = {
    viewModel.query.emit(query)
}
