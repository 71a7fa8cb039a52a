/*
 * Shows the recommended posts feed driven by RecomendedPostsViewModel and maps its events to
 * destinations in the same way as the other posts screens. A refresh event reloads the view model.
 * Most other events become a generated direction passed to navigateTo. Flips events reach an empty
 * branch, and statistic events have no branch, so neither navigates here. isAutoPlay is not
 * overridden, so this screen keeps the base class value. Each resume selects the recommended tab
 * of the bottom menu.
 */
package com.torribex.live.presentation.fragments.posts

import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.*
import javax.inject.Inject

@AndroidEntryPoint
class RecomendedPostsFragment : Hilt_RecomendedPostsFragment<RecomendedPostsViewModel>() {

    /**
     * Scoped to this fragment and created on first access.
     */
    override val viewModel by viewModels<RecomendedPostsViewModel>()

    /**
     * Injected by Hilt at attach time; reading it before then throws.
     */
    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override fun onPostSelected(navAction: ScreenDirections) {
        // Unmatched event types fall through to the empty else and are ignored.
        when (navAction) {
            is RefreshPostsEvent -> {
                // Reloads in place through the view model; nothing is navigated.
                viewModel.refresh()
            }

            is PostUuidEvent -> {
                val action =
                    RecomendedPostsFragmentDirections.actionToComments(navAction.postUuid)
                navigateTo(action)
            }

            is HumanTagsNavAction -> {
                // The post's tags are passed to the human tags screen.
                val action =
                    RecomendedPostsFragmentDirections.actionToHumanTags(navAction.tags)
                navigateTo(action)
            }

            is OpenVideoEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToSharePost(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action)
            }

            is PostOpenedEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToLikes(navAction.postUuid)
                navigateTo(action)
            }

            is OpenProfileEvent -> {
                // Both the id and its type are forwarded so the profile screen gets both.
                val action = RecomendedPostsFragmentDirections.actionToOtherProfile(
                    navAction.id,
                    navAction.profileIdType,
                )
                navigateTo(action)
            }

            is OpenFlipsEvent -> {

            }

            is OpenMineProfileEvent -> {
                // This destination takes no arguments.
                val action = RecomendedPostsFragmentDirections.actionToMineProfile()
                navigateTo(action)
            }

            is TagEvent -> {
                val action = RecomendedPostsFragmentDirections.actionToPostsByTag(navAction.tag)
                navigateTo(action)
            }

            is PostUuidOpened -> {
                val action = RecomendedPostsFragmentDirections.actionToEditPhoto(navAction.postUuid)
                navigateTo(action)
            }

            is PostUuidSelected -> {
                val action = RecomendedPostsFragmentDirections.actionToEditVideo(navAction.postUuid)
                navigateTo(action)
            }

            is ProfileUuidKey -> {
                val action = RecomendedPostsFragmentDirections.actionToStories24h(navAction.uuid)
                navigateTo(action)
            }

            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume so the recommended tab is reselected after returning from
        // another screen.
        setupBottomMenu(R.id.navigation_recomended2)
    }
}
