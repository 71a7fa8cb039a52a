/*
 * The concrete profile story screen. It supplies the pager's two StoryDelegates and turns
 * StoryNavigation events into destinations. Most destinations open through
 * SimpleBottomDialogFragment.navigate. Back only closes the screen, and a deleted story also posts
 * a fragment result first. Both delegates share the injected cache factory, the events handler and
 * one tall-screen flag.
 */
package com.torribex.live.presentation.fragments.profile

import ui.adapters.AdapterDelegate as MultiHolderAdapter

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import androidx.viewpager2.widget.ViewPager2

import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.ProfileStoriesBinding

import javax.inject.Inject

import app.fragments.ToProfileDirections
import app.fragments.ToProfileOtherDirections
import app.fragments.ToShareStoryDirections
import app.fragments.ToStatisticDirections
import app.fragments.ToBeldeRelDirections

import app.profile.work.StoryDeletedNavigation
import app.profile.work.StoryMediaKey
import app.profile.work.StoryNavigation

import app.feed.stories.ProfileStoryRouter as StoryActionsRouter
import app.feed.stories.ProfileMediaAdapterProvider as StoryCallbackAdapter

import app.stories3.MediaAdapterProvider
import app.stories3.StoryDelegate
import app.stories3.EmptyOptionsClickListener

import app.concurrency.ViewUtils

@AndroidEntryPoint
open class ProfileStoriesFragment : Hilt_ProfileStoriesFragment<ProfileStoriesViewModel, ProfileStoriesBinding>() {

    /**
     * This one factory instance is handed to both delegates.
     */
    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    final override val viewModel: ProfileStoriesViewModel by viewModels()

    /**
     * This reads from binding, so it is valid only while the view exists.
     */
    final override val viewPager: ViewPager2 get() = binding.viewPager

    override fun createAdapters(): Array<MultiHolderAdapter> {
        // This requires the activity to be a GeneralActivity; any other activity throws
        // ClassCastException. The check is made once per call and shared by both delegates.
        val isTall = ViewUtils.isTallScreen(requireActivity() as GeneralActivity)
        // The first delegate gets the router as both its callbacks and its options listener. The
        // second gets the callback adapter and EmptyOptionsClickListener. Each router is a new
        // instance.
        return arrayOf(
            StoryDelegate(
                StoryActionsRouter(this@ProfileStoriesFragment),
                StoryActionsRouter(this@ProfileStoriesFragment),
                cacheDataSourceFactory,
                eventsHandler,
                isTall
            ),
            StoryDelegate(
                StoryCallbackAdapter(this@ProfileStoriesFragment),
                EmptyOptionsClickListener,
                cacheDataSourceFactory,
                eventsHandler,
                isTall
            )
        )
    }

    override fun handleNavigation(navigation: StoryNavigation) {
        when (navigation) {
            is StoryNavigation.Back -> {
                navigateBack()
            }
            is StoryNavigation.Profile -> {
                // Profile opens the statistics destination for that uuid.
                SimpleBottomDialogFragment.navigate(this, ToStatisticDirections(navigation.uuid))
            }
            is StoryNavigation.Bottom -> {
                val directions = ToProfileDirections()
                // The flag is not a constructor parameter, so it is written into the argument map
                // after construction.
                directions.arguments["isOppenedByBottomBar"] = true
                SimpleBottomDialogFragment.navigate(this, directions)
            }
            is StoryDeletedNavigation -> {
                // The result is set before going back, so the screen below receives the key with
                // an empty bundle.
                setFragmentResult("STORY_DELETED_RESULT_KEY", bundleOf())
                navigateBack()
            }
            is StoryMediaKey -> {
                SimpleBottomDialogFragment.navigate(
                    this,
                    ToShareStoryDirections(
                        navigation.storyUuid,
                        navigation.mediaUuid
                    )
                )
            }
            is StoryNavigation.Other -> {
                // Other opens another user's profile by uuid.
                SimpleBottomDialogFragment.navigate(
                    this,
                    ToProfileOtherDirections(navigation.uuid)
                )
            }
            is StoryNavigation.Views -> {
                // The event's own args are passed through unchanged.
                SimpleBottomDialogFragment.navigate(
                    this,
                    ToBeldeRelDirections(navigation.args)
                )
            }
        }
    }
}
