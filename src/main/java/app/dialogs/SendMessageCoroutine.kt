/*
 * Passes the text and its related message straight to the view model's messages component, adding
 * no logic of its own.
 */
package app.dialogs

import com.torribex.live.domain.models.direct.Message
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Собственно отправка сообщения.
 */
internal suspend fun sendMessageCoroutine(
    viewModel: DialogsViewModel,
    text: String,
    message: Message,
) {
    viewModel.messages.sendMessage(text, message)
}
