package app.feed.actions

import android.view.View
import android.widget.CompoundButton
import app.comment.holder.FeedItemViewHolder
import app.publication2.PublicationItem

/**
 * A post row's click on [view]; kind 2 is the like check box: the box has already toggled, so the
 * state before the tap (the opposite of the new one) goes to the row's listener with the post.
 */
class FeedClickCallback(
    private val view: View,
    private val item: PublicationItem,
    private val holder: FeedItemViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> holder.listener.likePost(item.uuid, !(view as CompoundButton).isChecked)
        }
    }
}
