package com.torribex.live.presentation.fragments.search

import android.app.Activity
import app.concurrency.ViewUtils
import app.data.dao.SessionRepository
import app.device.AppHelper
import app.stories3.StoryDelegate
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.presentation.activities.GeneralActivity

/** The reels' pages are the story screens' pages. */
typealias EvvoDorViewHolder = app.stories3.EvvoDorViewHolder

/**
 * A reels page: the author's story day with its reply input and like, as the other story screens
 * build it (StoryDelegate through the page listener). onClose is the listener's close; the app
 * gives the current activity, whose height picks the tall-screen layout.
 */
fun EvvoDorDelegate(
    listener: EvvoDorItemListener,
    onClose: () -> Unit,
    cacheDataSourceFactory: CacheDataSource.Factory,
    eventsHandler: SessionRepository,
    appHelper: AppHelper,
): StoryDelegate {
    listener.onClose = onClose
    val activity = listener.fragment.requireActivity() as GeneralActivity
    return StoryDelegate(listener, listener, cacheDataSourceFactory, eventsHandler, ViewUtils.isTallScreen(activity))
}

/** The current page's player stops (the dialog's view goes away). */
fun EvvoDorViewHolder.stop() = pause()

/** The current page lets its player go. */
fun EvvoDorViewHolder.release() = detach()

/** The story the page shows. */
val EvvoDorViewHolder.currentStory get() = evvoDorItem.evvoDor.stories[getPager().currentItem]

/**
 * The story authors the viewer gave up in this dialog. No screen gives one up yet, so the flow
 * stays silent and every page stays.
 */
val com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.unsubscribedUsers: kotlinx.coroutines.flow.Flow<List<String>>
    get() = kotlinx.coroutines.flow.emptyFlow()

/**
 * The pager controller on the reels pages. onClose is the dialog's close, which the pages already
 * reach through EvvoDorItemListener; a selected page needs nothing more here.
 */
fun app.stories3.StoryPagerController.bind(
    owner: androidx.lifecycle.LifecycleOwner,
    navController: androidx.navigation.NavController,
    viewPager: androidx.viewpager2.widget.ViewPager2,
    exoPlayer: androidx.media3.exoplayer.ExoPlayer,
    preDrawParam: androidx.viewpager2.widget.ViewPager2.PageTransformer?,
    @Suppress("UNUSED_PARAMETER") onClose: () -> Unit,
) = bind(owner, navController, viewPager, exoPlayer, preDrawParam) { _, _ -> }
