/*
 * Binds one video post in a feed list onto whichever of four layout bindings backs it, chosen by
 * an integer view type. Nearly every accessor is a `when` on that type that casts the binding and
 * returns the matching child view. `bind` dispatches on view type to `bindItem`, which resets
 * playback state, loads the preview, wires the tag, volume and share clicks, and puts two
 * callbacks into the item's `payloadState`. `bindVideoPayloads` sets the same callbacks and also
 * stores that `payloadState` in the player observer's `sessions` map under the post uuid, so the
 * player can reach this row. Through those callbacks `setActive` attaches or detaches the player
 * surface and starts or cancels progress tracking. `onItemRemoved` clears both callbacks so a row
 * that has gone is no longer driven.
 */
package app.feed.post

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.TouchListenerWrapper
import app.audio2.AudioRecordPlayer
import app.comment.holder.CommentMarker
import app.comment.holder.FeedItemViewHolder
import app.common.binding.loadImageDefault
import app.data.dao.SessionRepository
import com.torribex.live.domain.models.events.EventType
import app.navigation3.PostVideoPlayerObserver
import app.publication2.AudioFeedItem
import app.publication2.AudioStoryItem
import app.publication2.MediaPublicationItem
import app.publication2.PublicationItem
import app.publication2.TextFeedItem
import app.publication2.TextStoryItem
import app.ui.binding.ContentOverlayBinding
import app.ui.binding.StoryCardBinding
import app.ui.binding.TabsContentBinding
import app.ui.binding.VideoCardBinding
import app.ui.binding.*
import app.profile.ProfileSelection
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.views.EllipsizedTextView
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView
import java.text.SimpleDateFormat
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.comment.holder.VideoProgressTracker
import player.PostActions
import com.torribex.live.domain.models.PublicationType
import ui.adapters.ItemModel

/**
 * Holder for video posts; [viewType] selects which layout binding backs it
 * (0 and 4: tabs content, 1: video card, 2: story card, others: content overlay).
 */
