package app.chat2

import app.ui.dispatch.UuidHolder
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun ChatViewModel.emitCurrentUserAction() {
    // Sends the user uuid from the screen args, not from a loaded profile.
    messageChannel.emit(
        UuidHolder(args.userUuid)
    )
}

/** The block that a tap on the chat's user info row launches (ChatEntryHolder). */
fun EmitCurrentUserAction(viewModel: ChatViewModel): suspend CoroutineScope.() -> Unit = { viewModel.emitCurrentUserAction() }
