package com.torribex.live.presentation.fragments.posts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.posts.PostsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.ScreenDirections
import javax.inject.Inject
import app.navigation.PostsAdapterObserver

/**
 * Hilt entry point. The view model comes from viewModels() and cacheDataSourceFactory is
 * field-injected before the base class uses it.
 */
@AndroidEntryPoint
class ProfilePostsFragment : Hilt_ProfilePostsFragment<PostsViewModel>(
) {

    override val viewModel by viewModels<PostsViewModel>()

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * Autoplay is turned off for this list.
     */
    override val isAutoPlay: Boolean
        get() = false

    /**
     * Each ScreenDirections event maps to an action in this fragment's navigation graph. Events
     * not listed here reach the else branch and cause no navigation.
     */
    override fun onPostSelected(navAction: ScreenDirections) {
        when (navAction) {
            is ScreenDirections.RefreshPostsEvent -> {
                // A refresh reloads the list in place instead of navigating.
                refresh()
            }

            is ScreenDirections.PostUuidEvent -> {
                val action = ProfilePostsFragmentDirections.actionToComments2(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.HumanTagsNavAction -> {
                val action =
                    ProfilePostsFragmentDirections.actionToTaggedProfiles(navAction.tags)
                navigateTo(action, null)
            }

            is ScreenDirections.OpenVideoEvent -> {
                val action = ProfilePostsFragmentDirections.actionToSharePost2(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action, null)
            }
            is ScreenDirections.PostOpenedEvent -> {
                // On this screen PostOpenedEvent opens the likes screen, while SinglePostFragment
                // sends the same event to comments.
                val action = ProfilePostsFragmentDirections.actionToLikes2(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.OpenProfileEvent -> {
                val action = ProfilePostsFragmentDirections.actionToOtherProfile(
                    navAction.profileId,
                    navAction.profileIdType,
                )
                navigateTo(action, null)
            }

            is ScreenDirections.OpenFlipsEvent -> {
                val action = ProfilePostsFragmentDirections.actionToDetailedFlips2(
                    navAction.flipsUuid,
                    navAction.profileUuid,
                )
                navigateTo(action, null)
            }

            is ScreenDirections.OpenMineProfileEvent -> {
                val action = ProfilePostsFragmentDirections.actionToMineProfile2()
                navigateTo(action, null)
            }

            is ScreenDirections.TagEvent -> {
                val action = ProfilePostsFragmentDirections.actionToPostsByTag2(navAction.tag)
                navigateTo(action, null)
            }

            is ScreenDirections.PostUuidOpened -> {
                val action = ProfilePostsFragmentDirections.actionToEditPhoto2(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.PostUuidSelected -> {
                val action = ProfilePostsFragmentDirections.actionToEditVideo2(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.ProfileUuidKey -> {
                val action = ProfilePostsFragmentDirections.actionToStories24h2(navAction.uuid)
                navigateTo(action, null)
            }
            is ScreenDirections.StatisticPostDirections -> {
                val action = ProfilePostsFragmentDirections.actionToStatistic(navAction.args)
                navigateTo(action, null)
            }
            else -> {

            }
        }
    }

    /**
     * The bottom menu is set again on every resume, so navigation_posts is highlighted again when
     * the user comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        setupBottomMenu(R.id.navigation_posts)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` throws if binding is null. Fixed size tells RecyclerView that adapter changes
        // never resize the list itself, so it can skip a full re-layout.
        binding!!.recyclerView.setHasFixedSize(true)
        // The observer is registered after super.onViewCreated and is given this fragment so it
        // can react to adapter data changes.
        adapter.registerAdapterDataObserver(PostsAdapterObserver(this))
    }

}
