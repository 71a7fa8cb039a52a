/*
 * Shared base for the signed-out post lists. It fixes the layout to ButtonProgressListBinding,
 * hands BasePostsFragment its back button, progress indicator, recycler view and row delegates,
 * and turns the view model's navigation events into screen changes. Once the view exists, every
 * event from eventFlow passes through onPostSelected. Known events become navigation actions, and
 * any other event shows the dialog that the subclass supplies. Both subclasses call
 * observeNavigationResult from onResume so that a CommentsUpdated flag reloads the list.
 */
package com.torribex.live.presentation.fragments.unathorized.posts

import ui.adapters.AdapterDelegate
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.presentation.fragments.posts.BasePostsFragment
import app.ui.binding.ButtonProgressListBinding
import app.feed.post.AudioItemDelegate
import app.feed.post.PostItemFactory
import app.navigation.ToCommentsAction
import app.navigation.ToLikesAction
import app.navigation.ToProfileOtherAction
import app.navigation.ToSharePostAction
import app.coroutines.BasePostsViewModel
import app.coroutines.OpenProfileEvent
import app.coroutines.OpenVideoEvent
import app.coroutines.PostOpenedEvent
import app.coroutines.PostUuidEvent
import app.coroutines.RefreshPostsEvent
import app.coroutines.ScreenDirections

/**
 * The layout comes from passing the ButtonProgressListBinding inflate reference up to
 * BasePostsFragment, so a subclass chooses only its view model type.
 */
abstract class BaseUnauthorizedPostsFragment<TViewModel : BasePostsViewModel> : BasePostsFragment<TViewModel, ButtonProgressListBinding>(
    ButtonProgressListBinding::inflate
) {

    final override fun getBackButton(): ImageButton = binding.button

    final override fun getLoadingView(): CircularProgressIndicator = binding.progressIndicator

    /**
     * There are four delegates: an AudioItemDelegate and a PostItemFactory for each of the
     * last-argument values 0 and 1. All four share postsController and eventsHandler, and each one
     * gets its own new UnauthorizedPostsListener that wraps this fragment.
     */
    final override fun createDelegates(): Array<AdapterDelegate> = arrayOf(
        AudioItemDelegate(UnauthorizedPostsListener(this), postsController, eventsHandler, 0),
        AudioItemDelegate(UnauthorizedPostsListener(this), postsController, eventsHandler, 1),
        PostItemFactory(
            UnauthorizedPostsListener(this),
            postsController,
            getActionDirections(),
            eventsHandler,
            0
        ),
        PostItemFactory(
            UnauthorizedPostsListener(this),
            postsController,
            getActionDirections(),
            eventsHandler,
            1
        ),
    )

    final override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows' screen events (UnauthorizedPostsListener) are routed while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends for as long as the view lifecycle lasts and handles the events one
            // at a time, in the order they arrive.
            viewModel.eventFlow.collect { onPostSelected(it) }
        }
    }

    override fun onPostSelected(navigation: ScreenDirections) {
        // Each known event type maps to exactly one navigation action. Any other ScreenDirections
        // falls to the else branch and shows the subclass's dialog, which both subclasses build
        // lazily once and then reuse.
        when (navigation) {
            is PostUuidEvent -> {
                navigateWithCallback(ToCommentsAction(navigation.postUuid), null)
            }
            is OpenProfileEvent -> {
                val action = ToProfileOtherAction(navigation.id).apply {
                    // A null profileIdType makes requireNotNull throw IllegalArgumentException
                    // here, before navigateWithCallback can run.
                    arguments.put(
                        "idType",
                        requireNotNull(navigation.profileIdType) {
                            "Argument \"idType\" is marked as non-null but was passed a null value."
                        }
                    )
                }
                navigateWithCallback(action, null)
            }
            is RefreshPostsEvent -> {
                // Unlike the other branches, this one opens no screen. It pops this list off the
                // back stack.
                navigateUp()
            }
            is OpenVideoEvent -> {
                navigateWithCallback(
                    ToSharePostAction(
                        navigation.postUuid,
                        navigation.videoData
                    ),
                    null
                )
            }
            is PostOpenedEvent -> {
                navigateWithCallback(ToLikesAction(navigation.postUuid), null)
            }
            else -> createAlertDialog().show()
        }
    }

    /**
     * A "CommentsUpdated" result left on [destinationId]'s back stack entry (this list's own) reloads
     * the list, as the signed-in lists do on resume.
     */
    fun observeNavigationResult(destinationId: Int) {
        // get returns null when the key is absent, and == true treats null and false alike, so
        // only a stored true triggers a refresh. getBackStackEntry throws IllegalArgumentException
        // if destinationId is not on the back stack.
        if (findNavController().getBackStackEntry(destinationId).savedStateHandle.get<Boolean>("CommentsUpdated") == true) {
            viewModel.refresh()
        }
    }

    abstract fun createAlertDialog(): AlertDialog
}
