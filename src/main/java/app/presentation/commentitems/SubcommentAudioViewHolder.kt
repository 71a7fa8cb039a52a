/*
 * One view holder serves four child audio comment layouts, and the secondary constructor that
 * built it sets the integer type that drives every later branch. bind draws the shared fields and
 * audio state through bindCommon, then attaches menu or like click actions that depend on the
 * layout. Type 2 also rebinds its like action when partial payloads arrive. As an
 * AudioRecordScreen it hands CommentBindHelper the record view, coroutine scope, player and
 * playback callback, and its getters map each layout's views onto the base holder's slots.
 */
package app.presentation.commentitems

import app.adapters.DiffComparable
import app.adapters.DiffItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.audio2.AudioRecordPlayer
import audiorecord.AudioRecordScreen
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView
import app.comments6.CommentsCallbacks
import app.comments6.CommentsDeleteDelegate
import app.concurrency.CommentBindHelper
import app.comments.adapter2.BaseCommentViewHolder
import app.comments.actions2.CommentListener
import app.comments5.BaseItem
import app.comments5.ChildCommentItem
import app.comments5.LikeStatusPayload
import coroutineutils.ScopeUtils
import app.common.binding.itemContext
import app.common.binding.setOnClickAction
import app.ui.binding.ivConfirmedIcon
import app.ui.binding.middleTitle
import app.ui.binding.primary
import app.ui.binding.secondary
import app.ui.binding.tvCommentAuthorName
import app.ui.binding.tvCommentPublishTime
import app.presentation.commentitems.SubcommentLikeAction as CommentActionTask
import app.ui.binding.CommentItemBinding2
import app.ui.binding.CommentRecordBinding
import app.ui.binding.CommentRecordExtraBinding
import app.ui.binding.CommentRecordVariantBinding
import app.comments.actions.CommentRowCallbacks as FeedCallbackBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.chat.audio.PlaybackCallback
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import app.presentation.commentitems.SubcommentAudioMenuAction as FragmentLambda

