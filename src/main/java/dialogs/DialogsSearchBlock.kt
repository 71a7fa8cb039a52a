package dialogs

import app.dialogs.emitDialogsCoroutine
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The block of the chat list's search flow (SuspendFlowLambda kind 4, while a search text is set):
 * emits the chats that the server finds for the view model's query (EmitDialogsCoroutine).
 */
@Suppress("UNUSED_PARAMETER")
fun DialogsSearchBlock(viewModel: DialogsViewModel, continuation: Continuation<*>?): suspend FlowCollector<Any?>.() -> Unit = {
    emitDialogsCoroutine(this, viewModel)
}
