/*
 * Supplies an adapter delegate that matches, typesets and creates view holders for one of two item
 * types, decided by which public constructor was used. The holders it creates are MixedItemAdapter
 * instances carrying the listener, which CommentClickListener later casts back.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.feed.stories.FeedStoryOpener
import app.albevik.MixedItemAdapter
import app.stories6.FeedStoryUserUiItem
import app.stories6.ItemStoryTemplateBindingInflater
import app.ui.binding.AvatarRowBinding
import lanrirex.UserClickListener
import lanrirex.UserUiModel
import ui.adapters.AdapterDelegate

/**
 * Adapter delegate that renders [UserUiModel] items (kind 0) or [FeedStoryUserUiItem] items (kind 1).
 */
class CommentItemDelegate private constructor(
    val kind: Int,
    val listener: Any,
) : AdapterDelegate() {
    
    /**
     * Only these two constructors set kind, so it is always 0 with a UserClickListener or 1 with a
     * FeedStoryOpener.
     */
    constructor(listener: UserClickListener) : this(0, listener)
    constructor(listener: FeedStoryOpener) : this(1, listener)
    
    override fun isForViewType(item: DiffComparable): Boolean = when(kind) {
        0 -> item is UserUiModel
        else -> item is FeedStoryUserUiItem
    }
    
    /**
     * The view type ids differ by kind, so both delegate kinds can be registered in one adapter.
     */
    override fun getItemViewType(): Int = when(kind) {
        0 -> 2131558704
        else -> 2131558685
    }
    
    /**
     * The casts here cannot fail, because each kind only ever comes from the constructor that took
     * that listener type.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when(kind) {
        0 -> AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent)
            .let { MixedItemAdapter(listener as UserClickListener, it) }
        else -> parent.inflateBinding(ItemStoryTemplateBindingInflater)
            .let { MixedItemAdapter(listener as FeedStoryOpener, it) }
    }
}
