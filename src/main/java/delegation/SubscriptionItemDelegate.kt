package delegation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.subscription2.SubscriptionItem
import com.bumptech.glide.Glide
import com.torribex.live.R

/**
 * Rows of SubscriptionItem on item_subscription: login and avatar, loaded with the fragment's
 * lifecycle.
 */
class SubscriptionItemDelegate(private val fragment: Fragment) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.commentItemFullAvatarView)
        val login: TextView = view.findViewById(R.id.commentMediaInflateTitleText)
    }

    fun isForItem(item: Any?): Boolean = item is SubscriptionItem

    fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false))

    fun bind(holder: ViewHolder, item: SubscriptionItem) {
        holder.login.text = item.login
        Glide.with(fragment).load(item.avatar).into(holder.avatar)
    }
}