open class SubcommentAudioViewHolder(
    binding: ViewBinding,
    listener: CommentListener
) : BaseCommentViewHolder(binding, listener), AudioRecordScreen {

    // Selects which of the four subcomment bindings this holder works with.
    private var type: Int = 0

    private var payload: Any? = null

    /**
     * Only the four secondary constructors assign these. A holder built through the primary
     * constructor throws UninitializedPropertyAccessException from getScope and
     * getPlaybackState.
     */
    private lateinit var audioPlayerStateHolder: AudioRecordPlayer
    private lateinit var audioPlayerItemListener: DelegatingAdapter

    /**
     * Main.immediate runs work started on the main thread without re-dispatching, and the
     * SupervisorJob keeps one failed child from cancelling the others started for this row.
     */
    internal val scope: CoroutineScope
    /**
     * Badge dimension in pixels, read once at construction and reported as the item height.
     */
    internal val iconSize: Int

    /**
     * Type 0 pairs the record binding with the row callbacks. The values set in this body land
     * after the primary constructor and the init block have already run.
     */
    constructor(
        binding: CommentRecordBinding,
        listener: FeedCallbackBase,
        audioPlayerStateHolder: AudioRecordPlayer,
        audioPlayerItemListener: DelegatingAdapter
    ) : this(binding, listener) {
        type = 0
        payload = listener
        this.audioPlayerStateHolder = audioPlayerStateHolder
        this.audioPlayerItemListener = audioPlayerItemListener
    }

    constructor(
        binding: CommentRecordVariantBinding,
        listener: CommentsDeleteDelegate,
        audioPlayerStateHolder: AudioRecordPlayer,
        audioPlayerItemListener: DelegatingAdapter
    ) : this(binding, listener) {
        type = 1
        payload = listener
        this.audioPlayerStateHolder = audioPlayerStateHolder
        this.audioPlayerItemListener = audioPlayerItemListener
    }

    /**
     * Type 2 is the only variant with two action buttons and the only one whose partial updates go
     * through bindCommentPayloads.
     */
    constructor(
        binding: CommentRecordExtraBinding,
        listener: CommentsCallbacks,
        audioPlayerStateHolder: AudioRecordPlayer,
        audioPlayerItemListener: DelegatingAdapter
    ) : this(binding, listener) {
        type = 2
        payload = listener
        this.audioPlayerStateHolder = audioPlayerStateHolder
        this.audioPlayerItemListener = audioPlayerItemListener
    }

    /**
     * Type 3 is the one case bind does not handle inline; it falls through to bindMineItem.
     */
    constructor(
        binding: CommentItemBinding2,
        listener: CommentListener,
        audioPlayerStateHolder: AudioRecordPlayer,
        audioPlayerItemListener: DelegatingAdapter
    ) : this(binding, listener) {
        type = 3
        payload = listener
        this.audioPlayerStateHolder = audioPlayerStateHolder
        this.audioPlayerItemListener = audioPlayerItemListener
    }

    /**
     * Runs inside the primary constructor, so scope and iconSize are ready before any secondary
     * constructor body and before the lateinit fields are assigned. itemContext must already
     * resolve at this point.
     */
    init {
        this.scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        this.iconSize = itemContext.resources.getDimensionPixelSize(R.dimen.prf_badge_size)
    }

    /**
     * Each case casts the item to ChildCommentItem first, so a different item type fails with
     * ClassCastException before anything is drawn. The common fields are bound before the click
     * actions are attached.
     */
    override fun bind(item: DiffItem) {
        when (type) {
            // Types 0, 1 and 3 open the menu action from extraButton with codes 24, 25 and 27;
            // type 2 uses 26 on its second button.
            0 -> {
                item as ChildCommentItem
                bindCommon(item)
                (binding as CommentRecordBinding).extraButton.setOnClickAction(
                    FragmentLambda(
                        this@SubcommentAudioViewHolder,
                        24,
                        item as ChildCommentItem
                    )
                )
            }

            1 -> {
                item as ChildCommentItem
                bindCommon(item)
                (binding as CommentRecordVariantBinding).extraButton.setOnClickAction(
                    FragmentLambda(
                        this@SubcommentAudioViewHolder,
                        25,
                        item as ChildCommentItem
                    )
                )
            }

            // The first button gets the like action seeded from item.visibleToAuthorOnly; a later
            // LikeStatusPayload rebinds it with payload.liked.
            2 -> {
                item as ChildCommentItem
                bindCommon(item)
                (binding as CommentRecordExtraBinding).firstButton.setOnClickAction(
                    CommentActionTask(
                        0,
                        this@SubcommentAudioViewHolder,
                        item as ChildCommentItem,
                        item.visibleToAuthorOnly
                    )
                )
                (binding as CommentRecordExtraBinding).secondButton.setOnClickAction(
                    FragmentLambda(
                        this@SubcommentAudioViewHolder,
                        26,
                        item as ChildCommentItem
                    )
                )
            }

            else -> bindMineItem(item as ChildCommentItem)
        }
    }

    /**
     * For type 2 the base applyUpdates is skipped entirely, and the payloads go to
     * bindCommentPayloads, which still calls the base applyPayloads first.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        if (this.type != 2) {
            super.applyUpdates(item, payloads)
        } else {
            bindCommentPayloads(item as ChildCommentItem, payloads)
        }
    }

    /**
     * Same split as applyUpdates, so type 2 reaches the like rebinding whichever entry point the
     * base class uses.
     */
    override fun applyPayloads(item: BaseItem, payloads: List<Any>) {
        if (this.type != 2) {
            super.applyPayloads(item, payloads)
        } else {
            bindCommentPayloads(item as ChildCommentItem, payloads)
        }
    }

    /**
     * Open so a subclass can change how its rows bind. Within this class, bind calls it only for
     * type 3; for any other type it binds just the common fields, without a click action.
     */
    open fun bindMineItem(item: ChildCommentItem) {
        when (type) {
            3 -> {
                bindCommon(item)
                val replyMineExtraBinding = binding as CommentItemBinding2
                replyMineExtraBinding.extraButton.setOnClickAction(
                    FragmentLambda(
                        this@SubcommentAudioViewHolder,
                        27,
                        item as ChildCommentItem
                    )
                )
            }

            else -> bindCommon(item)
        }
    }

    /**
     * Assumes a type 2 binding, since the cast to CommentRecordExtraBinding throws for the other
     * layouts. Payloads other than LikeStatusPayload are left to the base handling. Every
     * LikeStatusPayload in the list re-attaches the like action using payload.liked, cast to
     * Boolean.
     */
    open fun bindCommentPayloads(item: ChildCommentItem, payloads: List<Any>) {
        super.applyPayloads(item as BaseItem, payloads)

        for (payload in payloads) {
            if (payload is LikeStatusPayload) {
                (binding as CommentRecordExtraBinding).firstButton.setOnClickAction(
                    CommentActionTask(
                        0,
                        this@SubcommentAudioViewHolder,
                        item as ChildCommentItem,
                        payload.liked as Boolean
                    )
                )
            }
        }

    }

    /**
     * Binds the base item fields first, then the audio waveform view and its playback state
     * through CommentBindHelper, which receives this holder as the screen.
     */
    fun bindCommon(item: ChildCommentItem) {
        this.bindItem(item)
        CommentBindHelper.bindAudioView(this, item)
        CommentBindHelper.bindAudioState(this, item)
    }

    /**
     * Returns the badge size read in init, not a measured row height.
     */
    override fun getItemHeight(): Int {
        return this@SubcommentAudioViewHolder.iconSize
    }

    /**
     * Every getter from here down switches on type, and the else branch serves type 3. A binding
     * whose class does not match type throws ClassCastException.
     */
    override fun getSwipeLayout(): SwipeLayout {
        return when (type) {
            0 -> (binding as CommentRecordBinding).swipeInner
            1 -> (binding as CommentRecordVariantBinding).swipeInner
            2 -> (binding as CommentRecordExtraBinding).swipeInner
            else -> (binding as CommentItemBinding2).swipeInner
        }
    }

    /**
     * The primary child of the replyPreview sub-binding must be a MaterialCheckBox; its secondary
     * child serves as the more button below.
     */
    override fun getCheckBox(): MaterialCheckBox {
        return when (type) {
            0 -> (binding as CommentRecordBinding).replyPreview.primary
            1 -> (binding as CommentRecordVariantBinding).replyPreview.primary
            2 -> (binding as CommentRecordExtraBinding).replyPreview.primary
            else -> (binding as CommentItemBinding2).replyPreview.primary
        } as MaterialCheckBox
    }

    override fun getBadgeView(): ImageView {
        return when (type) {
            0 -> (binding as CommentRecordBinding).replyBar.ivConfirmedIcon
            1 -> (binding as CommentRecordVariantBinding).replyBar.ivConfirmedIcon
            2 -> (binding as CommentRecordExtraBinding).replyBar.ivConfirmedIcon
            else -> (binding as CommentItemBinding2).replyBar.ivConfirmedIcon
        } as ImageView
    }

    override fun getCoverImage(): ShapeableImageView {
        return when (type) {
            0 -> (binding as CommentRecordBinding).leftBinding.view
            1 -> (binding as CommentRecordVariantBinding).leftBinding.view
            2 -> (binding as CommentRecordExtraBinding).leftBinding.view
            else -> (binding as CommentItemBinding2).leftBinding.view
        } as ShapeableImageView
    }

    override fun getMoreButton(): TextView {
        return when (type) {
            0 -> (binding as CommentRecordBinding).replyPreview.secondary
            1 -> (binding as CommentRecordVariantBinding).replyPreview.secondary
            2 -> (binding as CommentRecordExtraBinding).replyPreview.secondary
            else -> (binding as CommentItemBinding2).replyPreview.secondary
        } as TextView
    }

    override fun getNameView(): TextView {
        return when (type) {
            0 -> (binding as CommentRecordBinding).replyBar.tvCommentAuthorName
            1 -> (binding as CommentRecordVariantBinding).replyBar.tvCommentAuthorName
            2 -> (binding as CommentRecordExtraBinding).replyBar.tvCommentAuthorName
            else -> (binding as CommentItemBinding2).replyBar.tvCommentAuthorName
        } as TextView
    }

    override fun getSubtitleView(): TextView {
        return when (type) {
            0 -> (binding as CommentRecordBinding).replyBar.tvCommentPublishTime
            1 -> (binding as CommentRecordVariantBinding).replyBar.tvCommentPublishTime
            2 -> (binding as CommentRecordExtraBinding).replyBar.tvCommentPublishTime
            else -> (binding as CommentItemBinding2).replyBar.tvCommentPublishTime
        } as TextView
    }

    override fun getDetailsView(): TextView {
        return when (type) {
            0 -> (binding as CommentRecordBinding).mediaBar.view
            1 -> (binding as CommentRecordVariantBinding).mediaBar.view
            2 -> (binding as CommentRecordExtraBinding).mediaBar.view
            else -> (binding as CommentItemBinding2).mediaBar.view
        } as TextView
    }

    override fun getContainer(): LinearLayout {
        return when (type) {
            0 -> (binding as CommentRecordBinding).middleTitle
            1 -> (binding as CommentRecordVariantBinding).middleTitle
            2 -> (binding as CommentRecordExtraBinding).middleTitle
            else -> (binding as CommentItemBinding2).middleTitle
        }
    }

    /**
     * Exposes the holder's own scope, so coroutines launched through it share the supervisor job
     * created in init.
     */
    override fun getActions(): CoroutineScope {
        return scope
    }

    /**
     * Nullable in signature, but for types 0 and 1 the inflaters fail rather than return a binding
     * without a recordView.
     */
    override fun getView(): SimpleAudioRecordView? {
        return when (type) {
            0 -> (binding as CommentRecordBinding).recordView
            1 -> (binding as CommentRecordVariantBinding).recordView
            2 -> (binding as CommentRecordExtraBinding).recordView
            else -> (binding as CommentItemBinding2).recordView
        }
    }

    /**
     * All four types share one injected player; the lateinit rule above applies whenever it is
     * read.
     */
    override fun getScope(): AudioRecordPlayer {
        when (type) {
            0 -> audioPlayerStateHolder
            1 -> audioPlayerStateHolder
            2 -> audioPlayerStateHolder
            else -> audioPlayerStateHolder
        }
        return audioPlayerStateHolder
    }

    override fun getPlaybackState(): PlaybackCallback {
        when (type) {
            0 -> audioPlayerItemListener
            1 -> audioPlayerItemListener
            2 -> audioPlayerItemListener
            else -> audioPlayerItemListener
        }
        return audioPlayerItemListener
    }

    /**
     * Taps and long presses on the row itself do nothing here; the only actions are those attached
     * in bind.
     */
    override fun onItemClicked() {
    }

    override fun onItemLongClicked() = Unit

    /**
     * Removal is the point where this holder passes itself to ScopeUtils.cancelJobOnDispose.
     */
    override fun onItemRemoved() {
        ScopeUtils.cancelJobOnDispose(this)
    }
}
