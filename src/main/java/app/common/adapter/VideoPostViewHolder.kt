/*
 * Binds one feed post to a row and runs its video. bindItem fills the preview, counters,
 * description, tags and click handlers, while applyUpdates and applyPayload apply partial diff
 * payloads without a full rebind. play attaches a player, registers PlayerEventListener, prepares
 * the media at a start position and starts a polling coroutine that moves the slider and reports
 * the post as seen; release undoes each of these. When playback is ready, PlayerEventListener
 * creates hideTimer, and when that timer fires PlayerResetAction calls fadeInPoster, which owns
 * posterAnimator.
 */
package app.common.adapter

import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import app.common.binding.PosterPulseListener
import app.common.binding.GlideRequestDispatcher
import app.common.binding.setCountText as setCount
import app.common.binding.StopableTimer
import app.common.binding.loadAvatar
import app.common.binding.viewContext
import app.common.adapter.FlipsClickListener
import app.data.dao.SessionRepository
import app.flips.callbacks.FlipsCallbacks
import app.flips.viewing.CompatWrapper
import app.flow.toProgress
import androidx.media3.datasource.cache.CacheDataSource.Factory as MediaLoader
import app.adapters.ListUpdate
import app.adapters.DiffItem
import app.common.adapter.FlipListItem as FeedPost
import app.common.adapter.Mine as MinePost
import app.common.adapter.FlipsClickListener as SwitchLambda
import app.common.adapter.DismissEvent as FlipsEvent
import app.common.adapter.ToggleEvent as DialogsState
import app.common.adapter.SelectEvent as NewMessageEvent
import viewsupport.ExpandListener
import app.common.ext.prepareMedia
import androidx.media3.exoplayer.ExoPlayer as MediaPlayer2
import app.playback.positionFlow
import app.ui.layout.DescriptionHeightListener
import app.ui.touch.TouchDispatcher
import app.util.RowGestureDetector
import com.bumptech.glide.Glide
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.presentation.views.SimpleEpandableTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shows one feed video post. Subclasses supply the views, and only one exoPlayer is attached at a
 * time, from play until release.
 */
