/*
 * Supplies one row type of a delegate-driven RecyclerView adapter, fixed by kind at construction.
 * isForViewType decides which items the delegate claims, getItemViewType gives the value the
 * adapter uses to match holders to items, and createViewHolder inflates the matching binding and
 * wraps it, mostly in an ItemViewHolder with a second integer. Kinds 1, 5, 6 and 7 inflate their
 * layouts and look up child views by hand, while kind 4, kind 10 and the default go through
 * inflateBinding with an inflater object. Every kind not listed, such as 2, 3 or 8, takes the
 * story view statistic branch in all three methods.
 */
package app.adapters

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import app.comment.CommentCountSeparatorItem
import app.common.binding.inflateBinding
import app.direct.ChatUserTypingInflater
import app.direct.TypingIndicatorViewHolder
import app.items.TextLabelItem
import app.post.media.PostImageTemplateInflater
import app.post.media.PostPhotoUiItem
import app.search2.SpacerItem
import app.statistics.emoji.EmojiStatisticItem
import app.statistics.story.EmojiStatisticItemBindingInflater
import chat.items.ChatDateSeparatorItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import app.ui.binding.ButtonImageBinding
import com.torribex.live.databinding.ChatDateSeparatorBinding
import com.torribex.live.databinding.CommentCountSeparatorBinding
import app.ui.binding.FrameTextBinding
import app.ui.binding.SingleLinearBinding
import diffing.NullItemCallback
import statistic.HeaderStatisticBindingInflater
import statistic.HeaderUiModel
import statistic.ItemStatisticBindingInflater
import statistic.StatisticUiModel
import belderel.StoryViewItemBindingInflater
import belderel.StoryViewStatisticItem
import ui.adapters.AdapterDelegate

class ItemViewHolderFactory(
    val kind: Int
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (kind) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558664, parent, false)
                // findChildViewById returns null when the layout lacks the view, and the thrown
                // message uses getResourceName so it names the missing view rather than only
                // giving its number.
                val textView = ViewBindings.findChildViewById<View>(view, 2131362553) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362553)
                    )
                ItemViewHolder(FrameTextBinding(view as FrameLayout, textView), 1)
            }
            4 -> TypingIndicatorViewHolder(parent.inflateBinding(ChatUserTypingInflater))
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout root is itself the TextView, so the binding wraps the root and needs
                // no child lookup.
                ItemViewHolder(ChatDateSeparatorBinding(view as TextView), 4)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558674, null, false)
                val textView = ViewBindings.findChildViewById<View>(view, 2131362134) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362134)
                    )
                ItemViewHolder(CommentCountSeparatorBinding(view as FrameLayout, textView), 8)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558634, parent, false)
                // Both the divider and the text view must be present in the inflated layout
                var missingId = 2131362206
                // missingId always holds the view checked last. With no divider the message names
                // 2131362206; with a divider but no text view it names 2131363243. Only when both
                // are found does the method return early with the holder.
                if (ViewBindings.findChildViewById<View>(view, 2131362206) as MaterialDivider? != null) {
                    missingId = 2131363243
                    if (ViewBindings.findChildViewById<View>(view, 2131363243) as TextView? != null) {
                        return ItemViewHolder(SingleLinearBinding(view as LinearLayout, 1), 11)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Unlike kind 4 and the default, which pass the inflater object itself, kind 10 passes
            // the inflater field of EmojiStatisticItemBindingInflater.
            10 -> ItemViewHolder(parent.inflateBinding(EmojiStatisticItemBindingInflater.inflater), 14)

            else -> ItemViewHolder(
                parent.inflateBinding(StoryViewItemBindingInflater),
                16
            )
        }
    }

    /**
     * Values are distinct per kind; where a kind inflates a layout id directly, the value equals
     * that id, e.g. kind 1 returns 2131558664.
     */
    override fun getItemViewType(): Int {
        // Kinds 4, 10 and the default return values that createViewHolder never passes to inflate,
        // because their layouts come from inflater objects, so those values have to be kept in
        // step with those inflaters by hand.
        return when (kind) {
            1 -> 2131558664
            4 -> 2131558602
            5 -> 2131558585
            6 -> 2131558674
            7 -> 2131558634
            10 -> 2131558681
            else -> 2131558686
        }
    }

    /**
     * Every check fails on null because is never matches it.
     */
    override fun isForViewType(item: DiffComparable?): Boolean {
        // An item that passes this check is bound to the holder that createViewHolder makes for
        // the same kind, so a kind that claims the wrong item type fails with a cast error at bind
        // time.
        return when (kind) {
            1 -> item is TextLabelItem
            4 -> item is NullItemCallback
            5 -> item is ChatDateSeparatorItem
            6 -> item is CommentCountSeparatorItem
            7 -> item is SpacerItem
            10 -> item is EmojiStatisticItem
            else -> item is StoryViewStatisticItem
        }
    }
}
