package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Собирает ActionPayload и кладёт его в поток состояний.
 */
internal suspend fun emitPayloadCoroutine(itemRef: String, dialogId: String, messageId: String, viewModel: DialogsViewModel) {
    // The argument order sets the field order of the payload.
    val payload = ActionPayload(itemRef, dialogId, messageId)
    viewModel.state.emit(payload)
}
