/*
 * Publishes a list of feed stories to the view model's likesState, then passes the first story,
 * converted to a UserSession, to emitScoped with selectedPostState. The conversion copies the
 * story's user fields and pairs each media entry with a URL resolved against the view model's
 * storage.
 */
package app.feed3

import app.story.media.UserStoryMediaItem
import app.user.UserSession
import app.concurrency.CommentBindHelper
import com.torribex.live.domain.models.stories.FeedStory
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedStoryLoader(
    private val viewModel: FeedViewModel
) {
    suspend fun load(items: List<FeedStory>) {
        viewModel.likesState.emit(items)
        val first = items.getOrNull(0)
        val selected = viewModel.selectedPostState
        // An empty list gives null here, so emitScoped receives null instead of a session.
        val userSession = first?.let(::session)
        viewModel.emitScoped(selected, userSession)
    }

    /** A user's stories as the row's selected user (the first one here, a tapped one in StoriesAdapter). */
    fun session(it: FeedStory) =
            UserSession(
                userUUID = it.userUuid,
                login = it.login,
                token = it.avatar,
                isBlocked = it.isSeen,
                isVerified = it.isApply,
                tags = it.media.mapTo(ArrayList()) { media ->
                    UserStoryMediaItem(
                        media,
                        CommentBindHelper.resolveUrl(media.urlPath, viewModel.storage)
                    )
                }
            )
}
