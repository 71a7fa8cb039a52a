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
import ui.adapters.AdapterDelegate

/**
 * The chat's user info row (UserInfoFooterItem): the role of the R8-merged app.albevik.ItemDelegate
 * kind 16, which stays pending. A tap on the row goes through [listener]'s fragment (ChatEntryHolder).
 */
class UserInfoFooterDelegate(private val listener: ChatMessageHandler) : AdapterDelegate() {

    override fun getItemViewType(): Int = 2131558601

    override fun isForViewType(item: DiffComparable): Boolean = item is UserInfoFooterItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558601, parent, false)
        var missingId = 2131362481
        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362481)
        if (avatar != null) {
            missingId = 2131363246
            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363246)
            if (firstText != null) {
                missingId = 2131363278
                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363278)
                if (secondText != null) {
                    missingId = 2131363281
                    val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363281)
                    if (thirdText != null) {
                        val binding = UserInfoFooterBinding(view as LinearLayout, avatar, firstText, secondText, thirdText)
                        return ChatEntryHolder(binding, listener)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
