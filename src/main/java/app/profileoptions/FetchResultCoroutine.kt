package app.profileoptions

import app.comments.actions.FeedCallbackBase
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

suspend fun ProfileOptionsViewModel.fetchResult(request: FeedCallbackBase, chatId: String?, peerId: String?) {
    // The cast throws when target is null or not a String, so nothing is emitted.
    val result = blockRepository.dataSource.changeState(
        request.target as String,
        chatId,
        peerId
    )
    reportEvents.emit(result)
}
