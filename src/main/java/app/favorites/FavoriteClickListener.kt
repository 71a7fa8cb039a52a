package app.favorites

import android.view.View
import app.comment.holder.FeedItemViewHolder

/**
 * The bookmark button of a post row: hands the post and its favorite state at bind time (before
 * the tap) to the row's listener.
 */
class FavoriteClickListener(
    private val holder: FeedItemViewHolder,
    private val postUuid: String,
    private val isFavorite: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.listener.onFavoriteClick(postUuid, isFavorite)
    }
}
