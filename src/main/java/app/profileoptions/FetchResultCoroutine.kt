package app.profileoptions

import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

suspend fun ProfileOptionsViewModel.fetchResult(request: ReportReasonItem, chatId: String, peerId: String?) {
    // A failed complaint throws here, so nothing is emitted.
    val result = blockRepository.dataSource.complaintUser(
        request.target as String,
        chatId,
        peerId
    )
    reportEvents.emit(result)
}
