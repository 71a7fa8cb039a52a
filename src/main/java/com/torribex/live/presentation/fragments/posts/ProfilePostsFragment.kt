/*
 * Shows a user's posts feed driven by PostsViewModel and turns feed events into screen changes.
 * Events arrive through onPostSelected, which builds a generated direction from the event's fields
 * and hands it to navigateTo. A refresh event reloads the view model in place, and event types
 * with no branch are dropped. Autoplay is off for this screen. On each resume the posts tab of the
 * bottom menu is selected. onViewCreated prepares the list and its adapter observer before the
 * shared base setup runs.
 */
package com.torribex.live.presentation.fragments.posts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.posts.PostsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.*
import javax.inject.Inject
import app.navigation.InitialPositionObserver

@AndroidEntryPoint
class ProfilePostsFragment : Hilt_ProfilePostsFragment<PostsViewModel>(
) {

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    override val viewModel by viewModels<PostsViewModel>()

    /**
     * Hilt injects this when the fragment attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * The getter returns false on every read, overriding whatever the base class would use.
     */
    override val isAutoPlay: Boolean
        get() = false

    override fun onPostSelected(navAction: ScreenDirections) {
        // Any event type without a branch here reaches the empty else and causes no navigation.
        when (navAction) {
            is RefreshPostsEvent -> {
                // The only branch that stays on this screen: it reloads the feed through the view
                // model instead of navigating.
                viewModel.refresh()
            }

            is PostUuidEvent -> {
                val action = ProfilePostsFragmentDirections.actionToComments2(navAction.postUuid)
                navigateTo(action)
            }

            is HumanTagsNavAction -> {
                val action =
                    ProfilePostsFragmentDirections.actionToTaggedProfiles(navAction.tags)
                navigateTo(action)
            }

            is OpenVideoEvent -> {
                val action = ProfilePostsFragmentDirections.actionToSharePost2(
                    navAction.postUuid, navAction.videoData
                )
                navigateTo(action)
            }
            is PostOpenedEvent -> {
                // An opened-post event leads to the likes screen for that post, not to the post
                // itself.
                val action = ProfilePostsFragmentDirections.actionToLikes2(navAction.postUuid)
                navigateTo(action)
            }

            is OpenProfileEvent -> {
                // The id travels with its type so the target screen gets both.
                val action = ProfilePostsFragmentDirections.actionToOtherProfile(
                    navAction.id,
                    navAction.profileIdType,
                )
                navigateTo(action)
            }

            is OpenFlipsEvent -> {
                val action = ProfilePostsFragmentDirections.actionToDetailedFlips2(
                    navAction.flipsUuid,
                    navAction.profileUuid,
                )
                navigateTo(action)
            }

            is OpenMineProfileEvent -> {
                // The own-profile destination takes no arguments.
                val action = ProfilePostsFragmentDirections.actionToMineProfile2()
                navigateTo(action)
            }

            is TagEvent -> {
                val action = ProfilePostsFragmentDirections.actionToPostsByTag2(navAction.tag)
                navigateTo(action)
            }

            is PostUuidOpened -> {
                val action = ProfilePostsFragmentDirections.actionToEditPhoto2(navAction.postUuid)
                navigateTo(action)
            }

            is PostUuidSelected -> {
                val action = ProfilePostsFragmentDirections.actionToEditVideo2(navAction.postUuid)
                navigateTo(action)
            }

            is ProfileUuidKey -> {
                val action = ProfilePostsFragmentDirections.actionToStories24h2(navAction.uuid)
                navigateTo(action)
            }
            is StatisticPostDirections -> {
                val action = ProfilePostsFragmentDirections.actionToStatistic(navAction.args)
                navigateTo(action)
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from another screen marks the
        // posts tab again.
        setupBottomMenu(R.id.navigation_posts)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tells RecyclerView that content changes never alter its own size, so adapter updates
        // skip a full relayout of the list bounds.
        binding!!.recyclerView.setHasFixedSize(true)
        // The observer is registered before super.onViewCreated starts collecting the posts, so it
        // sees the first rows. It is given this fragment so it can react to adapter data changes.
        postsAdapter.registerAdapterDataObserver(InitialPositionObserver(this))
        super.onViewCreated(view, savedInstanceState)
    }

}
