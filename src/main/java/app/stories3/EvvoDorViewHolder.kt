/*
 * Shows one EvvoDorItem's stories in an inner ViewPager2 as a RecyclerView holder, with subclasses
 * supplying the concrete views. bindItem fills the page adapter, the header and the click
 * handlers. attachPlayer takes an ExoPlayer, picks the start page and posts showStory. On a video
 * page showStory prepares the shared player; on an image page it starts the 15-second
 * progressTimer and the 5-second transitionTimer, whose StoryHoldAction callbacks record events or
 * call next. detach undoes attachPlayer and resets currentIndex to -1, so the next attachPlayer
 * chooses a start page again.
 */
package app.stories3

import android.view.GestureDetector
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.adapters.DiffItem
import app.adapters.DiffComparable
import app.adapters.ListUpdate
import app.common.binding.StopableTimer
import app.common.binding.StopableTimer.Event as TimerState
import app.common.binding.applyViewedState
import app.common.binding.getCurrentStoryItemHolder as currentStoryHolder
import app.common.binding.formatRelativeTime
import app.common.binding.getItemContext
import app.common.binding.loadAvatar
import app.common.binding.setOnClickAction
import app.common.ext.FrameRunnable
import app.concurrency.ViewUtils
import app.common.ext.prepareMedia
import app.data.dao.SessionRepository
import app.gestures.StoryGestureListener
import ui.adapters.ItemEventListener
import app.gestures.StoryTouchListener
import app.pager.PageChangeDispatcher
import progress.LayoutItemHolder as ProgressBarItem
import com.skydoves.balloon.Balloon as ActionSheetHolder
import app.stories4.MediaListAdapter
import app.stories4.PagerAdapterSource
import story.adapter.holder.PlayerHolder as StoryVideoMedia
import story.adapter.holder.ImageHolder
import story.adapter.holder.PlayerHolder as VideoStoryHolder
import app.stories4.MediaPageListener
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView
import java.util.Objects
import kotlin.math.max

/**
 * listener receives close, paging, page-selection and media calls. startIndexResolver picks the
 * first page only when attachPlayer is given no index. storyTracker records the hold and seen
 * events.
 */
