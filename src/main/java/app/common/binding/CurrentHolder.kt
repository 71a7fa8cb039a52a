package app.common.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.stories4.StoryItemCallback

/** The view holder of the pager's current page (null while that page is not laid out). */
@Suppress("UNCHECKED_CAST")
fun <T> getCurrentHolder(pager: ViewPager2): T? =
    (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as T?

fun ViewPager2.getCurrentStoryItemHolder(): StoryItemCallback? {
    return (this.getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(this.currentItem) as? StoryItemCallback
}
