/*
 * Binds one audio comment row for four layouts. The holder records which layout it was built with
 * in type, and every view getter, bind and payload path switches on that value to cast binding to
 * the matching class. Each secondary constructor picks the layout and also stores the audio player
 * and playback listener. The AudioRecordScreen getters expose these so CommentBindHelper can bind
 * the recording and its playback state during bindCommon. Full binds go through bind, while
 * applyUpdates and applyPayloads send the two layouts with a pin toggle to bindItemPayloads, which
 * refreshes the pin and like actions without a full rebind.
 */
package app.comment.audio

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.adapters.DiffItem
import audiorecord.AudioRecordScreen
import app.audio2.AudioRecordPlayer
import app.chat.audio.PlaybackCallback
import app.comments.actions2.CommentArgsListener
import app.comments.adapter2.ParentCommentViewHolder
import app.comments5.BaseItem
import app.comments5.LikeStatusPayload
import app.comments5.ParentCommentItem
import app.comments5.PayloadPinChanged
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsFullPresenter
import app.comments6.CommentsPresenter
import app.common.adapter.BaseStep
import app.concurrency.CommentBindHelper
import app.content.ContentAction
import app.drawables.ContextDrawables
import app.presentation.commentitems.AudioCommentAction as CommentActionTask
import app.chat.audio.PlaybackCallback as DelegatingAdapter
import app.ui.listeners.ClickListener
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import app.common.binding.itemContext
import app.common.binding.setOnClickAction
import app.ui.binding.btnLikeAction
import app.ui.binding.first
import app.ui.binding.ivConfirmedIcon
import app.ui.binding.ivPinComment
import app.ui.binding.llOptionsLayout
import app.ui.binding.tvAnswerAction
import app.ui.binding.tvCommentAuthorName
import app.ui.binding.tvCommentPublishTime
import app.ui.binding.tvCommentVisibilityInfo
import app.ui.binding.tvShowAnswersAction
import app.ui.binding.CommentAudioOtherUnderOtherBinding
import app.ui.binding.CommentExpandedBinding
import app.ui.binding.CommentReplyBinding
import com.torribex.live.databinding.ItemCommentAudioMineUnderMineBinding
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The secondary constructors call this one first, so the field initializers below, including type
 * = 0, run before each secondary body sets the real type. The holder must be built through a
 * secondary constructor. Built through this constructor alone, type stays 0, so the getters cast
 * to ItemCommentAudioMineUnderMineBinding, and the audio fields stay unset, so scope and
 * playbackState throw UninitializedPropertyAccessException.
 */
