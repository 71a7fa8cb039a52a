/*
 * Each branch narrows holder and item to one pairing and acts only on ACTION_DOWN, reporting the
 * item's uuid together with false. Comment branches call onLikeChanged, with branch 2 going
 * through audioPlayerHolder, while branches 5 to 7 and the fallback call onPostLike.
 * AudioItemViewHolder installs it with type 0 and TextItemViewHolder with type 1, so the type must
 * match the holder passed in.
 */
package app.subcomment

import android.view.MotionEvent
import android.view.View
import app.adapters.DiffItem
import app.adapters.ItemViewHolder
import app.feed.post.MediaPostViewHolder
import app.feed.post.PostMultiImageHolder
import app.feed.post.VideoItemViewHolder
import app.posts.items.FlipsEvent
import app.posts.items.InteractablePostPreview
import app.posts.items.MultiImagePublication
import app.posts.items.ProfileRepository

// Passes a touch-down on an item's control to the holder's listener; [type] selects the holder and item kind.
class ItemTouchListener(
    private val holder: ItemViewHolder,
    private val item: DiffItem,
    private val type: Int
) : View.OnTouchListener {

    /**
     * Returns true for every event, so the view's own touch handling never runs. A checkbox with
     * this listener does not toggle itself, and moves and releases are swallowed without any
     * callback.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (type) {
            // The bare casts smart-cast holder and item for the lines below. A holder or item that
            // doesn't match the pairing throws ClassCastException on the first touch.
            0 -> {
                (holder as AudioItemViewHolder)
                (item as app.comments3.ChildCommentItem)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onLikeChanged(item.uuid, false)
                }
            }
            1 -> {
                (holder as TextItemViewHolder)
                (item as app.comment.ChildCommentItem)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onLikeChanged(item.uuid, false)
                }
            }
            // Unlike the other comment branches, this one reports through the holder's
            // audioPlayerHolder rather than its listener.
            2 -> {
                (holder as AudioItemViewHolder2)
                (item as app.comments3.ParentCommentItem)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.audioPlayerHolder.onLikeChanged(item.uuid, false)
                }
            }
            3 -> {
                (holder as StickerCommentViewHolder)
                (item as app.comments.ParentCommentItem)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onLikeChanged(item.uuid, false)
                }
            }
            4 -> {
                (holder as TextCommentViewHolder)
                (item as app.comment.ParentCommentItem)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onLikeChanged(item.uuid, false)
                }
            }
            5 -> {
                (holder as PostMultiImageHolder)
                (item as MultiImagePublication)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onPostLike(item.uuid, false)
                }
            }
            6 -> {
                (holder as MediaPostViewHolder)
                (item as InteractablePostPreview)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onPostLike(item.uuid, false)
                }
            }
            7 -> {
                (holder as VideoItemViewHolder)
                (item as ProfileRepository)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onPostLike(item.uuid, false)
                }
            }
            else -> {
                (holder as VideoItemViewHolder)
                (item as FlipsEvent)
                // This fallback serves any type outside 0 to 7, such as 8 or -1, and requires a
                // VideoItemViewHolder holding a FlipsEvent.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    holder.listener.onPostLike(item.uuid, false)
                }
            }
        }

        return true
    }
}
