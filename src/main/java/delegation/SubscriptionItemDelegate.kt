/*
 * Creates and binds subscription rows for a list adapter such as DelegatingPagingAdapter, which
 * asks isForItem before it casts an item and calls bind. Each bind resets the views of the
 * recycled MediaItemBinding from the item, then wires the follow button through the show helper
 * with one SubscriptionClickListener per state, and code 0 for the whole row.
 */
package delegation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadAvatar
import app.subscribers.SubscribeState2
import app.subscription2.SubscriptionClickListener
import app.subscription2.SubscriptionItem
import app.ui.binding.MediaItemBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment

/**
 * Rows of SubscriptionItem on MediaItemBinding (MixedItemAdapter's type 17, bindSubscription): full
 * name, login, avatar, the verified mark and the follow button, whose look and tap follow the
 * row's subscribe state; a tap on the row opens the profile.
 */
class SubscriptionItemDelegate(private val fragment: SubscriptionsFragment) {

    /**
     * The holder carries the fragment next to the binding; bind passes the holder into each
     * SubscriptionClickListener.
     */
    class ViewHolder(val binding: MediaItemBinding, val listener: SubscriptionsFragment) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * False for null and for any other item type, so DelegatingPagingAdapter leaves such a row
     * unbound rather than casting it.
     */
    fun isForItem(item: Any?): Boolean = item is SubscriptionItem

    fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent), fragment)

    fun bind(holder: ViewHolder, item: SubscriptionItem) {
        val binding = holder.binding
        val button = binding.actionButton
        // The user's own row (no state) has no button.
        button.visibility = if (item.subscribeState != null) View.VISIBLE else View.GONE
        // Each state picks background, label, text color and the action code 1, 4, 2 or 3 that the
        // click listener receives; null leaves the hidden button untouched.
        when (item.subscribeState) {
            SubscribeState2.SUBSCRIBED -> button.show(R.drawable.button_style_default, R.string.send_invites, R.color.bg_toolbar, SubscriptionClickListener(holder, item, 1))
            SubscribeState2.REQUEST_SENT -> button.show(R.drawable.button_style_default, 2132017801, R.color.bg_toolbar, SubscriptionClickListener(holder, item, 4))
            SubscribeState2.UNSUBSCRIBED -> button.show(R.drawable.button_style_primary, R.string.sent_invites, R.color.bp_button_label, SubscriptionClickListener(holder, item, 2))
            SubscribeState2.SUBSCRIBED_TO_US -> button.show(R.drawable.button_style_primary, R.string.invited, R.color.bp_button_label, SubscriptionClickListener(holder, item, 3))
            null -> {}
        }
        binding.subtitleText.text = item.login
        binding.titleText.text = item.fullName
        binding.imagePreview.loadAvatar(item.avatar)
        binding.iconIndicator.visibility = if (item.isApply) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(SubscriptionClickListener(holder, item, 0))
    }

    private fun MaterialButton.show(background: Int, text: Int, textColor: Int, click: View.OnClickListener) {
        setBackgroundResource(background)
        setText(context.getString(text))
        setTextColor(ContextCompat.getColor(context, textColor))
        setOnClickListener(click)
    }
}
