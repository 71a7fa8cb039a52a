/*
 * Refreshes the clock provider and does nothing else.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.subscribeUpdatesAction() {
    clockProvider.refresh()
}
