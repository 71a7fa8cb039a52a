/*
 * Builds on BasePostsFragment to list an authorized user's posts. It supplies the views from
 * ButtonProgressListBinding and eight adapter delegates, split between the user's own posts and
 * others' posts. It also collects the feed view model's complaint results, pin tooltips,
 * selections, scroll targets and load flag. A resume after a true "CommentsUpdated" saved-state
 * value refreshes the list.
 */
package com.torribex.live.presentation.fragments.posts

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.presentation.fragments.base.BaseFragment
import app.coroutines.FeedViewModel2 as BaseAuthorizedPostsViewModel
import app.navigation3.PostsListListener
import app.navigation3.PostsEventLauncher
import app.navigation3.PostsStateLauncher
import app.navigation3.PostsMessageLauncher
import chat.dialogs.ComplaintDialogs
import app.ui.binding.ButtonProgressListBinding
import ui.adapters.AdapterDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.dao.SessionRepository
import app.comment.holder.PostImageMineDelegate
import app.comment.holder.PostMultiImageDelegate as PostImageOtherDelegate
import app.comment.holder.PostMultiImageMineDelegate
import app.comment.holder.PostMultiImageOtherDelegate
import app.comment.holder.PostVideoMineDelegate
import app.comment.holder.PostVideoOtherDelegate
import app.comment.holder.PublicationFlipsMineDelegate
import app.comment.holder.PublicationFlipsOtherDelegate

abstract class BaseAuthrizedPostsFragment<VM : BaseAuthorizedPostsViewModel>
    : BasePostsFragment<VM, ButtonProgressListBinding>(ButtonProgressListBinding::inflate)
{

    /**
     * Read first in onViewCreated, where the bound reference to onComplaintResult creates the
     * dialogs.
     */
    val complaintHandler = lazy {
        ComplaintDialogs(viewModel, requireContext())
    }

    /**
     * Mirrors the latest value from viewModel.action; it stays false until the first emission.
     */
    var hasLoaded = false

    @Inject
    override lateinit var eventsHandler: SessionRepository

    final override fun getLoadingView(): CircularProgressIndicator = binding.progressIndicator
    final override fun getBackButton(): ImageButton = binding.button

    /**
     * The Mine video and flips delegates share this listener, built with 0; the Other ones share
     * secondaryActionListener, built with 1.
     */
    private val primaryActionListener = PostsListListener(
        this,
        0
    )

    private val secondaryActionListener = PostsListListener(
        this,
        1
    )

    final override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * Called by BasePostsFragment when its adapter is first built. Each image delegate gets a
     * fresh PostsListListener with the same argument its group's shared listener uses. The video
     * and flips delegates also get the playback observer from getActionDirections().
     */
    final override fun createDelegates(): Array<AdapterDelegate> {
        return arrayOf(
            PostImageMineDelegate(
                PostsListListener(this, 0),
                postsController,
                eventsHandler
            ),
            PostMultiImageMineDelegate(
                PostsListListener(this, 0),
                postsController,
                eventsHandler
            ),
            PostVideoMineDelegate(
                primaryActionListener,
                postsController,
                getActionDirections(),
                eventsHandler
            ),
            PublicationFlipsMineDelegate(
                primaryActionListener,
                getActionDirections(),
                eventsHandler
            ),
            PostImageOtherDelegate(
                PostsListListener(this, 1),
                postsController,
                eventsHandler
            ),
            PostMultiImageOtherDelegate(
                PostsListListener(this, 1),
                postsController,
                eventsHandler
            ),
            PostVideoOtherDelegate(
                secondaryActionListener,
                postsController,
                getActionDirections(),
                eventsHandler
            ),
            PublicationFlipsOtherDelegate(
                secondaryActionListener,
                getActionDirections(),
                eventsHandler
            )
        )
    }

    override fun onResume() {
        super.onResume()

        val key = "CommentsUpdated"

        // Only a stored true refreshes; false or no value leaves the list as it is.
        if (BaseFragment.getSavedStateValue(this, key) == true) {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base sets up the adapter, the scroll listeners and its own collectors first.
        super.onViewCreated(view, savedInstanceState)

        viewModel.eventsFlow.collectEvents(complaintHandler.value::onComplaintResult)
        viewModel.pinTooltip.collectSuspend(::onPinToolTip)

        // Each collect suspends until the view's scope ends, so every flow gets its own launch.
        // Collected one after another in a single coroutine, the later flows would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { onPostSelected(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Scrolls the list to the emitted position without animation.
            viewModel.event.collect { openPost(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.action.collect { hasLoaded = it }
        }

        // The own post's settings sheet, shown for each post whose menu button is tapped.
        viewLifecycleOwner.lifecycleScope.launch {
            PostsEventLauncher(this@BaseAuthrizedPostsFragment, viewModel)()
        }
        // Another user's post's menu, shown with that user's subscribe state.
        viewLifecycleOwner.lifecycleScope.launch {
            PostsStateLauncher(this@BaseAuthrizedPostsFragment, viewModel)()
        }
        // A post saved to or taken off the favorites shows its message (ShowErrorToastCoroutine).
        viewLifecycleOwner.lifecycleScope.launch {
            PostsMessageLauncher(this@BaseAuthrizedPostsFragment, viewModel)()
        }
    }

    /** The owner of the list's messages (ShowErrorToastCoroutine): the view's lifecycle. */
    fun K(): androidx.lifecycle.LifecycleOwner = viewLifecycleOwner

    private fun onPinToolTip(message: BaseAuthorizedPostsViewModel.PinTooltipMessage) {
        // Each PinTooltipMessage becomes a short toast over the fragment's context.
        Toast.makeText(requireContext(), message.text, Toast.LENGTH_SHORT).show()
    }
}
