/*
 * Adapts story-screen callbacks to a StoryCallbackAdapter built around the hosting fragment, with
 * one nested implementation for SingleMediaStoryFragment and one for SingleEvvoDorFragment. Each
 * implementation creates its own adapter when constructed and forwards every call to it, often
 * under a different method name. The two classes map each callback to the same adapter call and
 * differ only in the fragment type they accept. No state is kept beyond that adapter, and no call
 * order is enforced here.
 */
package app.navigation6

import app.feed.stories.StoryCallbackAdapter
import app.stories3.MediaAdapterProvider
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment

/**
 * Declares no members of its own; the overrides in the nested classes come from
 * MediaAdapterProvider.
 */
interface StoryFragmentDelegate : MediaAdapterProvider {

    class Media(fragment: SingleMediaStoryFragment) : StoryFragmentDelegate {

        /**
         * Built once per delegate from the fragment passed in; every callback below goes through
         * this instance.
         */
        private val presenter = StoryCallbackAdapter(fragment)
        override fun openProfile(uuid: String) {
            presenter.openProfile(uuid)
        }

        /**
         * The open request is mapped onto the adapter's onStoryOpened, with the story and media
         * uuids passed unchanged.
         */
        override fun openMedia(storyUUID: String, mediaUUID: String) {
            presenter.onStoryOpened(storyUUID, mediaUUID)
        }

        /**
         * The selected page position is forwarded unchanged as a progress change.
         */
        override fun onPageSelected(position: Int) {
            presenter.onProgressChanged(position)
        }

        override fun close() {
            presenter.close()
        }

        /**
         * A media change is reported to the adapter as the story media having been viewed.
         */
        override fun onStoryMediaChanged(storyUuid: String, storyMediaUuid: String) {
            presenter.onStoryViewed(storyUuid, storyMediaUuid)
        }

        /**
         * Forwards the back press, then always returns false, whatever the adapter did with it.
         */
        override fun onBackPressed(): Boolean {
            presenter.onBackPressed()
            return false
        }

        /**
         * Uuid-based clicks go to onStoryMediaClicked, not to the adapter's onMediaClicked, which
         * onMediaPlayed uses.
         */
        override fun onMediaClicked(storyUuid: String, mediaUuid: String) {
            presenter.onStoryMediaClicked(storyUuid, mediaUuid)
        }

        override fun onMediaViewed(storyUuid: String, mediaUuid: String) {
            // Nothing to do for this event.
        }

        override fun onLinkClicked(link: Link) {
            presenter.onLinkClicked(link)
        }

        override fun onStoryFinished() {
            presenter.onStoryFinished()
        }

        /**
         * Playback of a media item is reported through the adapter's onMediaClicked, passing the
         * Media object itself rather than uuids.
         */
        override fun onMediaPlayed(media: com.torribex.live.domain.models.Media) {
            presenter.onMediaClicked(media)
        }

        override fun onNextStory() {
            presenter.onNextStory()
        }

        override fun onMediaProgress(
            storyUuid: String,
            mediaUuid: String,
            contentUrl: String,
            position: Long,
            isPlaying: Boolean,
            contentDurationMs: Long
        ) {
            // All six playback values pass through in the same order; position and duration are
            // not converted here.
            presenter.onStoryPlayback(
                storyUuid,
                mediaUuid,
                contentUrl,
                position,
                isPlaying,
                contentDurationMs
            )
        }
    }

    /**
     * Maps every callback to the same adapter call as Media does, but accepts a
     * SingleEvvoDorFragment host.
     */
    class Day(fragment: SingleEvvoDorFragment) : StoryFragmentDelegate {

        /**
         * Its own adapter instance, separate from any Media delegate's, built from this fragment.
         */
        private val presenter = StoryCallbackAdapter(fragment)
        override fun openProfile(uuid: String) {
            presenter.openProfile(uuid)
        }

        override fun openMedia(storyUUID: String, mediaUUID: String) {
            presenter.onStoryOpened(storyUUID, mediaUUID)
        }

        override fun onPageSelected(position: Int) {
            presenter.onProgressChanged(position)
        }

        override fun close() {
            presenter.close()
        }

        override fun onStoryMediaChanged(storyUuid: String, storyMediaUuid: String) {
            presenter.onStoryViewed(storyUuid, storyMediaUuid)
        }

        /**
         * Forwards the back press and, as in Media, always returns false.
         */
        override fun onBackPressed(): Boolean {
            presenter.onBackPressed()
            return false
        }

        override fun onMediaClicked(storyUuid: String, mediaUuid: String) {
            presenter.onStoryMediaClicked(storyUuid, mediaUuid)
        }

        override fun onMediaViewed(storyUuid: String, mediaUuid: String) {
            // Nothing to do for this event.
        }

        override fun onLinkClicked(link: Link) {
            presenter.onLinkClicked(link)
        }

        override fun onStoryFinished() {
            presenter.onStoryFinished()
        }

        /**
         * Reported as a media click on the adapter, the same mapping Media uses.
         */
        override fun onMediaPlayed(media: com.torribex.live.domain.models.Media) {
            presenter.onMediaClicked(media)
        }

        override fun onNextStory() {
            presenter.onNextStory()
        }

        override fun onMediaProgress(
            storyUuid: String,
            mediaUuid: String,
            contentUrl: String,
            position: Long,
            isPlaying: Boolean,
            contentDurationMs: Long
        ) {
            presenter.onStoryPlayback(
                storyUuid,
                mediaUuid,
                contentUrl,
                position,
                isPlaying,
                contentDurationMs
            )
        }
    }
}
