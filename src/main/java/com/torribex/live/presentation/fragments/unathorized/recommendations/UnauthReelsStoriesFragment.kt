/*
 * Signed-out version of the reels stories screen. It swaps in its own view model through the
 * viewModel override, so base-class code runs against the guest data. The row delegate's
 * session-only callback shows the sign-in alert. After the view is created, the search field and
 * the like button are rewired to show that alert as well. Reels navigation events map one-to-one
 * onto navigation actions.
 */
package com.torribex.live.presentation.fragments.unathorized.recommendations

import ui.adapters.AdapterDelegate
import android.app.AlertDialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.search.like
import com.torribex.live.presentation.fragments.search.searchField
import com.torribex.live.presentation.fragments.search.viewBinding
import com.torribex.live.presentation.fragments.unathorized.AlertUnauthorizedDialog
import app.ui.binding.ReelsStoriesBinding
import reels.ProfileStoryEvent
import reels.ReelsCloseEvent
import reels.ReelsNavigation
import com.torribex.live.presentation.fragments.search.StoriesViewModel
import com.torribex.live.presentation.fragments.search.EvvoDorDelegate
import app.navigation5.StoryMediaEvent
import app.navigation5.StoryUuidEvent
import reelsstories.ReelsStoryActions
import reelsstories.ReelsToShareStoryAction
import reelsstories.ToOtherProfileAction
import reelsstories.ToProfileStoriesAction

class UnauthReelsStoriesFragment : ReelsStoriesFragment() {
    /**
     * Created on first show. The cast assumes the host activity is a GeneralActivity.
     */
    private val alertDialog: AlertDialog by lazy {
        AlertUnauthorizedDialog.create(requireActivity() as GeneralActivity)
    }

    /**
     * The base class reaches its view model only through viewModel, so this property is what
     * swaps in the signed-out version.
     */
    private val reelsViewModel: UnauthReelsStoriesViewModel by viewModels()

    /**
     * Reading viewModel.appHelper here goes through the override, so building the adapters creates
     * reelsViewModel if nothing has touched it yet.
     */
    override fun createDelegates(): Array<AdapterDelegate> {
        return arrayOf(
            EvvoDorDelegate(
                ReelsStoryActions(this),
                { alertDialog.show() },
                cacheDataSourceFactory,
                eventsHandler,
                viewModel.appHelper
            )
        )
    }

    /**
     * A getter, not a stored value, so every base-class access resolves to the same
     * fragment-scoped instance held by viewModels().
     */
    override val viewModel: StoriesViewModel
        get() = reelsViewModel

    /**
     * Each event type leads to exactly one navigation call. A type that matches no branch does
     * nothing.
     */
    fun handleNavigation(navigation: ReelsNavigation) {
        when(navigation) {
            is ReelsCloseEvent -> {
                navigateUp()
            }

            is StoryUuidEvent -> {
                // The event's uuid is passed on as a profile uuid and opens that profile.
                SimpleBottomDialogFragment.navigateSafely(
                    this,
                    ToOtherProfileAction(profileUuid = navigation.uuid)
                )
            }
            is ProfileStoryEvent -> {
                // Here the event's uuid is passed on as a story uuid.
                SimpleBottomDialogFragment.navigateSafely(
                    this,
                    ToProfileStoriesAction(
                        storyUuid = navigation.uuid
                    )
                )
            }
            is StoryMediaEvent -> {
                // Both the story and media uuids are forwarded to the share action.
                SimpleBottomDialogFragment.navigateSafely(
                    this,
                    ReelsToShareStoryAction(
                        storyUuid = navigation.storyUuid,
                        mediaUuid = navigation.mediaUuid
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first because it sets up viewBinding. Each !! below throws if the binding is
        // still null, and each cast assumes it is a ReelsStoriesBinding.
        super.onViewCreated(view, savedInstanceState)
        (viewBinding!! as ReelsStoriesBinding).searchField.isFocusable = false
        (viewBinding!! as ReelsStoriesBinding).searchField.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                alertDialog.show()
            }
            // Returning true consumes every touch, so the field, which is also not focusable,
            // never takes focus or input.
            true
        }
        // The bar's like needs a session too.
        (viewBinding!! as ReelsStoriesBinding).like.setOnClickListener { alertDialog.show() }
    }
}
