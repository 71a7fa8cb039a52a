/*
 * Shows the list of favorite posts through FavoritesListViewModel and maps feed events to screens.
 * Its directions come from the recommended posts screen's generated class, imported under the name
 * FavoritesListFragmentDirections. Every navigating branch goes through the private two-argument
 * navigateTo with null extras, which forwards to navigateWithCallback. Refresh reloads the view
 * model, and flips and unmatched events do nothing. Autoplay is off. Before the base view setup,
 * an adapter observer is registered.
 */
package com.torribex.live.presentation.fragments.posts.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import app.coroutines.*
import com.torribex.live.presentation.fragments.posts.RecomendedPostsFragmentDirections as FavoritesListFragmentDirections
import javax.inject.Inject
import observers.RecordingObserver

@AndroidEntryPoint
class FavoritesListFragment : Hilt_FavoritesListFragment<FavoritesListViewModel>() {

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    override val viewModel:FavoritesListViewModel by viewModels<FavoritesListViewModel>()

    /**
     * Hilt sets this when the fragment attaches; reading it before then throws.
     */
    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * Always false for this screen, whatever the base class default is.
     */
    override val isAutoPlay: Boolean
        get() = false

    override fun onPostSelected(navAction: ScreenDirections) {
        // Event types without a branch reach the empty else and are ignored.
        when (navAction) {
            is RefreshPostsEvent -> {
                // Reloads through the view model instead of navigating; see refresh in
                // FavoritesListViewModel.
                viewModel.refresh()
            }

            is PostUuidEvent -> {
                val action =
                    FavoritesListFragmentDirections.actionToComments(navAction.postUuid)
                // Null extras mean no shared-element views are attached to the transition.
                navigateTo(action, null)
            }

            is HumanTagsNavAction -> {
                val action =
                    FavoritesListFragmentDirections.actionToHumanTags(navAction.tags)
                navigateTo(action, null)
            }

            is OpenVideoEvent -> {
                val action = FavoritesListFragmentDirections.actionToSharePost(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action, null)
            }

            is PostOpenedEvent -> {
                val action = FavoritesListFragmentDirections.actionToLikes(navAction.postUuid)
                navigateTo(action, null)
            }

            is OpenProfileEvent -> {
                // Forwards both the id and its type to the profile screen.
                val action = FavoritesListFragmentDirections.actionToOtherProfile(
                    navAction.id,
                    navAction.profileIdType,
                )
                navigateTo(action, null)
            }

            is OpenFlipsEvent -> {

            }

            is OpenMineProfileEvent -> {
                // The own-profile direction needs no arguments.
                val action = FavoritesListFragmentDirections.actionToMineProfile()
                navigateTo(action, null)
            }

            is TagEvent -> {
                val action = FavoritesListFragmentDirections.actionToPostsByTag(navAction.tag)
                navigateTo(action, null)
            }

            is PostUuidOpened -> {
                val action = FavoritesListFragmentDirections.actionToEditPhoto(navAction.postUuid)
                navigateTo(action, null)
            }

            is PostUuidSelected -> {
                val action = FavoritesListFragmentDirections.actionToEditVideo(navAction.postUuid)
                navigateTo(action, null)
            }

            is ProfileUuidKey -> {
                val action = FavoritesListFragmentDirections.actionToStories24h(navAction.uuid)
                navigateTo(action, null)
            }

            else -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before super.onViewCreated, so the observer is already attached when the base
        // setup in that call starts using the adapter.
        postsAdapter.registerAdapterDataObserver(RecordingObserver(this))
        super.onViewCreated(view, savedInstanceState)
    }

    /** The actions above navigate as the other posts screens do, without extras. */
    private fun navigateTo(direction: NavDirections, extras: FragmentNavigator.Extras?) = navigateWithCallback(direction, extras)


}
