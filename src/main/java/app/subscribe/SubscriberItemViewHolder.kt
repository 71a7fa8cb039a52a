/*
 * Binds a TaggedProfileInfo to a subscriber row, filling name and avatar, setting up the subscribe
 * button and attaching SubscriberClickListener instances whose clicks go to subsriberItemListener.
 */
package app.subscribe

import android.view.View
import app.adapters.BindingViewHolder
import app.adapters.DiffItem
import app.common.binding.loadAvatar
import app.common.binding.resetSubscribeButton
import app.common.binding.updateSubscribeButton
import app.coroutines.TaggedProfileInfo
import subscriptions.SubscriptionDialog
import app.ui.binding.SubscriberItemBinding

class SubscriberItemViewHolder(
    private val rowBinding: SubscriberItemBinding,
    val subsriberItemListener: SubscriptionDialog
) : BindingViewHolder(rowBinding) {

    override fun bind(item: DiffItem) {
        // Any other DiffItem type throws ClassCastException.
        val tagged = item as TaggedProfileInfo

        val b = rowBinding
        // The button is reset before the branch below decides how to show it.
        resetSubscribeButton(b.subscribeButton)
        val profile = tagged.humanTag

        profile.login.let { b.nameView.text = it }
        loadAvatar(b.avatar, profile.avatar)

        // Kinds 0 and 1 both open the profile, so avatar and name clicks behave the same.
        b.avatar.setOnClickListener(SubscriberClickListener(this, tagged, 0))
        b.nameView.setOnClickListener(SubscriberClickListener(this, tagged, 1))

        val followButton = b.subscribeButton
        when {
            // For the user's own profile the button is hidden and gets no click listener.
            tagged.isMineProfile -> followButton.visibility = View.GONE
            else -> {
                updateSubscribeButton(followButton, tagged.subscribeState)
                // This constructor sets kind 2, so the click shows the dialog for the current
                // subscribe state.
                followButton.setOnClickListener(SubscriberClickListener(tagged, this))
            }
        }
    }
}
