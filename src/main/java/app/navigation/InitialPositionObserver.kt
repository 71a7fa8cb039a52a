package app.navigation

import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.presentation.fragments.posts.ProfilePostsFragment

/**
 * PostsAdapterObserver's kind 7 (that merged class does not compile yet): when a profile's posts
 * list gets its first rows, it scrolls to the post the list was opened at.
 */
class InitialPositionObserver(private val fragment: ProfilePostsFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            fragment.getRecyclerView().scrollToPosition(fragment.viewModel.initialPostPosition)
        }
    }
}