open class AudioCommentHolder(
    binding: ViewBinding,
    childHolderCreators: List<BaseStep>,
    presenter: CommentArgsListener
) : ParentCommentViewHolder(binding, childHolderCreators, presenter), AudioRecordScreen {

    /**
     * Main.immediate runs work launched from a main-thread caller without re-dispatching, and
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the scope is
     * handed out through actions and getActions.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Holds whatever listener reached the primary constructor, which is the same presenter each
     * secondary constructor also stores in its own typed field below.
     */
    val itemCallback: CommentArgsListener = presenter
    // Which binding layout this holder was built for; set by the secondary constructors.
    private var type = 0
    /**
     * Only one of these four presenter fields is set per instance, matching the constructor used;
     * the other three stay null.
     */
    private var fullPresenter: CommentsPresenter? = null
    private var answerPresenter: CommentsAnswersPresenter? = null
    private var answerExpandedPresenter: CommentsFullPresenter? = null
    private var exclusivePresenter: CommentArgsListener? = null
    /**
     * These are lateinit because the secondary constructors assign them only after delegating to
     * the primary constructor.
     */
    private lateinit var audioListener: DelegatingAdapter
    private lateinit var audioStateHolder: AudioRecordPlayer

    constructor(
        binding: ItemCommentAudioMineUnderMineBinding,
        childHolderCreators: List<BaseStep>,
        presenter: CommentsAnswersPresenter,
        audioPlayerItemListener: DelegatingAdapter,
        audioPlayerStateHolder: AudioRecordPlayer
    ) : this(binding = binding, childHolderCreators = childHolderCreators, presenter = presenter) {
        // Type 0 marks ItemCommentAudioMineUnderMineBinding, the only layout updatePinState can
        // cast to.
        type = 0
        answerPresenter = presenter
        this.audioListener = audioPlayerItemListener
        this.audioStateHolder = audioPlayerStateHolder
        // Each constructor wires its own binding's repliesList, the same list bind later shows or
        // hides.
        setupRecycler(binding.repliesList)
    }

    constructor(
        binding: CommentReplyBinding,
        childHolderCreators: List<BaseStep>,
        presenter: CommentsPresenter,
        audioPlayerItemListener: DelegatingAdapter,
        audioPlayerStateHolder: AudioRecordPlayer
    ) : this(binding = binding, childHolderCreators = childHolderCreators, presenter = presenter) {
        // Type 1 marks CommentReplyBinding; its payloads fall through to the base holder because
        // applyUpdates and applyPayloads only special-case 0 and 2.
        type = 1
        fullPresenter = presenter
        this.audioListener = audioPlayerItemListener
        this.audioStateHolder = audioPlayerStateHolder
        setupRecycler(binding.repliesList)
    }

    constructor(
        binding: CommentAudioOtherUnderOtherBinding,
        childHolderCreators: List<BaseStep>,
        presenter: CommentArgsListener,
        audioPlayerItemListener: DelegatingAdapter,
        audioPlayerStateHolder: AudioRecordPlayer
    ) : this(binding = binding, childHolderCreators = childHolderCreators, presenter = presenter) {
        // Type 3 marks CommentAudioOtherUnderOtherBinding, leaving 2 to the expanded layout below;
        // the view getters and bind reach this layout only through their else branches.
        type = 3
        exclusivePresenter = presenter
        this.audioListener = audioPlayerItemListener
        this.audioStateHolder = audioPlayerStateHolder
        setupRecycler(binding.repliesList)
    }

    constructor(
        binding: CommentExpandedBinding,
        childHolderCreators: List<BaseStep>,
        presenter: CommentsFullPresenter,
        audioPlayerItemListener: DelegatingAdapter,
        audioPlayerStateHolder: AudioRecordPlayer
    ) : this(binding = binding, childHolderCreators = childHolderCreators, presenter = presenter) {
        // Type 2 marks CommentExpandedBinding: replyButton carries pin and unpin, and the like and
        // share buttons get their own actions in bind.
        type = 2
        answerExpandedPresenter = presenter
        this.audioListener = audioPlayerItemListener
        this.audioStateHolder = audioPlayerStateHolder
        setupRecycler(binding.repliesList)
    }

    /**
     * Each getter below re-casts binding by type on every read instead of caching a view. JvmName
     * gives this getter a JVM name apart from getCoverImage, because the override fun
     * getCoverImage() further down would otherwise have the same signature; the other renamed
     * getters avoid the same clash.
     */
    @get:JvmName("coverImageOrNull") val coverImage: ShapeableImageView?
        get() = when (type) {
            // Types 0 to 2 take the avatar from userInfo, while the type-3 layout keeps it under
            // avatar; the result is nullable here and becomes non-null only in getCoverImage.
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).userInfo.first as ShapeableImageView?
            1 -> (binding as CommentReplyBinding).userInfo.first as ShapeableImageView?
            2 -> (binding as CommentExpandedBinding).userInfo.first as ShapeableImageView?
            else -> (binding as CommentAudioOtherUnderOtherBinding).avatar.first as ShapeableImageView?
        }

    @get:JvmName("badge") val badgeView: ImageView
        get() = when (type) {
            // In types 0 to 2 the badge, author name and publish time sit in actionBar; the type-3
            // layout holds them in userInfo instead.
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).actionBar.ivConfirmedIcon as ImageView
            1 -> (binding as CommentReplyBinding).actionBar.ivConfirmedIcon as ImageView
            2 -> (binding as CommentExpandedBinding).actionBar.ivConfirmedIcon as ImageView
            else -> (binding as CommentAudioOtherUnderOtherBinding).userInfo.ivConfirmedIcon as ImageView
        }

    @get:JvmName("optionsLayout") val container: LinearLayout
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).llOptionsLayout
            1 -> (binding as CommentReplyBinding).llOptionsLayout
            2 -> (binding as CommentExpandedBinding).llOptionsLayout
            else -> (binding as CommentAudioOtherUnderOtherBinding).llOptionsLayout
        }

    @get:JvmName("likeBox") val checkBox: MaterialCheckBox
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).replyInput.btnLikeAction as MaterialCheckBox
            1 -> (binding as CommentReplyBinding).replyInput.btnLikeAction as MaterialCheckBox
            2 -> (binding as CommentExpandedBinding).replyInput.btnLikeAction as MaterialCheckBox
            else -> (binding as CommentAudioOtherUnderOtherBinding).replyInput.btnLikeAction as MaterialCheckBox
        }

    @get:JvmName("swipe") val swipeLayout: SwipeLayout
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).swipeLayout
            1 -> (binding as CommentReplyBinding).swipeLayout
            2 -> (binding as CommentExpandedBinding).swipeLayout
            else -> (binding as CommentAudioOtherUnderOtherBinding).swipeLayout
        }

    @get:JvmName("answerButton") val moreButton: TextView
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).replyInput.tvAnswerAction as TextView
            1 -> (binding as CommentReplyBinding).replyInput.tvAnswerAction as TextView
            2 -> (binding as CommentExpandedBinding).replyInput.tvAnswerAction as TextView
            else -> (binding as CommentAudioOtherUnderOtherBinding).replyInput.tvAnswerAction as TextView
        }

    /**
     * No JvmName is needed here because the default getter, getAuthorNameView, does not collide
     * with getNameView.
     */
    val authorNameView: TextView
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).actionBar.tvCommentAuthorName as TextView
            1 -> (binding as CommentReplyBinding).actionBar.tvCommentAuthorName as TextView
            2 -> (binding as CommentExpandedBinding).actionBar.tvCommentAuthorName as TextView
            else -> (binding as CommentAudioOtherUnderOtherBinding).userInfo.tvCommentAuthorName as TextView
        }

    @get:JvmName("publishTime") val subtitleView: TextView
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).actionBar.tvCommentPublishTime as TextView
            1 -> (binding as CommentReplyBinding).actionBar.tvCommentPublishTime as TextView
            2 -> (binding as CommentExpandedBinding).actionBar.tvCommentPublishTime as TextView
            else -> (binding as CommentAudioOtherUnderOtherBinding).userInfo.tvCommentPublishTime as TextView
        }

    @get:JvmName("visibilityInfo") val detailsView: TextView
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).footerInfo.tvCommentVisibilityInfo as TextView
            1 -> (binding as CommentReplyBinding).footerInfo.tvCommentVisibilityInfo as TextView
            2 -> (binding as CommentExpandedBinding).footerInfo.tvCommentVisibilityInfo as TextView
            else -> (binding as CommentAudioOtherUnderOtherBinding).footerInfo.tvCommentVisibilityInfo as TextView
        }

    @get:JvmName("answersCount") val countView: TextView
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).tvShowAnswersAction
            1 -> (binding as CommentReplyBinding).tvShowAnswersAction
            2 -> (binding as CommentExpandedBinding).tvShowAnswersAction
            else -> (binding as CommentAudioOtherUnderOtherBinding).tvShowAnswersAction
        }

    @get:JvmName("audioWave") val view: SimpleAudioRecordView
        get() = when (type) {
            0 -> (binding as ItemCommentAudioMineUnderMineBinding).audioWave
            1 -> (binding as CommentReplyBinding).audioWave
            2 -> (binding as CommentExpandedBinding).audioWave
            else -> (binding as CommentAudioOtherUnderOtherBinding).audioWave
        }

    /**
     * These three hand out state stored at construction, so unlike the view getters they do not
     * depend on type.
     */
    @get:JvmName("player") val scope: AudioRecordPlayer
        get() = audioStateHolder
    @get:JvmName("playbackListener") val playbackState: PlaybackCallback
        get() = audioListener
    @get:JvmName("rowScope") val actions: CoroutineScope
        get() = coroutineScope

    // The base holder's and AudioRecordScreen's getters read the properties above.
    override fun getCoverImage() = coverImage as ShapeableImageView
    override fun getBadgeView() = badgeView
    override fun getContainer() = container
    override fun getCheckBox() = checkBox
    override fun getSwipeLayout() = swipeLayout
    override fun getMoreButton() = moreButton
    override fun getNameView() = authorNameView
    override fun getSubtitleView() = subtitleView
    override fun getDetailsView() = detailsView
    override fun getCountView() = countView
    override fun getView() = view
    override fun getScope() = scope
    override fun getPlaybackState() = playbackState
    override fun getActions() = actions

    /**
     * The item is always cast to ParentCommentItem, and type then picks which buttons get which
     * action. Every branch calls bindCommon, either directly or through bindSimpleItem. Each
     * branch also reassigns its click actions, so on a recycled row they carry this item rather
     * than the one shown before.
     */
    override fun bind(item: DiffItem) {
        when (type) {
            // On this layout likeButton is the pin toggle, since updatePinState sets its text to
            // pin or unpin.
            0 -> (item as ParentCommentItem).let {
                bindCommon(it)
                (binding as ItemCommentAudioMineUnderMineBinding).repliesList.let { list -> setRecyclerVisible(list, it.childItems.isNotEmpty()) }
                // isPinned is read once and used for both the label and the pin task, so the text
                // and the action agree; a pinned item shows the unpin label and its task is built
                // with true.
                val isPinned = it.isPinned()
                updatePinState(isPinned)
                (binding as ItemCommentAudioMineUnderMineBinding).likeButton.setOnClickAction(
                    CommentActionTask(
                        2,
                        this, it.commentId,
                        isPinned
                    )
                )
                (binding as ItemCommentAudioMineUnderMineBinding).replyButton.setOnClickAction(
                    ContentAction(
                        binding,
                        this,
                        it,
                        12
                    )
                )
            }

            // Type 1 has no pin state; its likeButton gets a ContentAction instead of a
            // CommentActionTask.
            1 -> (item as ParentCommentItem).let {
                bindCommon(it)
                (binding as CommentReplyBinding).repliesList.let { list -> setRecyclerVisible(list, it.childItems.isNotEmpty()) }
                (binding as CommentReplyBinding).likeButton.setOnClickAction(
                    ContentAction(binding, this, it, 13)
                )
            }

            // On the expanded layout replyButton plays the pin role, and likeButton gets a task
            // built from item.liked.
            2 -> (item as ParentCommentItem).let {
                this.bindCommon(it)
                (binding as CommentExpandedBinding).repliesList.let { list -> setRecyclerVisible(list, it.childItems.isNotEmpty()) }
                val isPinned = it.isPinned()
                updateSecondaryPinState(isPinned)
                (binding as CommentExpandedBinding).replyButton.setOnClickAction(
                    CommentActionTask(
                        4,
                        this, it.commentId,
                        isPinned
                    )
                )
                (binding as CommentExpandedBinding).likeButton.setOnClickAction(
                    CommentActionTask(
                        3,
                        this, it,
                        it.liked
                    )
                )
                (binding as CommentExpandedBinding).shareButton.setOnClickAction(
                    ContentAction(
                        binding,
                        this,
                        it,
                        14
                    )
                )
            }

            else -> (item as ParentCommentItem).let {
                // Type 3 and any other value end here; bindSimpleItem adds the reply action only
                // for type 3.
                bindSimpleItem(it)
            }
        }
    }

    /**
     * Types 0 and 2 need their pin and like click actions rebuilt on partial updates, so they go
     * to bindItemPayloads; other types keep the base behaviour.
     */
    override fun applyUpdates(diffItem: DiffItem, payloads: List<Any>) {
        when (type) {
            0 -> (diffItem as ParentCommentItem).let { bindItemPayloads(it, payloads) }
            2 -> (diffItem as ParentCommentItem).let { bindItemPayloads(it, payloads) }
            else -> super.applyUpdates(diffItem, payloads)
        }
    }

    /**
     * This uses the same routing as applyUpdates, so both update entry points end in
     * bindItemPayloads for types 0 and 2. bindItemPayloads calls super.applyPayloads, which is the
     * base implementation, so this override is not re-entered.
     */
    override fun applyPayloads(item: BaseItem, payloads: List<Any>) {
        when (type) {
            0 -> (item as ParentCommentItem).let { bindItemPayloads(it, payloads) }
            2 -> (item as ParentCommentItem).let { bindItemPayloads(it, payloads) }
            else -> super.applyPayloads(item, payloads)
        }
    }

    /**
     * This is open, so a subclass can replace the simple path used for type 3 and unknown types.
     */
    open fun bindSimpleItem(item: ParentCommentItem) {
        when (type) {
            3 -> {
                bindCommon(item)
                (binding as CommentAudioOtherUnderOtherBinding).repliesList.let { setRecyclerVisible(it, item.childItems.isNotEmpty()) }
                (binding as CommentAudioOtherUnderOtherBinding).replyButton.setOnClickAction(
                    ContentAction(binding, this, item, 15)
                )
            }

            else -> bindCommon(item)
        }
    }

    /**
     * Casts to ItemCommentAudioMineUnderMineBinding, so it fits only type 0. True shows the unpin
     * label and the pin icon; false shows the pin label and hides the icon with GONE, so it takes
     * no space.
     */
    open fun updatePinState(item: Boolean) {
        with(binding as ItemCommentAudioMineUnderMineBinding) {
            likeButton.buttonText = if (item) itemContext.getString(R.string.common_unpin) else itemContext.getString(R.string.common_pin)
            ivPinComment.visibility = if (item) View.VISIBLE else View.GONE
        }
    }

    /**
     * Counterpart of updatePinState for CommentExpandedBinding (type 2), where replyButton carries
     * the pin label.
     */
    open fun updateSecondaryPinState(item: Boolean) {
        with(binding as CommentExpandedBinding) {
            replyButton.buttonText = if (item) itemContext.getString(R.string.common_unpin) else itemContext.getString(R.string.common_pin)
            ivPinComment.visibility = if (item) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shared by all four layouts. bindParent fills the base comment views first. CommentBindHelper
     * then gets this holder, whose AudioRecordScreen getters expose the waveform view, player,
     * playback listener and coroutine scope. The answers-count click is set again on each bind so
     * it carries the current item.
     */
    fun bindCommon(item: ParentCommentItem) {
        bindParent(item)
        CommentBindHelper.bindAudioRecord(this, item)
        CommentBindHelper.bindPlaybackState(this, item)
        countView.setOnClickListener(ClickListener(this, 28, item))
    }

    /**
     * Base payloads are applied first, then the list is walked in order, so a later pin payload
     * wins over an earlier one. The click task is rebuilt because the one made at bind time still
     * holds the old pinned value. For example, after a bind with false and a payload with true,
     * the label turns to unpin and the new task is built with true.
     */
    open fun bindItemPayloads(item: ParentCommentItem, payloads: List<Any>) {
        when (type) {
            0 -> {
                super.applyPayloads(item, payloads)
                payloads.forEach { payload ->
                    if (payload is PayloadPinChanged) {
                        updatePinState(payload.pinned)
                        (binding as ItemCommentAudioMineUnderMineBinding).likeButton.setOnClickAction(
                            CommentActionTask(
                                2,
                                this, item.commentId,
                                payload.pinned
                            )
                        )
                    }
                }
            }

            else -> {
                // Shown callers reach this branch only with type 2, so the casts to
                // CommentExpandedBinding match; unlike type 0, it also handles like payloads.
                super.applyPayloads(item, payloads)
                payloads.forEach { payload ->
                    when {
                        payload is PayloadPinChanged -> {
                            updateSecondaryPinState(payload.pinned)
                            (binding as CommentExpandedBinding).replyButton.setOnClickAction(
                                CommentActionTask(
                                    4,
                                    this, item.commentId,
                                    payload.pinned
                                )
                            )
                        }

                        // A like payload only rebuilds the like task, so its next use starts from
                        // payload.liked instead of the value captured at bind.
                        payload is LikeStatusPayload -> {
                            (binding as CommentExpandedBinding).likeButton.setOnClickAction(
                                CommentActionTask(
                                    3,
                                    this, item,
                                    payload.liked
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Row clicks and long clicks do nothing here; actions come from the buttons wired in bind.
     */
    override fun onItemClicked() = Unit

    override fun onItemLongClicked() = Unit

    /**
     * Calls ContextDrawables.release with this holder when its item is removed.
     */
    override fun onItemRemoved() {
        ContextDrawables.release(this)
    }
}
