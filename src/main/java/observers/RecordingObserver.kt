package observers

import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListFragment

/**
 * PostsAdapterObserver's kind 8 (that merged class does not compile yet): when the favorites'
 * detailed list gets its first rows, it scrolls to the favorite the list was opened at.
 */
class RecordingObserver(private val fragment: FavoritesListFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            fragment.getRecyclerView().scrollToPosition(fragment.viewModel.chosenPositionArgs.chosenPosition)
        }
    }
}