abstract class EvvoDorViewHolder(
    binding: ViewBinding,
    open val listener: StoryCallbacks,
    val startIndexResolver: StartIndexResolver,
    val storyTracker: SessionRepository
) : ListUpdate(binding), PagerAdapterSource, ItemEventListener {

    /**
     * bindItem and applyUpdates set this, so any member that reads it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var evvoDorItem: EvvoDorItem
    /**
     * Id 3 reaches StoryHoldAction's fallback branch, which tracks STORY_HOLD_MORE and calls
     * next(), so on image pages this timer is what advances the story.
     */
    val progressTimer = StopableTimer(15000L, StoryHoldAction(this, 3))
    /**
     * Id 2 makes StoryHoldAction track STORY_SEEN; showStory shortens this timer to 5000 ms for
     * image pages.
     */
    val transitionTimer = StopableTimer(15000L, StoryHoldAction(this, 2))

    /**
     * next and previous dismiss whichever of these two Balloon popups is set.
     */
    var imageTimer: ActionSheetHolder? = null
    var videoTimer: ActionSheetHolder? = null
    /**
     * The holder only borrows the player: attachPlayer keeps the first one it is given, and detach
     * drops the reference without releasing it.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Holds the video page holder that is currently playing, or null on an image page; showStory
     * compares the new holder against it.
     */
    var currentMedia: StoryVideoMedia? = null
    /**
     * Stays at -1 until attachPlayer and again after detach; reportHoldTime reads a story through
     * it.
     */
    var currentIndex: Int = -1
    var paused = false
    /**
     * Set when a player is attached and reset to 0 by detach; a value of 0 makes reportHoldTime
     * report nothing.
     */
    var playStartTime: Long = 0L

    companion object {
        const val INITIAL_INDEX = 0

        // Sizes and places the button relative to the given parent dimensions
        @JvmStatic
        fun layoutButton(
            button: Button,
            parentWidth: Int,
            parentHeight: Int,
            widthRatio: Float,
            heightRatio: Float,
            xRatio: Float,
            yRatio: Float,
            elevation: Float,
            rotation: Float
        ) {
            val width = parentWidth.toFloat()
            val height = parentHeight.toFloat()
            // Gravity 0 places the child at the parent's top-left, so the translations alone give
            // its position. For example, a 1000×2000 parent with ratios 0.2 and 0.05 gives a
            // 200×100 button, and an xRatio of 0.1 moves it 100 px right.
            button.layoutParams = FrameLayout.LayoutParams((widthRatio * width).toInt(), (heightRatio * height).toInt(), 0)
            button.translationX = xRatio * width
            button.translationY = yRatio * height
            // Elevations below 1 are raised to 1.
            button.elevation = max(elevation, 1.0f)
            button.rotation = rotation
        }
    }

    abstract fun getPager(): ViewPager2
    abstract fun getProgressView(): LivesVideoProgressView
    abstract fun getAvatarView(): ShapeableImageView
    abstract fun getTimeView(): TextView
    abstract fun getLoginView(): TextView
    abstract fun getStoryAdapter(): MediaListAdapter

    /**
     * Both uuid getters read the pager's current page, not currentIndex. They throw if that story
     * is not a OneMediaStory.
     */
    fun getEvvoDorUuid2(): String {
        return (evvoDorItem.evvoDor.stories[getPager().currentItem] as OneMediaStory).evvoDorUuid
    }

    fun getStoryUuid2(): String {
        return (evvoDorItem.evvoDor.stories[getPager().currentItem] as OneMediaStory).storyUuid
    }

    abstract fun getVerifiedBadge(): ImageView
    abstract fun getRootLayout(): FrameLayout
    abstract fun getCloseButton(): ImageButton
    /**
     * Returns null by default, so bindItem's safe calls leave a subclass without an overlay
     * untouched.
     */
    open fun getOverlayView(): ImageButton? = null

    override fun bind(item: DiffItem) {
        bindItem(item as EvvoDorItem)
    }

    /**
     * Only StoryDataChanged payloads have an effect. They refresh the header, the time and the
     * click handlers without resubmitting the page list or touching the pager or the player.
     */
    final override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
        val evvoDorItem = item as EvvoDorItem
        getLogTag()
        payloads.toString()
        for (payload in payloads) {
            when (payload) {
                is StoryDataChanged -> {
                    this.evvoDorItem = evvoDorItem

                    getAvatarView().loadAvatar(evvoDorItem.evvoDor.userInfo.avatar)
                    getLoginView().setText(evvoDorItem.evvoDor.userInfo.login)
                    getVerifiedBadge().visibility = if (evvoDorItem.evvoDor.userInfo.isApply) View.VISIBLE else View.GONE

                    // The time shown is that of the page currently on screen.
                    val timestamp = (evvoDorItem.evvoDor.stories[getPager().currentItem] as OneMediaStory).timestamp
                    getTimeView().text = formatRelativeTime(timestamp, getItemContext())

                    getAvatarView().setOnClickListener(ProfileClickListener(this, evvoDorItem, 0))
                    getLoginView().setOnClickListener(ProfileClickListener(this, evvoDorItem, 1))

                    getAvatarView().applyViewedState(evvoDorItem.isSeen)
                }
            }
        }
    }

    open fun bindItem(item: EvvoDorItem) {
        getLogTag()
        evvoDorItem = item

        val storiesUuid = item.evvoDor.stories
        // One item per story, in the same order, so adapter positions match indices into stories;
        // showStory depends on this when it reads currentList[index] and stories[index].
        val storyItems = storiesUuid.map { StoryDescriptionItem(it.media) }
        getStoryAdapter().submitList(storyItems)

        // Setup ViewPager
        val viewPager = getPager()
        // A recycled holder keeps its adapter, so this setup runs only on the first bind. With
        // user input turned off, pages change only through setCurrentItem, as next, previous and
        // attachPlayer do.
        if (viewPager.adapter == null) {
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 1

            // This turns off nested scrolling and the overscroll glow on the pager's inner
            // RecyclerView.
            val child = ViewUtils.getFirstChild(viewPager)
            if (child is RecyclerView) {
                child.isNestedScrollingEnabled = false
                child.overScrollMode = View.OVER_SCROLL_NEVER
            }
            viewPager.adapter = getStoryAdapter()
        }
        // Sets one progress bar per story.
        getProgressView().setStoriesCount(item.evvoDor.stories.size)
        getPager().setOnTouchListener(StoryTouchListener(this))

        // A blank user uuid means no avatar image, no profile clicks and no viewed-state
        // foreground.
        if (!item.evvoDor.userInfo.uuid.isBlank()) {
            getAvatarView().loadAvatar(item.evvoDor.userInfo.avatar)
        } else {
            getAvatarView().setImageResource(0)
        }
        getLoginView().setText(item.evvoDor.userInfo.login)
        getVerifiedBadge().visibility = if (item.evvoDor.userInfo.isApply) View.VISIBLE else View.GONE

        if (!item.evvoDor.userInfo.uuid.isBlank()) {
            getAvatarView().setOnClickListener(ProfileClickListener(this, item, 2))
            getLoginView().setOnClickListener(ProfileClickListener(this, item, 3))
        } else {
            getAvatarView().setOnClickListener(null)
            getLoginView().setOnClickListener(null)
        }

        getCloseButton().setOnClickAction(
            listener::close
        )

        getOverlayView()?.visibility = View.VISIBLE
        // The overlay opens the story on the pager's current page at the time of the click.
        getOverlayView()?.setOnClickListener { listener.openStoryMedia(getEvvoDorUuid2(), getStoryUuid2()) }
        if (!item.evvoDor.userInfo.uuid.isBlank()) {
            getAvatarView().applyViewedState(item.isSeen)
        } else {
            getAvatarView().foreground = null
        }
    }

    open fun next() {
        getLogTag()
        getPager().currentItem
        // The adapter set by bindItem must exist, or the !! throws. Example: with 3 stories, page
        // 2 counts as last and hands control to listener.goNext; page 1 moves to page 2.
        val totalStories = getPager().adapter!!.itemCount
        val currentIndex = getPager().currentItem
        val isLast = currentIndex >= getPager().adapter!!.itemCount - 1

        if (!isLast) {
            getPager().setCurrentItem(getPager().currentItem + 1)
            getPager().currentItem
        } else {
            listener.goNext()
        }

        // The popups are dismissed in both branches.
        videoTimer?.dismiss()
        imageTimer?.dismiss()
    }

    open fun previous() {
        val currentIndex = getPager().currentItem
        // On the first page it moves to the previous holder if the listener has one; otherwise it
        // replays the first page through restart.
        val isFirst = currentIndex <= 0

        if (!isFirst) {
            getPager().setCurrentItem(getPager().currentItem - 1)
            getPager().currentItem
        } else {
            if (listener.hasPrevious()) {
                listener.goPrevious()
            } else {
                restart()
            }
        }

        videoTimer?.dismiss()
        imageTimer?.dismiss()
    }

    fun pause() {
        getLogTag()
        // The progress bar pauses in both cases. Video pages pause the player, and image pages
        // send Stop to the progress timer.
        getProgressView().pauseCurrent()
        if (getPager().currentStoryHolder() is StoryVideoMedia) {
            exoPlayer?.pause()
        } else {
            progressTimer.eventFlow.value = TimerState.Stop
        }
    }

    fun restart() {
        if (getPager().currentStoryHolder() is StoryVideoMedia) {
            exoPlayer?.seekTo(0L)
            exoPlayer?.play()
        } else {
            // The image path resets the timeout to the full 15 s and passes through Idle before
            // restarting. In both cases the bar restarts from 0.
            progressTimer.timeoutMillis = 15000L
            progressTimer.eventFlow.value = TimerState.Idle
            progressTimer.restart()
        }
        getProgressView().startProgress(getPager().currentItem, 0L)
    }

    fun resume() {
        getLogTag()
        getProgressView().resumeCurrent()
        if (getPager().currentStoryHolder() is StoryVideoMedia) {
            exoPlayer?.play()
        } else {
            // Image pages send TimerState.Restart to continue the progress timer.
            progressTimer.eventFlow.value = TimerState.Restart
        }
    }

    fun attachPlayer(exoPlayer: ExoPlayer, startIndex: Int?) {
        // A second call while a player is attached returns early, so the page callback is never
        // registered twice.
        if (this.exoPlayer != null) return

        getLogTag()
        this.exoPlayer = exoPlayer
        playStartTime = System.currentTimeMillis()

        // The start page is chosen only when no page has been chosen yet. An explicit startIndex
        // wins over the resolver, and the jump is made without animation.
        if (currentIndex < 0) {
            val startIndex = startIndex ?: startIndexResolver.resolve(evvoDorItem)
            getPager().setCurrentItem(startIndex, false)
        }

        currentIndex = getPager().currentItem
        // showStory runs deferred with post, after setCurrentItem has taken effect. forceReset
        // makes it run even if the holder equals currentMedia.
        getPager().post { showStory(getPager().currentItem, true) }
        getPager().registerOnPageChangeCallback(pageChangeListener)
    }

    fun reportHoldTime() {
        val index = currentIndex
        val startTime = playStartTime
        // Reports only while attached. The time is measured from attachPlayer, not from the last
        // page change. Example: 4500 ms gives STORY_HOLD_MORE; exactly 3000 ms gives
        // STORY_HOLD_LESS.
        if (index >= 0 && startTime > 0L) {
            val elapsed = System.currentTimeMillis() - playStartTime
            // The story uuid comes from currentIndex, but the evvoDor uuid comes from the pager's
            // current page.
            val storyUuid = (evvoDorItem.evvoDor.stories[currentIndex] as OneMediaStory).storyUuid
            if (elapsed > 3000L) {
                storyTracker.trackEventWithParam(
                    EventType.STORY_HOLD_MORE,
                    getEvvoDorUuid2(),
                    storyUuid
                )
            } else {
                storyTracker.trackEventWithParam(
                    EventType.STORY_HOLD_LESS,
                    getEvvoDorUuid2(),
                    storyUuid
                )
            }
        }
    }

    override fun detach() {
        getLogTag()
        exoPlayer = null
        progressTimer.stop()
        transitionTimer.stop()

        // The bar is frozen at the current page. The same pageChangeListener instance is
        // unregistered that attachPlayer registered.
        getProgressView().pauseCurrent()
        getProgressView().setProgress(getPager().currentItem)
        getPager().unregisterOnPageChangeCallback(pageChangeListener)
        (currentMedia as VideoStoryHolder?)?.release()
        currentMedia = null

        playStartTime = 0L
        currentIndex = -1
    }

    fun showStory(index: Int, forceReset: Boolean) {
        // Looks up the holder of the pager's current page; index selects the data and progress
        // bar.
        val newHolder = getPager().currentStoryHolder()

        getLogTag()
        getLogTag()
        Objects.toString(newHolder)
        getLogTag()
        Objects.toString(currentMedia)
        // Image pages leave currentMedia null, so moving from an image page to any non-null holder
        // counts as a change.
        val changed = newHolder != currentMedia
        if (!changed && !forceReset) return

        listener.onPageSelected(index)
        // Both timers are stopped and the previous video holder is released before the new page is
        // set up, so the old page never keeps running.
        progressTimer.stop()
        transitionTimer.stop()
        (currentMedia as VideoStoryHolder?)?.release()

        when (newHolder) {
            is StoryVideoMedia -> {
                getProgressView().setProgress(index)
                // Without an attached player, the video page is only recorded and playback waits.
                if (exoPlayer != null) {
                    val storyItem = getStoryAdapter().currentList[index] as StoryDescriptionItem
                    val videoHolder = newHolder as VideoStoryHolder
                    val player = exoPlayer!!
                    videoHolder.getLogTag()
                    // Prepares the page's URL from position 0. The holder's playback listener is
                    // marked active and added before playback starts.
                    player.prepareMedia(storyItem.media.urlPath, videoHolder.mediaSourceFactory, 0L)
                    val playbackListener = videoHolder.playbackListener
                    playbackListener.active = true
                    player.addListener(playbackListener)
                    player.playWhenReady = true
                    videoHolder.getPlayerView().player = player
                }
                currentMedia = newHolder
            }

            is ImageHolder -> {
                (getProgressView().progressBars[index] as ProgressBarItem).setDuration(15000L)
                getProgressView().startProgress(index, 0L)
                progressTimer.timeoutMillis = 15000L
                progressTimer.restart()
                currentMedia = null

                transitionTimer.timeoutMillis = 5000L
                transitionTimer.restart()
            }
        }

        val storyOneMedia = evvoDorItem.evvoDor.stories[index] as OneMediaStory
        // listener.selectMedia is called only for media not yet seen, and it reads uuids from the
        // pager's current page.
        if (!storyOneMedia.media.isSeen) {
            listener.selectMedia(getEvvoDorUuid2(), getStoryUuid2())
        }

        // A timestamp of 0 or less leaves the previous time text in place.
        if (storyOneMedia.timestamp > 0L) {
            getTimeView().text = formatRelativeTime(storyOneMedia.timestamp, getItemContext())
        }
        val layout = getRootLayout()
        // FrameRunnable runs once, just before the root layout's next draw.
        OneShotPreDrawListener.add(layout, FrameRunnable(layout, this, storyOneMedia))
    }

    abstract fun setPlaying(playing: Boolean)

    /**
     * Only the timers stop here. The player, the page callback and currentIndex stay as they were,
     * unlike in detach.
     */
    final override fun onDetach() {
        getLogTag()
        progressTimer.stop()
        transitionTimer.stop()
    }

    final override fun onItemChanged(item: Any) {
    }

    val tapRunnable = MediaPageListener(this)
    val gestureDetector = GestureDetector(binding.root.context, StoryGestureListener(this))
    /**
     * This one instance is both registered and unregistered, so it must not be replaced.
     */
    val pageChangeListener = PageChangeDispatcher(this)
}
