/*
 * Publishes the given answer target as the new dialog result state.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.emitStateCoroutine(item: AnswerTarget) {
    mutableDialogResultState.emit(item)
}
