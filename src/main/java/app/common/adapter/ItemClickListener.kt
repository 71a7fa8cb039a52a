/*
 * Handles a click on a post view for FlipsDetailedViewHolder. ACTION_ABOUT opens the post through
 * the owner's host; any other action follows the author and starts the shine effect.
 */
package app.common.adapter

import android.view.View
import app.ui.binding.VideoPlayerItemBinding

class ItemClickListener(
    private val owner: FlipsDetailedViewHolder,
    private val item: OtherPost,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            ACTION_ABOUT -> owner.host.onPostClick(item)
            else -> {
                owner.host.onFollowClick(item.userUuid, false)
                val shineView = (owner.binding as VideoPlayerItemBinding).shineEffect
                shineView.startShine(false)
            }
        }
    }

    companion object {
        const val ACTION_ABOUT = 0
    }

}
