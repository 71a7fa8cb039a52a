package app.navigation3

import app.coroutines.AddItemContinuation
import app.coroutines.ClearContinuation
import app.coroutines.FeedViewModel2
import app.coroutines.ReloadContinuation
import app.coroutines.RemoveItemContinuation
import app.coroutines.ToggleContinuation

/**
 * The own post's menu actions on a posts list (PostMenuAction), each run through the view model's
 * coroutine that does it: unpin, pin, delete, comments on/off, favorites remove/add.
 */
suspend fun FeedViewModel2.disallowPublication(uuid: String) = ClearContinuation(this, uuid).execute()

suspend fun FeedViewModel2.resetPostImportance(uuid: String) = ToggleContinuation(this, uuid).execute()

suspend fun FeedViewModel2.deletePost(uuid: String) = ReloadContinuation(this, uuid).execute()

/** [hide] turns the comments under the post off (true) or on (false). */
suspend fun FeedViewModel2.setPublicationFavorites(uuid: String, hide: Boolean) {
    voteRepository.client.changeCommentsVisibility(uuid, hide)
    onReset()
}

suspend fun FeedViewModel2.setPostImportance(uuid: String) = RemoveItemContinuation(this, uuid).execute()

suspend fun FeedViewModel2.allowPublication(uuid: String) = AddItemContinuation(this, uuid).execute()

/** The screen events that the posts list's onPostSelected routes (statistics, edit). */
val FeedViewModel2.events get() = eventChannel
