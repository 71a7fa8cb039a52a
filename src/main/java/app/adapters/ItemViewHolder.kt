/*
 * Binds list rows of many kinds through one holder class, whose constructor-given viewType decides
 * which ViewBinding subclass and which item subclass each branch casts to. bind fills a row from a
 * whole item, and applyUpdates refreshes it from diff payloads, so both when-blocks must keep the
 * same pairing of viewType to binding. Some viewTypes draw nothing, and any viewType that bind
 * does not list explicitly falls into the statistic-row branch.
 */
package app.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import app.comment.CommentCountSeparatorItem
import app.comment.CommentsCountPayload
import app.comments.actions.ClickDispatcher
import app.common.binding.applyViewedState
import app.common.binding.formatTimestamp
import app.common.binding.itemContext
import app.common.binding.loadAvatar
import app.common.binding.loadImageDefault
import app.flips.items.FlipUiItem
import app.post.media.PostPhotoUiItem
import app.resources.ColorResolver
import app.resources.DrawableResolver
import app.sections.SectionTitleItem
import statistic.HeaderUiModel
import statistic.StatisticUiModel
import app.stories6.FeedStoryUserUiItem
import belderel.StoryViewStatisticItem
import app.ui.binding.ActionBarBinding
import app.ui.binding.ButtonImageBinding
import app.ui.binding.ConstraintAvatarBinding
import app.ui.binding.DateHeaderBinding
import app.ui.binding.DualAvatarBinding
import app.ui.binding.FrameTextBinding
import app.ui.binding.FrameTextPairBinding
import app.ui.binding.ImageTextViewBinding
import app.ui.binding.ItemBeldeRelStatisticBinding
import app.ui.binding.SectionTitleBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TextPairBinding
import app.ui.delegates.CommentClickListener
import app.viewstats.ViewsStatisticItem
import chat.items.ChatDateSeparatorItem

/**
 * viewType is fixed at construction, and the binding and items passed in must match it, otherwise
 * the casts in bind and applyUpdates throw ClassCastException.
 */
class ItemViewHolder(binding: ViewBinding, val viewType: Int) : BindingViewHolder(binding) {

    override fun bind(item: DiffItem) {
        when (viewType) {
            0, 7, 9, 11 -> {}
            1 -> {
                (binding as SectionTitleBinding).titleText.text = itemView.context.getString((item as SectionTitleItem).titleRes)
            }
            4 -> {
                (binding as DateHeaderBinding).root.text = formatTimestamp((item as ChatDateSeparatorItem).date, "dd MMMM")
            }
            5 -> {
                val userItem = item as FeedStoryUserUiItem
                val avatarBinding = binding as ConstraintAvatarBinding
                avatarBinding.ivAvatar.loadAvatar(userItem.avatar)
                avatarBinding.ivAvatar.applyViewedState(userItem.seen)
            }
            6 -> {
                (binding as DualAvatarBinding).avatar.loadImageDefault((item as FlipUiItem).preview, true)
            }
            8 -> {
                (binding as FrameTextBinding).label.text = itemView.context.getString(2132017333, (item as CommentCountSeparatorItem).commentsCount)
            }
            10 -> throw ClassCastException()
            14 -> {
                val imageBinding = binding as ImageTextViewBinding
                val model = item as ViewsStatisticItem
                imageBinding.thumbnail.loadImageDefault(model.imageUrl, true)
                imageBinding.titleText.text = model.count.toString()
            }
            else -> {
                val statisticBinding = binding as ItemBeldeRelStatisticBinding
                val model = item as StoryViewStatisticItem
                // The container foreground switches between two drawable ids by
                // isStoryAlreadyHidden, so a row's look follows that flag each time it is bound.
                statisticBinding.container.foreground = DrawableResolver.getDrawable(itemContext, if (model.isStoryAlreadyHidden) 2131099801 else 2131100527)
                statisticBinding.avatar.loadImageDefault(model.avatar, true)
                statisticBinding.titleText.text = model.nickname
                statisticBinding.descriptionText.text = model.description
                // A new listener is set on every bind and replaces the previous one, so a recycled
                // holder never keeps the listener built for its earlier item.
                statisticBinding.actionButton.setOnClickListener(CommentClickListener(this, 10, statisticBinding))
            }
        }
    }

    /**
     * Partial refresh from diff payloads: only viewTypes 1, 8 and 14 change any view here, and
     * everything a payload does not cover keeps what bind set.
     */
    override fun applyUpdates(item: DiffComparable, payloads: List<Any>) {
        when (viewType) {
            // The title is re-read from the item's resource id, and the payloads are not
            // consulted.
            1 -> {
                (binding as SectionTitleBinding).titleText.text = itemView.context.getString((item as SectionTitleItem).titleRes)
            }
            0, 4, 5, 6, 7, 9, 11 -> {}
            8 -> {
                val labelBinding = binding as FrameTextBinding
                // Only the first CommentsCountPayload is used, and any other payload objects in
                // the same update are skipped.
                val payload = payloads.firstOrNull { it is CommentsCountPayload } as CommentsCountPayload
                labelBinding.label.text = itemView.context.getString(2132017333, payload.commentsCount)
            }
            10 -> throw ClassCastException()
            14 -> {
                // Each Int payload overwrites the count text in turn, so the last one wins:
                // payloads [3, 7] leave "7" on screen.
                payloads.filterIsInstance<Int>().forEach {
                    (binding as ImageTextViewBinding).titleText.text = it.toString()
                }
            }
            15 -> {}
            else -> {
                payloads.takeIf { it.isNotEmpty() }?.first()
            }
        }
    }

}
