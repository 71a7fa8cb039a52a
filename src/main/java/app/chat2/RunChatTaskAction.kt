/*
 * Delegates straight to the view model's checkDialog, with no other work.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.runChatTaskAction() {
    checkDialog()
}
