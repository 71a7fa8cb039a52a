/*
 * Fetches the publication on the IO dispatcher and casts the result to Boolean, so a result of any
 * other type throws. When it is true, emits a PostEvent2 or a FlipsEvent with the publication uuid
 * on the message channel.
 */
package app.chat2

import app.repository.FetchPublication
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.sharePublicationAction(
    chatUuid: String,
    publicationUuid: String,
    publicationType: PublicationType,
    isEnabled: Boolean
) {
    val repository = postUseCase.repository
    val fetchPost = withContext(Dispatchers.IO) {
        FetchPublication(
            publicationType,
            repository,
            publicationUuid,
            chatUuid
        ).fetch()
    } as Boolean

    if (fetchPost) {
        // The when is an expression, so it must cover every PublicationType; a new type needs a
        // branch here.
        when (publicationType) {
            PublicationType.POST -> PostEvent2(publicationUuid)
            PublicationType.FLIPS -> FlipsEvent(publicationUuid)
        }.also {
            messageChannel.emit(
                it
            )
        }
    }
}
