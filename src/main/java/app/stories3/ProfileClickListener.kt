/*
 * Opens the profile of the user who owns the holder's item when clicked. Kind 0, kind 1 and every
 * other kind make the same call.
 */
package app.stories3

import android.view.View

class ProfileClickListener(
    val holder: EvvoDorViewHolder,
    val item: EvvoDorItem,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> {
                holder.listener.openProfile(item.evvoDor.userInfo.uuid)
            }

            else -> {
                holder.listener.openProfile(item.evvoDor.userInfo.uuid)
            }
        }
    }

}