abstract class VideoPostViewHolder(
    binding: ViewBinding,
    val callbacks: FlipsCallbacks,
    val mediaLoader: MediaLoader,
    val eventTracker: SessionRepository,
) : ListUpdate(binding) {


    /**
     * Set to true after the seen event is tracked in play. PlayerEventListener resets it to false
     * whenever the player reports STATE_READY, which allows a new report after that.
     */
    var seenReported: Boolean = false
    /**
     * Created by PlayerEventListener on STATE_READY with a length of the video's duration plus
     * 2000 ms. Set to null when PlayerResetAction runs and when release runs.
     */
    var hideTimer: StopableTimer? = null
    /**
     * The single position-polling collector. It is cancelled before play starts a new one and in
     * release, so two loops never write to the slider at once.
     */
    private var positionJob: Job? = null
    /**
     * Infinite pulse started by fadeInPoster. It is kept here so the next fadeInPoster or release
     * can cancel it; an INFINITE animator otherwise keeps running.
     */
    private var posterAnimator: ValueAnimator? = null

    abstract fun getDescriptionView(): SimpleEpandableTextView

    abstract fun getTagsView(): TextView

    abstract fun getLikeCheckBox(): MaterialCheckBox
    abstract fun getLoginView(): TextView

    abstract fun getFavoriteCheckBox(): MaterialCheckBox
    abstract fun getCommentButton(): ImageView
    abstract fun getShareButton(): ImageView
    abstract fun getLikesCountView(): MaterialTextView
    abstract fun getCommentsCountView(): MaterialTextView
    abstract fun getSharesCountView(): MaterialTextView
    abstract fun getActionsLayout(): LinearLayout

    abstract fun getAvatarView(): ShapeableImageView
    abstract fun getThumbnailView(): AppCompatImageView
    abstract fun getSoundToggleView(): FrameLayout
    abstract fun getSoundOverlay(): FrameLayout
    abstract fun getSoundIconView(): ImageView
    abstract fun getPlaybackContainer(): ImageView
    abstract fun getPlayIconView(): ImageView
    abstract fun getPlayerView(): PlayerView
    abstract fun getProgressSlider(): Slider

    /**
     * Kept as one instance so that release removes exactly the listener that play added.
     */
    val playerListener = PlayerEventListener(this)
    val gestureDetector = RowGestureDetector(
        itemView.context,
        CompatWrapper(18, this),
    )
    /**
     * Non-null only between play and release. Gesture handlers and the hide timer read it, and
     * they get null when no video is attached.
     */
    var exoPlayer: MediaPlayer2? = null


    /**
     * These slider listeners are created once per holder and re-added in bindItem after the
     * slider's listeners are cleared, so rebinding does not stack duplicates.
     */
    val sliderChangeListener = SliderChangeListener(this)
    val sliderTouchListener = SliderStateHolder(this)

    /**
     * SupervisorJob keeps the scope alive if one collector fails. The Main dispatcher is used
     * because the collectors write to views.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Payloads arrive either as single objects or as lists, and each element goes to applyPayload.
     * For example, [DismissEvent, [SearchEvent, RefreshEvent]] gives three applyPayload calls. The
     * cast to FeedPost throws if the item is another DiffItem type.
     */
    override fun applyUpdates(item: DiffItem, ggg: List<Any>) {
        item as FeedPost

        ggg.forEach {
            when (it) {
                is List<*> -> {

                    it.forEach {
                        applyPayload(item, it as Any)
                    }
                }

                else -> {
                    applyPayload(item, it)
                }

            }

        }

    }

    /**
     * Only the first media entry is used. first() throws on an empty list, and the cast throws if
     * that entry is not FlipsDetailedMedia.
     */
    fun bindItem(item: FeedPost) {

        val media = item.media
        val uuh = media.first() as FlipsDetailedMedia

        val rr = uuh.preview

        // The thumbnail is shown again because onRenderedFirstFrame sets it to GONE during an
        // earlier playback in this recycled holder.
        getThumbnailView().visibility = View.VISIBLE
        run {
            val context = viewContext()
            Glide.with(context)
                .load(rr)
                .listener(GlideRequestDispatcher(2, this))
                .into(getThumbnailView())
        }
        // These two lines reverse what fadeInPoster did: the playback container is shown and the
        // pulsing play icon is hidden.
        getPlaybackContainer().setVisibility(View.VISIBLE)

        getPlayIconView().visibility = View.GONE

        getLikeCheckBox().setChecked(item.isLiked)
        getFavoriteCheckBox().setChecked(item.isFavorite)
        // The same setCount arguments are used in applyPayload, so full binds and partial updates
        // format the counts the same way.
        getLikesCountView().setCount(item.likes, 4)
        getCommentsCountView().setCount(item.comments, 4)
        getSharesCountView().setCount(item.shareCount, 8)
        updateActions(item)

        val desc = item.text

        val tag = item.tags

        // The slider stays hidden until PlayerEventListener sets its visibility on STATE_READY,
        // where videos under 15 s keep it invisible.
        getProgressSlider().visibility = View.INVISIBLE
        getProgressSlider().clearOnChangeListeners()
        getProgressSlider().clearOnSliderTouchListeners()
        getProgressSlider().addOnChangeListener(sliderChangeListener)
        getProgressSlider().addOnSliderTouchListener(sliderTouchListener)

        // The description may expand to half of the root's height once it is laid out.
        run {
            val rootView = binding.root
            // The root height is only reliable once the root is laid out with no layout pending.
            // Otherwise, DescriptionHeightListener applies the limit after the next layout.
            if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                getDescriptionView().maxExpandedHeight = rootView.height / 2
            } else {
                rootView.addOnLayoutChangeListener(DescriptionHeightListener(
                    this,
                ))
            }

        }


        getDescriptionView().setText(desc)

        // An empty or whitespace-only description removes the view from layout instead of leaving
        // a blank gap.
        getDescriptionView().setVisibility(View.VISIBLE.takeIf { desc.isNotBlank() } ?: View.GONE)

        getDescriptionView().listener = ExpandListener(getDescriptionView(), item, this)

        val builder = SpannableStringBuilder()

        // An empty tag list appends nothing, so t is blank and the tags view below is set to GONE.
        this.appendTags(builder, tag)
        val t = SpannedString(builder)
        // Without LinkMovementMethod, the TextView does not route taps to the TagClickableSpan
        // instances.
        getTagsView().movementMethod = LinkMovementMethod.getInstance()

        getTagsView().setText(t)
        getTagsView().setVisibility(
            View.GONE.takeIf { t.isBlank() } ?: View.VISIBLE
        )


        getLoginView().setText(item.login)
        getAvatarView().loadAvatar(item.avatar)

        // Each click target gets its own FlipsClickListener with a distinct int code, and that
        // listener decides what the tap does.
        getCommentButton().setOnClickListener(SwitchLambda(this, item, 1))

        getLikeCheckBox().setOnClickListener(CheckBoxClickListener(item, getLikeCheckBox(), this))
        getFavoriteCheckBox().setOnClickListener(CheckBoxClickListener(getFavoriteCheckBox(), this, item))

        getActionsLayout().setOnClickListener(SwitchLambda(this, item, 2))
        getAvatarView().setOnClickListener(SwitchLambda(this, item, 3))
        getLoginView().setOnClickListener(SwitchLambda(this, item, 4))


        itemView.setOnTouchListener(
            TouchDispatcher(
                2,
                this,
            )
        )


    }

    /**
     * Each payload type updates one control. Its value is cast to Boolean or Number, which throws
     * if the type does not match, and unknown payloads are ignored. DialogsState replaces the
     * share listener's code 5, set by updateActions, with code 0; a later ClickEvent sets it back
     * to 5.
     */
    open fun applyPayload(item: FeedPost, ggg: Any) {
        when (ggg) {
            is FlipsEvent -> {
                getLikeCheckBox().setChecked(ggg.value as Boolean)
            }
            is DialogsState -> {
                getFavoriteCheckBox().setChecked(ggg.value as Boolean)
                getShareButton().setOnClickListener(SwitchLambda(this, item, 0))
            }
            is NewMessageEvent -> {
                getLikesCountView().setCount((ggg.value as Number).toInt(), 4)
            }

            is SearchEvent -> {
                getCommentsCountView().setCount((ggg.value as Number).toInt(), 4)
            }
            is RefreshEvent -> {
                getSharesCountView().setCount((ggg.value as Number).toInt(), 8)
            }

            is ClickEvent -> {
                updateActions(item)
            }
        }
    }

    /**
     * Each tag becomes "#tag" with a span over exactly that text, and tags are separated by single
     * spaces with none after the last. For example, ["cat","dog"] gives "#cat #dog" with spans
     * over [0,4) and [5,9).
     */
    fun appendTags(builder: SpannableStringBuilder, tags: List<String>) {

        tags.forEachIndexed { index, s ->
            val rt = TagClickableSpan(
                this,
                s,
            )
            val start = builder.length
            builder.append("#$s")
            builder.setSpan(rt, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (index < tags.lastIndex) builder.append(" ")
        }


    }

    /**
     * The comment button is disabled only when comments are hidden and the post is not a Mine
     * post. For example, if isCommentsHiden is true for another user's post, the button is
     * disabled; for the user's own post it stays enabled.
     */
    fun updateActions(item: FeedPost) {
        getCommentButton().isEnabled = !item.isCommentsHiden || item is MinePost
        getShareButton().setOnClickListener(SwitchLambda(this, item, 5))
    }

    /**
     * lll is the start position, passed to prepareMedia and shown as the first slider value. The
     * listener is added and the view attached before prepare and play, so PlayerEventListener sees
     * STATE_READY and the first isPlaying change. autoPlayPending is reset so that this first
     * change restarts hideTimer.
     */
    fun play(player: MediaPlayer2, item: FeedPost, lll: Long) {
        exoPlayer = player
        getProgressSlider().setValue(0f)
        exoPlayer?.let { exoPlayer1 ->
            playerListener.autoPlayPending = true
            exoPlayer1.addListener(playerListener)

            exoPlayer1.setRepeatMode(
                Player.REPEAT_MODE_ALL,
            )
            getPlayerView().setPlayer(exoPlayer1)

            val media = item.media
            val uuh = media.first() as FlipsDetailedMedia

            val rr = uuh.urlPath

            getPlaybackContainer().visibility = View.VISIBLE
            getPlayIconView().visibility = View.GONE
            getProgressSlider().setValue(lll.toFloat())


            exoPlayer?.let { x ->

                x.prepareMedia(
                    rr,
                    mediaLoader,
                    lll
                )
                x.prepare()
                x.play()
            }

            // Polls the playback position and reports the post as seen once past 50.
            val interval = 10.toDuration(DurationUnit.MILLISECONDS)
            // Cancelling first stops a loop from an earlier play from still updating this row.
            positionJob?.cancel()
            // The position is sampled every 10 ms and mapped by toProgress. The first onEach moves
            // the slider. The second onEach tracks POST_VIDEO_SEEN once, because seenReported
            // stays true until the next STATE_READY.
            positionJob = exoPlayer1.positionFlow(interval)
                .flowOn(Dispatchers.Main)
                .toProgress()
                .onEach { progress ->
                    getProgressSlider().value = progress
                }
                .onEach { progress ->
                    if (!seenReported && progress > 50.0f) {
                        seenReported = true
                        val id = item.uuid
                        eventTracker.trackEvent(EventType.POST_VIDEO_SEEN, id)
                    }
                }
                .launchIn(scope)

        }


    }

    /**
     * Everything play and fadeInPoster started is undone, and the player is detached from this
     * row. The player itself is not paused or released here.
     */
    fun release() {
        hideTimer?.stop()
        hideTimer = null
        positionJob?.cancel()
        positionJob = null
        posterAnimator?.cancel()
        posterAnimator = null
        getProgressSlider().setValue(0f)
        exoPlayer?.removeListener(playerListener)
        getPlayerView().setPlayer(null)

        exoPlayer = null
    }

    /**
     * Only direct children of the root are changed, and the player view is skipped. Nested views
     * follow the alpha of their parent child.
     */
    fun setOtherItemsAlpha(alpha: Boolean) {
        // Shows the overlay views again (the slider dimmed) or hides them all.
        (binding.root as ViewGroup).children.filter { it != getPlayerView() }.forEach {
            if (alpha) {
                it.alpha = if (it == getProgressSlider()) 0.3f else 1f
            } else {
                it.alpha = 0f
            }
        }
    }

    companion object {

        /**
         * Runs when hideTimer fires. The icon is driven from 0 to 255 over 1000 ms, then back,
         * repeating forever. Any previous animator is cancelled first, so only one pulse runs per
         * holder.
         */
        @JvmStatic
        fun fadeInPoster(h: VideoPostViewHolder) {

            h.getPlaybackContainer().setVisibility(View.GONE)
            h.getPlayIconView().setVisibility(View.VISIBLE)


            val goye = ValueAnimator.ofInt(
                0, 255
            )

            goye.addUpdateListener(
                PosterPulseListener(
                    h.getPlayIconView(),
                )
            )


            goye.duration = 1000
            goye.repeatMode = ValueAnimator.REVERSE
            goye.repeatCount = ValueAnimator.INFINITE
            h.posterAnimator?.cancel()
            h.posterAnimator = goye
            goye.start()
        }


    }


}
