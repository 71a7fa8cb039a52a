package app.navigation

import androidx.recyclerview.widget.RecyclerView

/**
 * PostsAdapterObserver's kind 0 (that merged class does not compile yet): when a signed-out
 * user's posts list gets its first rows, [onTopInsert] moves it to the post the list was opened at.
 */
class TopInsertObserver(private val onTopInsert: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) onTopInsert()
    }
}
