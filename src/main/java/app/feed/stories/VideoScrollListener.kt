/*
 * Chooses which item in a vertical RecyclerView should play video, based on how much of the first
 * two visible rows lies inside the list. While scrolling, onScrolled only picks the candidate
 * (videoCurrent), pausing the shared player when the pick changes or too little is visible. Media
 * is loaded and started only when scrolling goes idle. The first scroll callback that finds a
 * visible row runs that idle step once, so the initial item plays without a real scroll.
 */
package app.feed.stories

import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as ScrollListenerBase
import app.common.ext.prepareMedia
import app.concurrency.CommentBindHelper
import app.navigation3.PostVideoPlayerObserver
import app.publication2.MediaPublicationItem
import app.publication2.StoryItemCallback
import kotlin.math.max
import kotlin.math.min

class VideoScrollListener(
    private val recyclerView: RecyclerView,
    private val videoPlayerHelper: PostVideoPlayerObserver,
    val onStoryChanged: (Int) -> StoryItemCallback?
) : RecyclerView.OnScrollListener() {

    private var videoCurrent: StoryItemCallback? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val focusedCurrentVideo = videoPlayerHelper
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        // Only the first two visible positions are examined; when a single row is visible, second
        // equals first.
        val second = if (last != first) first + 1 else first
        val firstVideoItem = if (first != -1) onStoryChanged(first) else null
        val secondVideoItem = if (second != -1) onStoryChanged(second) else null
        var firstVisibilityRatio: Float? = null
        var secondVisibilityRatio: Float? = null

        if (first != -1) {
            getItemBounds(recyclerView, first)?.run {
                // Share of the item's height that lies inside the list
                val viewTop = this.first
                val viewBottom = this.second
                val viewHeight = (viewBottom - viewTop)
                val visibleTop = max(viewTop, 0f)
                val visibleBottom = min(viewBottom, this@VideoScrollListener.recyclerView.height.toFloat())
                val isVisible = visibleBottom - visibleTop
                // Example: a row from -100 to 400 in an 800 px list is clamped to 0 to 400, giving
                // 400 / 500 = 0.8. That is above the 0.75 needed to become the pick.
                val visibilityRatio = isVisible / viewHeight
                firstVisibilityRatio = visibilityRatio
                if (visibilityRatio > 0.75f) {
                    // Picks are compared by uuid. Non-media items have none, so two of them count
                    // as equal and the current pick stays.
                    if ((videoCurrent as? MediaPublicationItem)?.uuid != (firstVideoItem as? MediaPublicationItem)?.uuid) {
                        // The player is paused only once an idle pass has run. Clearing
                        // currentItem forces the next idle pass to reload media.
                        if (videoCurrentGuard) {
                            focusedCurrentVideo.player.pause()
                            focusedCurrentVideo.currentItem = null
                        }
                        videoCurrent = firstVideoItem
                    } else {
                        (firstVideoItem as? MediaPublicationItem)?.run { focusedCurrentVideo.ensurePlaying() }
                    }
                }
            }
        }

        // Skipped when both lookups return equal items, so a single visible row is not measured
        // twice.
        if (second != -1 && firstVideoItem != secondVideoItem) {
            getItemBounds(recyclerView, second)?.run {
                val viewTop = this.first
                val viewBottom = this.second
                val viewHeight = (viewBottom - viewTop)
                val visibleTop = max(viewTop, 0f)
                val visibleBottom = min(viewBottom, this@VideoScrollListener.recyclerView.height.toFloat())
                val isVisible = visibleBottom - visibleTop
                val visibilityRatio = isVisible / viewHeight
                secondVisibilityRatio = visibilityRatio

                if (visibilityRatio > 0.75f) {
                    // Unlike the first row, an unchanged pick here leaves the player alone.
                    if ((videoCurrent as? MediaPublicationItem)?.uuid != (secondVideoItem as? MediaPublicationItem)?.uuid) {
                        if (videoCurrentGuard) {
                            focusedCurrentVideo.player.pause()
                            focusedCurrentVideo.currentItem = null
                        }
                        videoCurrent = secondVideoItem
                    }
                }
            }
        }

        // Nothing measured, or too little of the visible items is on screen
        val shouldPauseCurrent =
            (firstVisibilityRatio == null && secondVisibilityRatio == null)
                    || (firstVisibilityRatio == null && secondVisibilityRatio != null && secondVisibilityRatio < 0.35f)
                    || (firstVisibilityRatio != null && firstVisibilityRatio < 0.2f && secondVisibilityRatio == null)

        // Example: one visible row at 0.15 has no second ratio, so the player pauses and the pick
        // clears. A first row at 0.1 with a second at 0.9 does not pause here.
        if (shouldPauseCurrent && videoCurrent != null) {
            focusedCurrentVideo.player.pause()
            focusedCurrentVideo.currentItem = null
            videoCurrent = null
        }

        if (editInitVideo && first != -1) {
            editInitVideo = false
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    /**
     * Set by the first idle pass that has a pick, and never reset in this class.
     */
    private var videoCurrentGuard = false

    /**
     * Only the idle state acts; while the list is dragging or settling, this method leaves the
     * player untouched.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val item = videoCurrent
                if (item != null) {
                    if (item is MediaPublicationItem) {
                        val currentId = videoPlayerHelper.currentItem?.uuid
                        val stateId = item.uuid
                        val playerUUID = videoPlayerHelper.player
                        // An already loaded item needs only prepare. A new item is bound to the
                        // helper, its payloadState is stored in sessions under its uuid, and it is
                        // looped and loaded from position 0 through the helper's cache factory.
                        if (stateId == currentId) {
                            playerUUID.prepare()
                        } else {
                            videoPlayerHelper.currentItem = item
                            videoPlayerHelper.sessions[stateId] = item.payloadState
                            playerUUID.setRepeatMode(Player.REPEAT_MODE_ALL)
                            playerUUID.stop()
                            playerUUID.prepareMedia(
                                item.mediaUrlPath.orEmpty(),
                                videoPlayerHelper.cacheDataSourceFactory, 0L
                            )
                            // Auto-start follows the helper's active flag, and the play call below
                            // also requires it, so an inactive helper only prepares.
                            playerUUID.setPlayWhenReady(videoPlayerHelper.active)
                            playerUUID.seekTo(0L)
                            playerUUID.prepare()
                        }
                        if (!playerUUID.isPlaying && videoPlayerHelper.active) {
                            playerUUID.play()
                        }
                    }
                    // Also set for a non-media pick, which plays nothing.
                    videoCurrentGuard = true
                }
            }
        }
    }

    private var editInitVideo = true

    /**
     * Initialized during construction, so creating the listener throws if the list uses another
     * layout manager.
     */
    private val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

    companion object {
        /**
         * Returns the row's top and bottom from view.y, which includes translation and is relative
         * to the RecyclerView. Returns null when no view is laid out for the position.
         */
        fun getItemBounds(recyclerView: RecyclerView, position: Int): Pair<Float, Float>? {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val view = linearLayoutManager.findViewByPosition(position) ?: return null
            val rowViewTop = (view.y)
            val rowViewBottom = (view.y + view.height)
            return rowViewTop to rowViewBottom
        }
    }
}
