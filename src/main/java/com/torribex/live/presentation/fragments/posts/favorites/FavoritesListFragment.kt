package com.torribex.live.presentation.fragments.posts.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.ScreenDirections
import javax.inject.Inject
import observers.RecordingObserver

/**
 * Hilt entry point for the favorites list, with autoplay off. The view model reads its start
 * position from the navigation arguments.
 */
@AndroidEntryPoint
class FavoritesListFragment : Hilt_FavoritesListFragment<FavoritesListViewModel>() {

    override val viewModel:FavoritesListViewModel by viewModels<FavoritesListViewModel>()

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override val isAutoPlay: Boolean
        get() = false

    /**
     * OpenFlipsEvent is consumed without navigating, and StatisticPostDirections falls into else.
     * Both leave the user on this screen.
     */
    override fun onPostSelected(navAction: ScreenDirections) {
        when (navAction) {
            is ScreenDirections.RefreshPostsEvent -> {
                refresh()
            }

            is ScreenDirections.PostUuidEvent -> {
                val action =
                    FavoritesListFragmentDirections.actionToComments(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.HumanTagsNavAction -> {
                val action =
                    FavoritesListFragmentDirections.actionToHumanTags(navAction.tags)
                navigateTo(action, null)
            }

            is ScreenDirections.OpenVideoEvent -> {
                val action = FavoritesListFragmentDirections.actionToSharePost(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action, null)
            }

            is ScreenDirections.PostOpenedEvent -> {
                val action = FavoritesListFragmentDirections.actionToLikes(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.OpenProfileEvent -> {
                val action = FavoritesListFragmentDirections.actionToOtherProfile(
                    navAction.profileId,
                    navAction.profileIdType,
                )
                navigateTo(action, null)
            }

            is ScreenDirections.OpenFlipsEvent -> {

            }

            is ScreenDirections.OpenMineProfileEvent -> {
                val action = FavoritesListFragmentDirections.actionToMineProfile()
                navigateTo(action, null)
            }

            is ScreenDirections.TagEvent -> {
                val action = FavoritesListFragmentDirections.actionToPostsByTag(navAction.tag)
                navigateTo(action, null)
            }

            is ScreenDirections.PostUuidOpened -> {
                val action = FavoritesListFragmentDirections.actionToEditPhoto(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.PostUuidSelected -> {
                val action = FavoritesListFragmentDirections.actionToEditVideo(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.ProfileUuidKey -> {
                val action = FavoritesListFragmentDirections.actionToStories24h(navAction.uuid)
                navigateTo(action, null)
            }

            else -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike ProfilePostsFragment, this screen attaches a RecordingObserver and does not call
        // setHasFixedSize.
        adapter.registerAdapterDataObserver(RecordingObserver(this))
    }


}
