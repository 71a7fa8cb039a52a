package com.torribex.live.presentation.fragments.posts

import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.ScreenDirections
import javax.inject.Inject

/**
 * This fragment routes events like the other post fragments, but it leaves isAutoPlay at the
 * base-class value.
 */
@AndroidEntryPoint
class RecomendedPostsFragment : Hilt_RecomendedPostsFragment<RecomendedPostsViewModel>() {

    override val viewModel by viewModels<RecomendedPostsViewModel>()

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * OpenFlipsEvent is consumed without navigating. StatisticPostDirections has no branch here,
     * so it falls into else and is also ignored on this screen.
     */
    override fun onPostSelected(navAction: ScreenDirections) {
        when (navAction) {
            is ScreenDirections.RefreshPostsEvent -> {
                refresh()
            }

            is ScreenDirections.PostUuidEvent -> {
                val action =
                    RecomendedPostsFragmentDirections.actionToComments(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.HumanTagsNavAction -> {
                val action =
                    RecomendedPostsFragmentDirections.actionToHumanTags(navAction.tags)
                navigateTo(action, null)
            }

            is ScreenDirections.OpenVideoEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToSharePost(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action, null)
            }

            is ScreenDirections.PostOpenedEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToLikes(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.OpenProfileEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToOtherProfile(
                    navAction.profileId,
                    navAction.profileIdType,
                )
                navigateTo(action, null)
            }

            is ScreenDirections.OpenFlipsEvent -> {

            }

            is ScreenDirections.OpenMineProfileEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToMineProfile()
                navigateTo(action, null)
            }

            is ScreenDirections.TagEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToPostsByTag(navAction.tag)
                navigateTo(action, null)
            }

            is ScreenDirections.PostUuidOpened -> {
                val action = RecomendedPostsFragmentDirections.actionToEditPhoto(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.PostUuidSelected -> {
                val action = RecomendedPostsFragmentDirections.actionToEditVideo(navAction.postUuid)
                navigateTo(action, null)
            }

            is ScreenDirections.ProfileUuidKey -> {
                val action = RecomendedPostsFragmentDirections.actionToStories24h(navAction.uuid)
                navigateTo(action, null)
            }

            else -> {

            }
        }
    }

    /**
     * This re-selects navigation_recomended2 on every resume so the highlight matches this screen
     * after coming back.
     */
    override fun onResume() {
        super.onResume()
        setupBottomMenu(R.id.navigation_recomended2)
    }
}
