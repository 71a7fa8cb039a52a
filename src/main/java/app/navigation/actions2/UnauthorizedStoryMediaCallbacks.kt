/*
 * Adapts the story viewer's MediaProvider callbacks for a signed-out viewer by forwarding each one
 * to the owning fragment or its view model. View marks, likes, shares and profile opens go to the
 * view model, and closing emits CloseNavigation on its navigation events. Links and retries are
 * handled by the fragment itself. Page selection, pausing and reporting do nothing.
 */
package app.navigation.actions2

import app.dialogs.DialogResults
import app.dialogs.Flow2
import app.profile.work.CloseNavigation
import app.stories3.MediaProvider
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.unathorized.UnauthorizedSingleMediaStoryFragment

/** Story viewer callbacks for unauthorized users; most actions are passed to the fragment's view model. */
class UnauthorizedStoryMediaCallbacks(
    private val fragment: UnauthorizedSingleMediaStoryFragment,
) : MediaProvider {
    /**
     * A getter, yet it returns the same shared DialogResults object on every read.
     */
    override val dispatcher: Flow2
        get() = DialogResults

    override fun markViewed(
        storyUUID: String,
        mediaUUID: String,
    ) {
        fragment.getViewModel().addViewedStory(storyUUID, mediaUUID)
    }

    override fun onPageSelected(index: Int) {}

    override fun close() {
        val model = fragment.getViewModel()
        model.emitScoped(model.navigationEvents, CloseNavigation)
    }

    /**
     * Fixed to false when the object is built and never changed afterwards.
     */
    override val isEnabled: Boolean = false

    override fun likeMedia(
        storyUuid: String,
        mediaUuid: String,
    ) {
        // A like is forwarded as a media selection event.
        fragment.getViewModel().emitMediaSelection(storyUuid, mediaUuid)
    }

    override fun shareMedia(
        storyUuid: String,
        mediaUuid: String,
        toUserUuid: String,
        title: String?,
    ) {
        fragment.getViewModel().sendMediaToUser(storyUuid, mediaUuid, toUserUuid, title)
    }

    override fun openLink(link: Link) {
        fragment.openLink(link.url)
    }

    override fun onPaused() {}

    override fun onRetry() {
        // Retrying opens the share dialog rather than reloading media.
        fragment.showShareDialog()
    }

    override fun reportStory(
        storyUuid: String,
        mediaUuid: String,
        userUuid: String,
    ) {
        // no-op when unauthorized
    }

    override fun openProfile(uuid: String) {
        fragment.getViewModel().openProfile(uuid)
    }
}
