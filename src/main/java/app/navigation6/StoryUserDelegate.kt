/*
 * Routes OptionsActionListener callbacks from story screens to an AudioTimerCallbacks instance
 * built around the hosting fragment. Day serves SingleEvvoDorFragment and MediaSingle serves
 * SingleMediaStoryFragment; each creates its own helper and maps the three callbacks the same way.
 */
package app.navigation6

import app.audio.ui.AudioTimerCallbacks
import app.stories3.OptionsActionListener
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment

interface StoryUserDelegate : OptionsActionListener {

    class Day(fragment: SingleEvvoDorFragment) : StoryUserDelegate {

        private val presenter = AudioTimerCallbacks(fragment)

        /**
         * Passes both the uuid and the display name to showBlockUserDialog.
         */
        override fun onUserSelected(userUuid: String, userName: String) {
            presenter.showBlockUserDialog(userUuid, userName)
        }

        /**
         * Opening a story leads to reloadStory for that uuid.
         */
        override fun onStoryOpened(storyUuid: String) {
            presenter.reloadStory(storyUuid)
        }

        override fun onStoryMediaOpened(storyUuid: String, mediaUuid: String) {
            presenter.sendStoryMediaEvent(storyUuid, mediaUuid)
        }
    }
    /**
     * Mirrors Day call for call, differing only in accepting a SingleMediaStoryFragment.
     */
    class MediaSingle(fragment: SingleMediaStoryFragment) : StoryUserDelegate {

        private val presenter = AudioTimerCallbacks(fragment)

        override fun onUserSelected(userUuid: String, userName: String) {
            presenter.showBlockUserDialog(userUuid, userName)
        }

        override fun onStoryOpened(storyUuid: String) {
            presenter.reloadStory(storyUuid)
        }

        override fun onStoryMediaOpened(storyUuid: String, mediaUuid: String) {
            presenter.sendStoryMediaEvent(storyUuid, mediaUuid)
        }
    }
}
