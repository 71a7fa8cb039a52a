/*
 * Binds a new-subscription row by casting the item to NewSubscriptionGroup and setting a fixed
 * action phrase, exposing the header views as overridden properties. The constructor accepts any
 * ViewBinding, but every member casts it to ItemActionNewSubscriptionBinding. Any other binding
 * type therefore fails with ClassCastException on first use.
 */
package app.postlist

import android.widget.ImageView
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.ui.binding.ItemActionNewSubscriptionBinding
import com.torribex.live.presentation.views.MultiOrSingleAvatarView
import androidx.viewbinding.ViewBinding
import com.torribex.live.R

class SingleItemViewHolder(
    binding: ViewBinding,
    listener: NotificationActionListener
) : NotificationViewHolder(binding, listener) {

    /**
     * Payloads are ignored, so an update repeats the full bind with the same text as bind.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        bindNotification(item as NewSubscriptionGroup)
        ((binding as ItemActionNewSubscriptionBinding).header.actionText as TextView).setText(R.string.toast_notification_for_views_new)
    }

    override fun bind(item: DiffComparable) {
        bindNotification(item as NewSubscriptionGroup)
        ((binding as ItemActionNewSubscriptionBinding).header.actionText as TextView).setText(R.string.toast_notification_for_views_new)
    }

    override val imageView: ImageView get() {
        return (binding as ItemActionNewSubscriptionBinding).header.avatar
    }

    override val avatarView: MultiOrSingleAvatarView get() {
        return (binding as ItemActionNewSubscriptionBinding).header.avatarView as MultiOrSingleAvatarView
    }

    override val titleView: TextView get() {
        return (binding as ItemActionNewSubscriptionBinding).header.desc as TextView
    }
}
