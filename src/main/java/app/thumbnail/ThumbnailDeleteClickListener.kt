package app.thumbnail

import android.view.View

/**
 * Case 4 of ClickDispatcher, moved out: a click on an attached thumbnail removes it from the list
 * and tells the adapter's delete callback its path.
 */
class ThumbnailDeleteClickListener(
    val target: ThumbnailAdapter,
    val payload: ThumbnailItem,
) : View.OnClickListener {

    override fun onClick(view: View?) {
                val thumbnailAdapter = target
                val result = payload
                val currentList = thumbnailAdapter.currentList
                // The differ's current list is read-only, so the item is removed from a fresh
                // mutable copy. If the item is absent, the copy stays equal to the current list.
                // If several equal items exist, only the first is removed.
                val newList = currentList.toMutableList()
                newList.remove(result)
                // submitList copies nothing back into the adapter right away. The delete callback
                // below runs immediately, without waiting for the diff.
                thumbnailAdapter.submitList(newList)
                thumbnailAdapter.deleteItemCallback.invoke(result.path)
    }
}
