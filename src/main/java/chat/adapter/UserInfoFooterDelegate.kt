/*
 * Inflates and binds the chat list's user info footer row, taking only UserInfoFooterItem entries.
 * createViewHolder checks the layout's four child views one at a time and, once all are found,
 * wraps them in a UserInfoFooterBinding and a ChatEntryHolder built with listener.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.chat2.ChatMessageHandler
import app.profile3.UserInfoFooterItem
import app.ui.binding.UserInfoFooterBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The chat's user info row (UserInfoFooterItem): the role of the R8-merged app.albevik.ItemDelegate
 * kind 16, which stays pending. A tap on the row goes through [listener]'s fragment (ChatEntryHolder).
 */
class UserInfoFooterDelegate(private val listener: ChatMessageHandler) : AdapterDelegate() {

    /**
     * The layout resource ID also serves as this delegate's view type number.
     */
    override fun getItemViewType(): Int = R.layout.item_user_info_footer

    override fun isForViewType(item: DiffComparable): Boolean = item is UserInfoFooterItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // Inflated unattached, because RecyclerView attaches each holder's view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_info_footer, parent, false)
        // missingId is set before each lookup, so a null result leaves the ID of the missing view;
        // a layout without itemSecondText ends with missingId equal to R.id.itemSecondText.
        var missingId = R.id.fragmentChatAvatar
        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.fragmentChatAvatar)
        if (avatar != null) {
            missingId = R.id.avatarRowTrailingView
            val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.avatarRowTrailingView)
            if (firstText != null) {
                missingId = R.id.itemSecondText
                val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.itemSecondText)
                if (secondText != null) {
                    missingId = R.id.itemThirdText
                    val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.itemThirdText)
                    if (thirdText != null) {
                        // The cast requires the layout's root to be a LinearLayout; any other root
                        // throws ClassCastException.
                        val binding = UserInfoFooterBinding(view as LinearLayout, avatar, firstText, secondText, thirdText)
                        return ChatEntryHolder(binding, listener)
                    }
                }
            }
        }
        // Reached only after a failed lookup, and the message names that view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
