/*
 * Shows a single post through SinglePostViewModel and routes each event it handles to a generated
 * direction passed to navigateTo. A refresh event reloads the view model instead of navigating.
 * The opened-post event and the post uuid event both lead to a comments screen, through two
 * different actions. The tags event uses the action named actionToSinglePost, and a statistics
 * event opens the statistic screen with its args. Unmatched events are dropped. On resume the
 * bottom menu selects its own posts tab.
 */
package com.torribex.live.presentation.fragments.posts

import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.posts.SinglePostViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.*
import javax.inject.Inject

@AndroidEntryPoint
class SinglePostFragment : Hilt_SinglePostFragment<SinglePostViewModel>() {

    /**
     * Scoped to this fragment and created on first access.
     */
    override val viewModel by viewModels<SinglePostViewModel>()

    /**
     * Injected by Hilt when the fragment attaches; it must not be read before that.
     */
    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override fun onPostSelected(navAction: ScreenDirections) {
        // Event types with no branch end in the empty else and do nothing.
        when (navAction) {
            is RefreshPostsEvent -> {
                // Stays on this screen and reloads the post through the view model.
                viewModel.refresh()
            }

            is PostUuidEvent -> {
                val action =
                    SinglePostFragmentDirections.actionToComments(navAction.postUuid)
                navigateTo(action)
            }

            is HumanTagsNavAction -> {
                // The tags are handed to the actionToSinglePost direction, not to a separate tags
                // screen.
                val action =
                    SinglePostFragmentDirections.actionToSinglePost(navAction.tags)
                navigateTo(action)
            }

            is OpenVideoEvent -> {
                val action = SinglePostFragmentDirections.actionToSharePost(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action)
            }
            is PostOpenedEvent -> {
                // Goes to comments by the second comments action, unlike the post uuid event
                // above, which uses the first.
                val action = SinglePostFragmentDirections.actionToComments2(navAction.postUuid)
                navigateTo(action)
            }

            is OpenProfileEvent -> {
                val action = SinglePostFragmentDirections.actionToOtherProfile(
                    navAction.id,
                    navAction.profileIdType,
                )
                navigateTo(action)
            }

            is OpenFlipsEvent -> {
                // Both the flips uuid and its profile uuid are required by the detailed flips
                // direction.
                val action = SinglePostFragmentDirections.actionToDetailedFlips(
                    navAction.flipsUuid,
                    navAction.profileUuid,
                )
                navigateTo(action)
            }

            is OpenMineProfileEvent -> {
                val action = SinglePostFragmentDirections.actionToMineProfile()
                navigateTo(action)
            }

            is TagEvent -> {
                val action = SinglePostFragmentDirections.actionToPostsByTag(navAction.tag)
                navigateTo(action)
            }

            is PostUuidOpened -> {
                val action = SinglePostFragmentDirections.actionToEditPhoto(navAction.postUuid)
                navigateTo(action)
            }

            is PostUuidSelected -> {
                val action = SinglePostFragmentDirections.actionToEditVideo(navAction.postUuid)
                navigateTo(action)
            }

            is ProfileUuidKey -> {
                val action = SinglePostFragmentDirections.actionToStories24h(navAction.uuid)
                navigateTo(action)
            }
            is StatisticPostDirections -> {
                // The event's args object is passed through whole to the statistic screen.
                val action = SinglePostFragmentDirections.actionToStatistic(navAction.args)
                navigateTo(action)
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume so the tab is marked again after returning here.
        setupBottomMenu(R.id.navigation_posts2)
    }

}
