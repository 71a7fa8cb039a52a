/*
 * Start screen with two lists inside a motion layout: a feed of story users in a center-zoom list
 * and a vertical carousel of flips. Taps on either list go to the view model, and its feed, flip
 * and event streams are observed back into the adapters and into navigation. A scroll listener
 * keeps the carousel's center position. The motion transition's progress scrolls one list or the
 * other back to its saved position.
 */
package com.torribex.live.presentation.fragments.start_screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.views.layout_managers.CenterZoomLayoutManager
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.mig35.carousellayoutmanager.ItemTransformation
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentStartScreenBinding
import decorations.SpacingDecoration
import feed.SingleListAdapter
import app.flips.items.CompositeAdapter
import flows.observeSafely
import motion.TransitionChangeListener
import androidx.navigation.NavDirections
import app.flips.items.FlipUiItem
import app.startscreen.FlipsArgWrapper
import app.startscreen.ToDetailedFlipsArgs
import app.stories6.FeedStoryUserUiItem

@AndroidEntryPoint
class StartScreenFragment : Hilt_StartScreenFragment<StartScreenViewModel, FragmentStartScreenBinding>() {

    private val storiesAdapter by lazy { SingleListAdapter { viewModel.onStoryClick(it) } }

    private val flipsAdapter by lazy { CompositeAdapter { viewModel.onFlipClick(it) } }

    /**
     * Records the carousel's centered item as it scrolls; a list with any other layout manager is
     * ignored.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? CarouselLayoutManager ?: return
            savedFlipPosition = layoutManager.centerItemPosition
        }
    }
    private var savedFlipPosition = 0
    private var savedFeedPosition = 0


    fun shouldHideToolbar(): Boolean {
        return false
    }

    override val viewModel: StartScreenViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as GeneralActivity).setFullscreenBars()
        binding!!.apply {

            val centerLayout = CenterZoomLayoutManager(requireContext())
            centerLayout.isScrollEnabled = false

            feedList.layoutManager = centerLayout
            feedList.adapter = storiesAdapter

            val flipsListLayoutManager = FlipsLayoutManager()

            flipsList.addOnScrollListener(scrollListener)
            // Every item gets scale 1 and zero offset, whatever its distance from the center.
            flipsListLayoutManager.setPostLayoutListener { _, _, _ ->
                ItemTransformation(1f, 1f, 0f, 0f)
            }
            flipsList.layoutManager = flipsListLayoutManager
            flipsList.adapter = flipsAdapter

            flipsList.addItemDecoration(SpacingDecoration().apply { includeEdges = true })
            // Declares that changes to the items do not change the list's own size.
            flipsList.setHasFixedSize(true)

            // Above 0.7 progress the carousel returns to its saved center item, and below 0.3 the
            // feed returns to its saved position; at 0.5 neither list moves.
            motionLayout.setTransitionListener(TransitionChangeListener { progress ->
                if (progress > 0.7f) {
                    flipsList.smoothScrollToPosition(savedFlipPosition)
                } else if (progress < 0.3f) {
                    feedList.smoothScrollToPosition(savedFeedPosition)
                }
            })
        }

        viewModel.apply {
            observeSafely(feedStories, ::onFeedStories)
            // countState carries the flip items shown in the carousel.
            observeSafely(countState, ::onFlips)
            observeSafely(eventStream, ::onNavigation)
        }
    }

    /**
     * The cast checks only that the value is a List, not its element type; a null value throws.
     */
    private fun onFeedStories(stories: Any?) = storiesAdapter.submitList(stories as List<FeedStoryUserUiItem>)

    private fun onFlips(flips: Any?) = flipsAdapter.submitList(flips as List<FlipUiItem>)

    /** A tapped flip opens the flips viewer on it (the action that the flip's carousel leads to); other events are directions. */
    private fun onNavigation(event: Any?) = when (event) {
        is FlipsArgWrapper -> navigateWithCallback(ToDetailedFlipsArgs(event.flips.uuid, event.flips, event.flips.userUUID), null)
        is NavDirections -> navigateWithCallback(event, null)
        else -> Unit
    }
}