class VideoItemViewHolder(
    binding: ViewBinding,
    listener: PostActions,
    audioPlayerStateHolder: AudioRecordPlayer?,
    eventsHandler: SessionRepository,
    private val videoPlayerHelper: PostVideoPlayerObserver,
    private val viewType: Int,
) : FeedItemViewHolder(binding, listener, audioPlayerStateHolder, eventsHandler),
    CommentMarker,
    ItemModel {

    /** The own video row (item_post_video_mine): viewType 2. */
    constructor(
        binding: StoryCardBinding,
        listener: PostActions,
        audioPlayerStateHolder: AudioRecordPlayer,
        eventsHandler: SessionRepository,
        videoPlayerHelper: PostVideoPlayerObserver,
    ) : this(binding, listener, audioPlayerStateHolder, eventsHandler, videoPlayerHelper, 2)

    /** The own flips row (item_publication_flips_mine): viewType 1; flips rows have no audio player. */
    constructor(
        binding: VideoCardBinding,
        listener: PostActions,
        audioPlayerStateHolder: AudioRecordPlayer?,
        eventsHandler: SessionRepository,
        videoPlayerHelper: PostVideoPlayerObserver,
    ) : this(binding, listener, audioPlayerStateHolder, eventsHandler, videoPlayerHelper, 1)

    /** Another user's flips row (item_post_content_overlay): viewType 3. */
    constructor(
        binding: ContentOverlayBinding,
        listener: PostActions,
        audioPlayerStateHolder: AudioRecordPlayer?,
        eventsHandler: SessionRepository,
        videoPlayerHelper: PostVideoPlayerObserver,
    ) : this(binding, listener, audioPlayerStateHolder, eventsHandler, videoPlayerHelper, 3)

    /**
     * Assigned from outside this class. `setActive` uses it through safe calls, so while it is
     * null no surface is attached or cleared, but the rest of `setActive` still runs.
     */
    var player: ExoPlayer? = null
    /**
     * The coroutine job running the `VideoProgressTracker` that `setActive(true)` launches.
     * `setActive(false)` cancels it.
     */
    var playerHolder: Job? = null
    /**
     * The item last passed to `bindItem`. `setActive` reads its uuid to start the tracker, and
     * `onItemRemoved` clears its callbacks.
     */
    var currentItem: MediaPublicationItem? = null

    /**
     * Reset to false whenever a new item binds and whenever playback stops, so a pending flag
     * never carries over to a different post or to a stopped video.
     */
    var playbackPending = false
    /**
     * The pattern gives unpadded minutes and two-digit seconds, for example 65 seconds renders as
     * 1:05. Formatted in UTC, so a zone's offset does not shift the minutes.
     */
    val timeFormat = SimpleDateFormat("m:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }

    /** The names VideoProgressTracker reads: the duration label and the events handler. */
    val timeDurationText: TextView?
        @JvmName("timeDurationLabel") get() = getTimeDurationText()
    /**
     * Exposes the inherited `eventsHandler` under a public name so the tracker can report through
     * it.
     */
    val postEventsHandler: SessionRepository get() = eventsHandler

    /**
     * The preview image lies over the player surface. The `payloadState.second` callback hides it,
     * and `setActive(false)` shows it again.
     */
    fun getPreviewImage(): ImageView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.ivPreview
            1 -> (binding as VideoCardBinding).media.ivPreview
            2 -> (binding as StoryCardBinding).media.ivPreview
            else -> (binding as ContentOverlayBinding).media.ivPreview
        }
    }

    /**
     * Only the tabs content layouts (types 0 and 4) and the story card (type 2) carry a duration
     * label. Every other type gets null, which callers must handle.
     */
    fun getTimeDurationText(): TextView? {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.tvTimeDuration
            2 -> (binding as StoryCardBinding).media.tvTimeDuration
            else -> null
        }
    }

    // Swaps the content-type icon for the duration label; layouts without a duration label are left as they are.
    fun setContentTypeVisible(showDuration: Boolean) {
        // Types 1, 3 and 5 are skipped entirely, so neither the icon nor the label changes for
        // them.
        when (viewType) {
            1, 3, 5 -> Unit
            else -> {
                // For example, type 2 picks the story card's icon and type 4 picks the tabs
                // content icon.
                val contentType: View = when (viewType) {
                    0, 4 -> (binding as TabsContentBinding).media.ivContentType
                    1 -> (binding as VideoCardBinding).media.ivContentType
                    2 -> (binding as StoryCardBinding).media.ivContentType
                    else -> (binding as ContentOverlayBinding).media.ivContentType
                }
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so swapping it
                // with the label does not shift nearby views.
                contentType.visibility = if (showDuration) View.INVISIBLE else View.VISIBLE

                // Returns early for layouts with no label, after the icon has already been
                // toggled. For types 0, 2 and 4 the label always exists.
                val timeText = getTimeDurationText() ?: return
                // Mirrors the icon: showDuration true gives icon INVISIBLE and label VISIBLE, and
                // false gives the reverse.
                timeText.visibility = if (!showDuration) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Partial-update entry point from the base class. The cast throws if the item is not a
     * `MediaPublicationItem`.
     */
    override fun bindPayloads(
        item: PublicationItem,
        payloads: List<Any>
    ) {
        bindVideoPayloads(item as MediaPublicationItem, payloads)
    }

    /**
     * Part of the base class's bind flow; video rows do all their binding in `bindItem`.
     */
    override fun bindSubclass(postItem: PublicationItem) {
        // Video posts have nothing extra to bind here.
    }

    /**
     * The `DiffItem` update path does the same work as `bindPayloads`, so both entry points
     * re-register the row with the player observer.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        bindVideoPayloads(item as MediaPublicationItem, payloads)
    }

    /**
     * Clears the callbacks after the base removal logic, so the row's views are no longer touched
     * through this item.
     */
    override fun onItemRemoved() {
        super.onItemRemoved()
        // The `sessions` map holds this same `payloadState` object, so nulling its fields also
        // silences the map's entry. The player can then no longer toggle a row that was removed or
        // now shows another post.
        currentItem?.payloadState?.first = null
        currentItem?.payloadState?.second = null
    }

    /**
     * Dispatches on view type. Type 0 binds a `TextFeedItem` and adds a like touch handler. Types
     * 1 and 3 add a click that opens the publication as FLIPS. Type 5 does both, and every other
     * type only calls `bindItem`. A cast throws `ClassCastException` if the item class does not
     * match the view type.
     */
    override fun bind(item: DiffItem) {
        when(viewType) {
            0 -> {
                val value = item as TextFeedItem
                this.bindItem(value)
                // The listener returns true for every event, so the checkbox never handles touches
                // itself. `likePost` runs only on ACTION_DOWN.
                getCheckBox().setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) listener.likePost(value.uuid, false); true }
            }
            1 -> {
                val value = item as AudioStoryItem
                this.bindItem(value)
                // Uses the item's uuid and userUuid, so a recycled row opens the post it currently
                // shows.
                itemView.setOnClickListener { listener.openPublication(value.uuid, PublicationType.FLIPS, value.userUuid) }
            }
            3 -> {
                val value = item as AudioFeedItem
                this.bindItem(value)
                itemView.setOnClickListener { listener.openPublication(value.uuid, PublicationType.FLIPS, value.userUuid) }
            }
            // Type 5 gets both the open-publication click and the like touch handler.
            5 -> this.bindAlternateItem(item as AudioFeedItem)
            else -> this.bindItem(item as MediaPublicationItem)
        }
    }

    /**
     * Combines the click behaviour of types 1 and 3 with the like handling of type 0.
     */
    fun bindAlternateItem(item: AudioFeedItem) {
        this.bindItem(item)
        itemView.setOnClickListener(
            { listener.openPublication(item.uuid, PublicationType.FLIPS, item.userUuid) }
        )
        // Consumes every touch like the type 0 handler, firing `likePost` once per press on
        // ACTION_DOWN.
        getCheckBox().setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) listener.likePost(item.uuid, false); true }
    }

    /**
     * Runs the base payload binding first, then installs the callbacks and registers them with the
     * player observer.
     */
    fun bindVideoPayloads(
        item: MediaPublicationItem,
        payloads: List<Any>
    ) {
        super.bindPayloads(item, payloads)
        val payloadState = item.payloadState
        // The argument arrives untyped and is cast to Boolean, so any other value throws.
        payloadState.first = { active -> setActive(active as Boolean) }
        // Hides the preview so the video surface underneath shows through.
        payloadState.second = { getPreviewImage().visibility = View.INVISIBLE }
        // Keyed by post uuid, so binding another row for the same uuid replaces the earlier entry.
        // Of this file's binding paths, only this one and the two methods that delegate to it
        // write to the map.
        videoPlayerHelper.sessions[item.uuid] = payloadState
    }

    /**
     * Base binding runs first, then the row records the item and resets its own playback state, so
     * nothing from the previous post survives recycling.
     */
    fun bindItem(item: MediaPublicationItem) {
        super.bindItem(item)
        currentItem = item
        this.playbackPending = false
        // The surface is always visible after binding, with the preview drawn on top until the
        // second callback hides it.
        getPlayerTextureView().visibility = View.VISIBLE
        val payloadState = item.payloadState
        // These are the same two callbacks `bindVideoPayloads` installs. Here they are only
        // attached to the item, not registered with the observer.
        payloadState.first = { active -> setActive(active as Boolean) }
        payloadState.second = { getPreviewImage().visibility = View.INVISIBLE }

        // A freshly bound row starts with the content-type icon showing and the duration label
        // hidden.
        setContentTypeVisible(false)

        getPreviewImage().let {
            // Uses the first media entry without audio. With no such entry the preview argument is
            // null.
            it.loadImageDefault(item.mediaWithoutAudio.firstOrNull()?.preview, true)
        }

        // Inherited flag, reset on every bind.
        tagsEnabled = false
        // With no tags the container is GONE, so it takes no space. Its click listener is also
        // cleared so a recycled row does not keep the previous post's tags.
        val humanTags = item.mediaWithoutAudio.firstOrNull()?.humanTags ?: emptyList()
        getHumanTagsButtonContainer().visibility =
            if (humanTags.isEmpty()) View.GONE else View.VISIBLE
        if (humanTags.isNotEmpty()) {
            // A click records a tagged-users view event with the post uuid, then passes the tag
            // list to the listener.
            getHumanTagsButtonContainer().setOnClickListener(
                { eventsHandler.trackEvent(EventType.POST_TAGGED_USERS_VIEW, item.uuid); listener.onHumanTagsClick(humanTags) }
            )
        } else {
            getHumanTagsButtonContainer().setOnClickListener(null)
        }

        // Volume button container for each layout. For example, type 1 uses the video card's
        // container.
        val container: View = when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.flVolumeButtonContainer
            1 -> (binding as VideoCardBinding).media.flVolumeButtonContainer
            2 -> (binding as StoryCardBinding).media.flVolumeButtonContainer
            else -> (binding as ContentOverlayBinding).media.flVolumeButtonContainer
        }
        // Each tap on the volume area calls `listener.onRefresh()`.
        container.setOnClickListener { listener.onRefresh() }

        // `getStatsButton` resolves to each layout's `ibShare` view, so this wires the share
        // button to share the whole item.
        getStatsButton().setOnClickListener { listener.sharePost(item) }
    }

    /**
     * The shared player started (true) or stopped (false) playing this row's post: the video is
     * drawn on the row's surface while it plays, and the preview covers the surface again when it
     * stops. The screen stays on while it plays.
     */
    fun setActive(isActive: Boolean) {
        // On start, the order is: attach the surface, swap in the duration label, then launch the
        // tracker in the holder's scope. The tracker reads `timeDurationText` and
        // `postEventsHandler` from this holder.
        if (isActive) {
            player?.setVideoTextureView(getPlayerTextureView())
            // The duration label shows the remaining time while the video plays.
            setContentTypeVisible(true)
            // With no bound item there is no uuid, so no tracker is launched.
            currentItem?.let { item ->
                playerHolder = scope.launch { with(VideoProgressTracker(this@VideoItemViewHolder, item.uuid)) { track() } }
            }
        } else {
            // Media3 clears the surface only if it is the one currently set, so stopping this row
            // leaves another row's surface attached.
            player?.clearVideoTextureView(getPlayerTextureView())
            playerHolder?.cancel()
            setContentTypeVisible(false)
            // Undoes the preview hiding done by the `payloadState.second` callback.
            getPreviewImage().visibility = View.VISIBLE
            // Stopping also cancels any pending start.
            playbackPending = false
        }
        // Tied to the root view, so the screen stays on only while this row's video is active and
        // attached.
        binding.root.keepScreenOn = isActive
    }

    private fun onMuteChanged(mute: Boolean) {
    }

    private fun onFullscreenChanged(fullscreen: Boolean) {
    }

    private fun onVisibilityChanged(visible: Boolean) {
    }

    // Video rows keep no per-click state.
    override fun onItemClicked() {}

    /**
     * Only touches on the player surface reach the gesture detector. The rest of the row handles
     * its own touches.
     */
    override fun setGestureDetector(gestureDetector: GestureDetector) {
        getPlayerTextureView().setOnTouchListener(
            TouchListenerWrapper(gestureDetector)
        )
    }

    /**
     * The icon comes from the selection's `iconRes`. For example, type 2 updates the story card's
     * volume icon.
     */
    fun updateVolumeIcon(volume: ProfileSelection) {
        val icon: ImageView = when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.ivVolume
            1 -> (binding as VideoCardBinding).media.ivVolume
            2 -> (binding as StoryCardBinding).media.ivVolume
            else -> (binding as ContentOverlayBinding).media.ivVolume
        }
        icon.setImageResource(volume.iconRes)
    }

    /**
     * Its visibility and click listener are set again on every `bindItem`.
     */
    fun getHumanTagsButtonContainer(): FrameLayout {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.flShowHumanTagsButtonContainer
            1 -> (binding as VideoCardBinding).media.flShowHumanTagsButtonContainer
            2 -> (binding as StoryCardBinding).media.flShowHumanTagsButtonContainer
            else -> (binding as ContentOverlayBinding).media.flShowHumanTagsButtonContainer
        }
    }

    /**
     * `setActive` passes this view to both `setVideoTextureView` and `clearVideoTextureView`, so
     * both calls must resolve to the same view. That holds because `viewType` and `binding` never
     * change.
     */
    fun getPlayerTextureView(): TextureView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.pvPlayer
            1 -> (binding as VideoCardBinding).media.pvPlayer
            2 -> (binding as StoryCardBinding).media.pvPlayer
            else -> (binding as ContentOverlayBinding).media.pvPlayer
        }
    }

    /**
     * The base class's like-button slot is filled by each layout's `cbBookmark` view.
     */
    override fun getLikeButton(): MaterialButton {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).actions.cbBookmark
            1 -> (binding as VideoCardBinding).actions.cbBookmark
            2 -> (binding as StoryCardBinding).actions.cbBookmark
            else -> (binding as ContentOverlayBinding).actions.cbBookmark
        }
    }

    /**
     * For types 0 and 5, `bind` puts a touch handler on this checkbox.
     */
    override fun getCheckBox(): MaterialCheckBox {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).actions.cbLike
            1 -> (binding as VideoCardBinding).actions.cbLike
            2 -> (binding as StoryCardBinding).actions.cbLike
            else -> (binding as ContentOverlayBinding).actions.cbLike
        }
    }

    /**
     * Each layout keeps its description under the `content` group.
     */
    override fun getDescriptionView(): EllipsizedTextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.etvDescription
            1 -> (binding as VideoCardBinding).content.etvDescription
            2 -> (binding as StoryCardBinding).content.etvDescription
            else -> (binding as ContentOverlayBinding).content.etvDescription
        }
    }

    /**
     * The content overlay keeps its header views under `player` rather than `header`. The same
     * split applies to the pin icon, avatar and title below.
     */
    override fun getCommentButton(): ImageButton {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).header.ibActionMore
            1 -> (binding as VideoCardBinding).header.ibActionMore
            2 -> (binding as StoryCardBinding).header.ibActionMore
            else -> (binding as ContentOverlayBinding).player.ibActionMore
        }
    }

    /**
     * The likes-button slot is filled by each layout's `ibAddComment` view.
     */
    override fun getLikesButton(): MaterialButton {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).actions.ibAddComment
            1 -> (binding as VideoCardBinding).actions.ibAddComment
            2 -> (binding as StoryCardBinding).actions.ibAddComment
            else -> (binding as ContentOverlayBinding).actions.ibAddComment
        }
    }

    /**
     * Returns the `ibShare` view, which `bindItem` wires to sharing.
     */
    override fun getStatsButton(): MaterialButton {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).actions.ibShare
            1 -> (binding as VideoCardBinding).actions.ibShare
            2 -> (binding as StoryCardBinding).actions.ibShare
            else -> (binding as ContentOverlayBinding).actions.ibShare
        }
    }

    /**
     * Maps to each layout's `ibStatistick` view.
     */
    override fun getStatisticButton(): MaterialButton {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).actions.ibStatistick
            1 -> (binding as VideoCardBinding).actions.ibStatistick
            2 -> (binding as StoryCardBinding).actions.ibStatistick
            else -> (binding as ContentOverlayBinding).actions.ibStatistick
        }
    }

    /**
     * The pin slot shows each layout's `ivConfirmedIcon`. The content overlay takes it from
     * `player`.
     */
    override fun getPinIcon(): ImageView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).header.ivConfirmedIcon
            1 -> (binding as VideoCardBinding).header.ivConfirmedIcon
            2 -> (binding as StoryCardBinding).header.ivConfirmedIcon
            else -> (binding as ContentOverlayBinding).player.ivConfirmedIcon
        }
    }

    /**
     * Each layout's human tags container under `media`.
     */
    override fun getTagsContainer(): RelativeLayout {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.rlHumanTags
            1 -> (binding as VideoCardBinding).media.rlHumanTags
            2 -> (binding as StoryCardBinding).media.rlHumanTags
            else -> (binding as ContentOverlayBinding).media.rlHumanTags
        }
    }

    /**
     * The overlay's avatar sits under `player`, and the other layouts keep it under `header`.
     */
    override fun getAvatarView(): ShapeableImageView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).header.sivUserAvatar
            1 -> (binding as VideoCardBinding).header.sivUserAvatar
            2 -> (binding as StoryCardBinding).header.sivUserAvatar
            else -> (binding as ContentOverlayBinding).player.sivUserAvatar
        }
    }

    /**
     * Each layout keeps its date label under `content`.
     */
    override fun getDateView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvDate
            1 -> (binding as VideoCardBinding).content.tvDate
            2 -> (binding as StoryCardBinding).content.tvDate
            else -> (binding as ContentOverlayBinding).content.tvDate
        }
    }

    /**
     * Each layout keeps its first-comment label under `content`.
     */
    override fun getFirstCommentView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvFirstComment
            1 -> (binding as VideoCardBinding).content.tvFirstComment
            2 -> (binding as StoryCardBinding).content.tvFirstComment
            else -> (binding as ContentOverlayBinding).content.tvFirstComment
        }
    }

    /**
     * Returns the `tvLikeLable` view from each layout's `content` group.
     */
    override fun getLikedByLabel(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvLikeLable
            1 -> (binding as VideoCardBinding).content.tvLikeLable
            2 -> (binding as StoryCardBinding).content.tvLikeLable
            else -> (binding as ContentOverlayBinding).content.tvLikeLable
        }
    }

    /**
     * The nickname view fills the base class's title slot.
     */
    override fun getTitleView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).header.tvNickname
            1 -> (binding as VideoCardBinding).header.tvNickname
            2 -> (binding as StoryCardBinding).header.tvNickname
            else -> (binding as ContentOverlayBinding).player.tvNickname
        }
    }

    /**
     * Each layout keeps its liked-by label under `content`.
     */
    override fun getLikedByView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvPeopleLiked
            1 -> (binding as VideoCardBinding).content.tvPeopleLiked
            2 -> (binding as StoryCardBinding).content.tvPeopleLiked
            else -> (binding as ContentOverlayBinding).content.tvPeopleLiked
        }
    }

    /**
     * The return type is nullable, but every branch here returns a view from the binding.
     */
    override fun getView(): SimpleAudioRecordView? {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.audioRecordView
            1 -> (binding as VideoCardBinding).content.audioRecordView
            2 -> (binding as StoryCardBinding).content.audioRecordView
            else -> (binding as ContentOverlayBinding).content.audioRecordView
        }
    }

    /**
     * Each layout keeps its second-comment label under `content`.
     */
    override fun getSecondCommentView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvSecondComment
            1 -> (binding as VideoCardBinding).content.tvSecondComment
            2 -> (binding as StoryCardBinding).content.tvSecondComment
            else -> (binding as ContentOverlayBinding).content.tvSecondComment
        }
    }

    /**
     * The see-all-comments label is also where `bindCommentsCount` writes when comments are
     * hidden.
     */
    override fun getCommentsCountView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvSeeAllComments
            1 -> (binding as VideoCardBinding).content.tvSeeAllComments
            2 -> (binding as StoryCardBinding).content.tvSeeAllComments
            else -> (binding as ContentOverlayBinding).content.tvSeeAllComments
        }
    }

    /**
     * Each layout keeps its hashtags label under `content`.
     */
    override fun getHashtagsView(): TextView {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).content.tvTags
            1 -> (binding as VideoCardBinding).content.tvTags
            2 -> (binding as StoryCardBinding).content.tvTags
            else -> (binding as ContentOverlayBinding).content.tvTags
        }
    }

    /**
     * The video card returns its whole media root. Every other layout returns just the player
     * surface.
     */
    override fun getMediaView(): View {
        return when (viewType) {
            0, 4 -> (binding as TabsContentBinding).media.pvPlayer
            1 -> (binding as VideoCardBinding).media.root
            2 -> (binding as StoryCardBinding).media.pvPlayer
            else -> (binding as ContentOverlayBinding).media.pvPlayer
        }
    }

    /**
     * Every branch follows the same rule and differs only in the item class it casts to. For
     * example, type 2 with a `TextStoryItem` whose comments are hidden has the item write its own
     * comment text into the see-all label; otherwise the base class binds the count. A mismatched
     * item class throws on the cast.
     */
    override fun bindCommentsCount(item: PublicationItem) {
        when(viewType) {
            0 -> {
                val value = item as TextFeedItem
                if (value.commentsHidden) {
                    value.bindText(getCommentsCountView(), value.comments)
                } else {
                    super.bindCommentsCount(value)
                }
            }
            1 -> {
                val value = item as AudioStoryItem
                if (value.commentsHidden) {
                    value.bindText(getCommentsCountView(), value.comments)
                } else {
                    super.bindCommentsCount(value)
                }
            }
            2 -> {
                val value = item as TextStoryItem
                if (value.commentsHidden) {
                    value.bindText(getCommentsCountView(), value.comments)
                } else {
                    super.bindCommentsCount(value)
                }
            }
            3 -> {
                val value = item as AudioFeedItem
                if (value.commentsHidden) {
                    value.bindText(getCommentsCountView(), value.comments)
                } else {
                    super.bindCommentsCount(value)
                }
            }
            4 -> {
                val value = item as TextFeedItem
                if (value.commentsHidden) {
                    value.bindText(getCommentsCountView(), value.comments)
                } else {
                    super.bindCommentsCount(value)
                }
            }
            else -> {
                val value = item as AudioFeedItem
                if (value.commentsHidden) {
                    value.bindText(getCommentsCountView(), value.comments)
                } else {
                    super.bindCommentsCount(value)
                }
            }
        }
    }
}
