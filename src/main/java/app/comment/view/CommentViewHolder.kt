/*
 * Binds a parent comment row in one of two layouts. The layout is chosen once, by whichever
 * constructor ran, and recorded in variant. Both constructors pass the binding, child holders and
 * presenter to BaseCommentHolder, then set up the replies list. bind casts the item to
 * ParentCommentItem, lets the base class bind shared fields, shows the replies and media views
 * only when they have content, and attaches the extra-button action. Only variant 0 handles
 * pinning: bind sets its pin state and click task, and PayloadPinChanged payloads arriving through
 * applyUpdates or applyPayloads refresh both. The overridden getters return the matching child
 * view from whichever binding the holder holds.
 */
package app.comment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.BaseViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.comment.ParentCommentItem
import app.comment.utils.setRecyclerVisible
import app.comments.adapter.BaseCommentHolder
import app.comments5.BaseItem
import app.comments5.PayloadPinChanged
import app.comments6.CommentsLikesPresenter
import app.content2.ContentLambda
import app.presentation.commentitems.CommentActionTask
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.databinding.ItemCommentTextMineUnderMineBinding
import com.torribex.live.databinding.ItemCommentTextMineUnderOtherBinding
import com.torribex.live.presentation.views.MediaCommentView

class CommentViewHolder : BaseCommentHolder {
    // 0: holder built on ItemCommentTextMineUnderMineBinding (with pin support),
    // 1: holder built on ItemCommentTextMineUnderOtherBinding
    val variant: Int
    /**
     * The same presenter object that each constructor also hands to the super constructor.
     */
    val presenter: CommentsLikesPresenter

    constructor(
        binding: ItemCommentTextMineUnderOtherBinding,
        childHolderCreators: List<BaseViewHolder<out DiffItem, *>>,
        presenter: CommentsLikesPresenter
    ) : super(binding, childHolderCreators, presenter) {
        // Every cast in this class picks the binding type from variant alone, so this value has to
        // match the binding class this constructor received.
        variant = 1
        this.presenter = presenter
        // Runs in the constructor body, after the super constructor, so the replies list is
        // prepared once per holder rather than on each bind.
        setupRecycler(binding.repliesList)
    }

    constructor(
        binding: ItemCommentTextMineUnderMineBinding,
        childHolderCreators: List<BaseViewHolder<out DiffItem, *>>,
        presenter: CommentsLikesPresenter
    ) : super(binding, childHolderCreators, presenter) {
        variant = 0
        this.presenter = presenter
        setupRecycler(binding.repliesList)
    }

    /**
     * Both branches require item to be a ParentCommentItem; any other DiffComparable fails at the
     * cast with ClassCastException.
     */
    override fun bind(item: DiffComparable) {
        when (variant) {
            0 -> {
                val parent = item as ParentCommentItem
                // The base class binds the shared fields before this layout's own views are set.
                super.bindSubItem(parent)
                val binding =
                    binding as ItemCommentTextMineUnderMineBinding
                // The replies list is visible only when the comment has at least one child
                // comment; zero children hide it.
                setRecyclerVisible(binding.repliesList, parent.childComments.isNotEmpty())
                val pinned =
                    parent.pinned
                // Label, icon and click task all use the same pinned value, so a tap carries the
                // state being shown.
                updatePinState(pinned)
                binding.pinButton.setOnClickAction(
                    CommentActionTask(10, this, parent.id, pinned)
                )

                binding.tvCommentMediaHolder.apply {
                    // A comment with no media hides the holder, yet setUpRenroTix is still called
                    // with the mapped list, which is then empty; with two media entries it gets
                    // their two urlPath values in order.
                    visibility = if (parent.media.isNotEmpty()) View.VISIBLE else View.GONE
                    setUpRenroTix(parent.media.map { it.urlPath })
                }
                // Variant 0 builds its ContentLambda with 19 and variant 1 with 20; otherwise both
                // pass this holder and the item.
                binding.extraButton.setOnClickAction(
                    ContentLambda(this, 19, parent)
                )
            }
            else -> {
                // Same steps as variant 0, without any pin handling.
                val parent = item as ParentCommentItem
                super.bindSubItem(parent)
                val binding =
                    binding as ItemCommentTextMineUnderOtherBinding
                setRecyclerVisible(binding.repliesList, parent.childComments.isNotEmpty())
                binding.tvCommentMediaHolder.apply {
                    visibility = if (parent.media.isNotEmpty()) View.VISIBLE else View.GONE
                    setUpRenroTix(parent.media.map { it.urlPath })
                }
                binding.extraButton.setOnClickAction(
                    ContentLambda(this, 20, parent)
                )
            }
        }
    }

