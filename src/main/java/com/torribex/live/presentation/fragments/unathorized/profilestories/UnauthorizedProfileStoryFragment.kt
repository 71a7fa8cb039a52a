/*
 * Signed-out version of the profile stories page. It builds one adapter delegate around a router
 * whose session-only actions show the sign-in alert. It also turns each story navigation event
 * into a move: close goes up, a media key opens the share sheet, and anything else shows the
 * alert. One lazily built dialog serves every blocked action.
 */
package com.torribex.live.presentation.fragments.unathorized.profilestories

import ui.adapters.AdapterDelegate
import android.app.AlertDialog
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.unathorized.AlertUnauthorizedDialog
import app.stories3.StoryDelegate as ItemOtherEvvoDorDelegate
import app.evvodor.UnauthProfileStoryRouter as StoryActionDelegate
import app.evvodor.ToShareStoryAction
import app.profile.work.CloseNavigation
import app.profile.work.StoryMediaKey
import app.profile.work.StoryNavigation
import app.concurrency.ViewUtils

class UnauthorizedProfileStoryFragment: ProfileStoriesFragment() {

    /**
     * Built on first use, so requireActivity runs only once the fragment is attached. The cast
     * throws if the host activity is not a GeneralActivity.
     */
    private val alertDialog: AlertDialog by lazy {
        AlertUnauthorizedDialog.create(requireActivity() as GeneralActivity)
    }

    override fun createAdapters(): Array<AdapterDelegate> {
        // The page's callbacks and its options are one router (StoryActionDelegate's kind 0), whose
        // actions that need a session show the alert.
        val router = StoryActionDelegate(fragment = this) { alertDialog.show() }
        // The single delegate renders every row. The tall-screen flag is read once, when the
        // adapters are built.
        return arrayOf(
            ItemOtherEvvoDorDelegate(
                router,
                router,
                cacheDataSourceFactory,
                eventsHandler,
                ViewUtils.isTallScreen(requireActivity() as GeneralActivity)
            )
        )
    }

    override fun handleNavigation(navigation: StoryNavigation) {
        // Branches are checked top to bottom, so only close and media-key events navigate.
        when(navigation) {
            is CloseNavigation -> {
                navigateUp()
            }
            is StoryMediaKey -> {
                // The share action carries both the story uuid and the media uuid from the event.
                SimpleBottomDialogFragment.navigateSafely(
                    this,
                    ToShareStoryAction(
                        navigation.storyUuid,
                        navigation.mediaUuid
                    )
                )
            }
            else -> {
                // Every other navigation kind is refused with the alert instead of moving
                // anywhere.
                alertDialog.show()
            }
        }
    }

}
