package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.emitCurrentUserAction() {
    // Sends the user uuid from the screen args, not from a loaded profile.
    messageChannel.emit(
        UuidHolder(args.userUuid)
    )
}
