/*
 * Binds a FlipItem's user list into three views that subclasses supply: an extra image, an avatar
 * and a title. bind takes the image's visibility from the first user, shows one or two avatars
 * depending on how many users carry one, and builds the title from the logins of one, two, or more
 * users. Click handlers are made from this holder, an integer code and the user list, and are
 * cleared where a view should not respond.
 */
package app.postlist

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapters.ListUpdate
import app.common.binding.getItemContext
import app.common.binding.loadAvatar
import app.ui.actions.ItemAction
import app.ui.clicks.ClickWrapper
import app.ui.listeners.ClickListener
import com.torribex.live.domain.models.actions.UserAction
import com.torribex.live.presentation.views.MultiOrSingleAvatarView
import androidx.viewbinding.ViewBinding

abstract class NotificationViewHolder(
    binding: ViewBinding,
    val actionItemListener: ActionItemListener
) : ListUpdate(binding) {
    abstract val imageView: ImageView
    abstract val avatarView: MultiOrSingleAvatarView
    abstract val titleView: TextView
    /**
     * item.users must not be empty, because first() is called on it without a check.
     */
    open fun bind(item: FlipItem) {
        val group: List<UserAction> = item.users
        imageView.isVisible = group.first().isApply
        val view = avatarView
        // Users without an avatar are dropped, so three users with only one avatar between them
        // take the single-avatar branch.
        val avatars = group.mapNotNull { it.userAvatar }
        val onAvatarClick = ItemAction(this, 6, group)
        if (avatars.isNotEmpty()) {
            val avatarBinding = view.binding
            // One avatar: show the single image; otherwise show the first two side by side
            if (avatars.size < 2) {
                avatarBinding.singleAvatar.loadAvatar(avatars.first())
                val single = avatarBinding.singleAvatar
                single.isVisible = true
                avatarBinding.multipleAvatars.isVisible = false
                single.setOnClickListener(ClickWrapper(24, onAvatarClick))
            } else {
                val shown = avatars.take(2)
                avatarBinding.firstAvatar.loadAvatar(shown.first())
                avatarBinding.secondAvatar.loadAvatar(shown.last())
                val multiple = avatarBinding.multipleAvatars
                multiple.isVisible = true
                avatarBinding.singleAvatar.isVisible = false
                multiple.setOnClickListener(null)
            }
        }
        if (group.size < 2) {
            titleView.text = group.first().userLogin
            // Only a lone user gets a title click; in the other branch the listener is set to null
            // so one left by an earlier bind does not stay.
            titleView.setOnClickListener(ClickListener(this, 15, group))
        } else {
            titleView.setOnClickListener(null)
            titleView.text = if (group.size == 2)
                // Exactly two users fill the first format with both logins; with five users the
                // second format gets the first two logins and 3, the count of users not named.
                getItemContext().getString(
                    2132017243,
                    group.first().userLogin,
                    group[1].userLogin
                )
            else
                getItemContext().getString(
                    2132017234,
                    group.first().userLogin,
                    group[1].userLogin,
                    item.users.size - 2
                )
        }
    }
}