    /**
     * Variant 0 routes the update straight to the ParentCommentItem overload of applyPayloads, so
     * super.applyUpdates is not called for it; variant 1 keeps the base behaviour.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        when (variant) {
            0 -> applyPayloads(item as ParentCommentItem, payloads)
            else -> super.applyUpdates(item, payloads)
        }
    }

    /**
     * Each getter here and below chooses its cast by variant; because variant is fixed by the
     * constructor that received the binding, the cast in the taken branch matches the binding's
     * class.
     */
    override fun getCheckBox(): MaterialCheckBox =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).headerBinding.primary as MaterialCheckBox
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).headerBinding.primary as MaterialCheckBox
        }

    override fun getCoverImage(): ShapeableImageView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).avatarBinding.view as ShapeableImageView
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).avatarBinding.view as ShapeableImageView
        }

    override fun getBadgeView(): ImageView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).footerBinding.leftView as ImageView
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).footerBinding.leftView as ImageView
        }

    override fun getContainer(): LinearLayout =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).llOptionsLayout
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).llOptionsLayout
        }

    override fun getSwipeLayout(): SwipeLayout =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).slMainCommentContent
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).slMainCommentContent
        }

    override fun getMoreButton(): TextView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).headerBinding.secondary as TextView
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).headerBinding.secondary as TextView
        }

    override fun getNameView(): TextView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).footerBinding.middleView as TextView
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).footerBinding.middleView as TextView
        }

    override fun getSubtitleView(): TextView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).footerBinding.rightView as TextView
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).footerBinding.rightView as TextView
        }

    override fun getDetailsView(): TextView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).captionBinding.view as TextView
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).captionBinding.view as TextView
        }

    /**
     * Casting to ParentCommentItem makes Kotlin pick the more specific overload below instead of
     * calling this override again.
     */
    override fun applyPayloads(item: BaseItem, payloads: List<Any>) {
        when (variant) {
            0 -> applyPayloads(item as ParentCommentItem, payloads)
            else -> super.applyPayloads(item, payloads)
        }
    }

    override fun getCountView(): TextView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).tvShowAnswersAction
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).tvShowAnswersAction
        }

    override fun getMediaCommentView(): MediaCommentView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).tvCommentMediaHolder
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).tvCommentMediaHolder
        }

    override fun getAuthorNameView(): TextView =
        when (variant) {
            0 ->
                (binding as ItemCommentTextMineUnderMineBinding).tvCommentAuthorText
            else ->
                (binding as ItemCommentTextMineUnderOtherBinding).tvCommentAuthorText
        }

    /**
     * Casts to the variant 0 binding, and every call to it inside this holder comes from a variant
     * 0 path. enabled selects one of two string resources for the pin button text and shows the
     * pin icon only when true.
     */
    fun updatePinState(enabled: Boolean) {
        (binding as ItemCommentTextMineUnderMineBinding).apply {
            pinButton.setButtonText(
                if (enabled)
                    itemContext.getString(2132017327)
                else
                    itemContext.getString(2132017325)
            )
            ivPinComment.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    fun applyPayloads(item: ParentCommentItem, payloads: List<Any>) {
        // Base payload handling runs first, before any pin payload is applied.
        super.applyPayloads(item, payloads)
        // Payloads are handled in list order, so if two PayloadPinChanged entries arrive, say
        // pinned true then false, the row ends unpinned; payloads of other types are skipped here.
        payloads.forEach { payload ->
            when (payload) {
                is PayloadPinChanged -> {
                    // The click task is rebuilt so a later tap uses the new pin state.
                    updatePinState(payload.pinned)
                    (binding as ItemCommentTextMineUnderMineBinding).pinButton.setOnClickAction(
                        CommentActionTask(
                            10,
                            this,
                            item.id,
                            payload.pinned
                        )
                    )
                }
            }
        }
    }
}
