package app.content

import android.view.View
import app.common.adapter.FlipsOtherViewHolder
import app.common.adapter.Other

/**
 * [ClickDispatcher]'s kind 27, on its own (that merged class does not compile): the title of
 * another user's flip opens that user's flips.
 */
class OpenUserFlipsClickListener(private val target: FlipsOtherViewHolder, private val payload: Other) : View.OnClickListener {
    override fun onClick(view: View) {
        val profileInfoListener = target.host
        val subscription = payload.isSubscribed
        profileInfoListener.openUserFlips(payload.userUuid, subscription)
    }
}
