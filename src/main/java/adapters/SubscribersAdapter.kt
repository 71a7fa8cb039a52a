/*
 * Binds paged subscriber rows, each with two tap targets: the button passes the item to onFollow,
 * and the row navigates to that user's profile through the host fragment's NavController. Each
 * row's SubscribeState2 is mapped to SubscribeState for updateSubscribeButton. The fragment is
 * held so that a row tap can reach its NavController.
 */
package adapters

import androidx.navigation.fragment.findNavController
import ui.navargs.ToProfileOtherAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DiffItem
import app.subscribers.SubscribeState2
import app.subscribers.SubscriberItem
import com.torribex.live.domain.models.SubscribeState
import com.google.android.material.button.MaterialButton
import app.common.binding.loadAvatar
import app.common.binding.updateSubscribeButton
import com.torribex.live.R

/**
 * Lists the subscribers on item_subscriber rows: login and avatar, loaded by loadAvatar as on the
 * following list's rows, and the Follow button, which hands the row to onFollow.
 */
class SubscribersAdapter(private val fragment: Fragment, private val onFollow: (SubscriberItem) -> Unit) :
    PagingDataAdapter<DiffItem, SubscribersAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Child views are found once per holder rather than on each bind.
         */
        val avatar: ImageView = view.findViewById(R.id.fragmentChatAvatar)
        val login: TextView = view.findViewById(R.id.videoOverlayTitleText)
        val button: MaterialButton = view.findViewById(R.id.mediaItemActionButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscriber, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The nullable cast lets placeholders return early; a non-null item that is not a
        // SubscriberItem throws ClassCastException.
        val item = getItem(position) as SubscriberItem? ?: return
        holder.login.text = item.login
        // As MixedItemAdapter.bindSubscriber: no state (the signed-in user's own row) hides the button.
        holder.button.visibility = if (item.subscribeState != null) View.VISIBLE else View.GONE
        item.subscribeState?.let {
            // This when is an expression listing all four SubscribeState2 values, so a new value
            // will not compile until it is mapped here.
            holder.button.updateSubscribeButton(when (it) {
                SubscribeState2.SUBSCRIBED -> SubscribeState.Subscribed
                SubscribeState2.REQUEST_SENT -> SubscribeState.RequestSent
                SubscribeState2.SUBSCRIBED_TO_US -> SubscribeState.SubscribedToUs
                SubscribeState2.UNSUBSCRIBED -> SubscribeState.Unsubscribed
            })
        }
        // Set on every bind to capture this row's item; while the button is hidden it cannot be
        // tapped.
        holder.button.setOnClickListener { onFollow(item) }
        holder.avatar.loadAvatar(item.avatar)
        // A row opens that user's profile (SubscriberClickListener kinds 0 and 1: openProfile(uuid)).
        holder.itemView.setOnClickListener { fragment.findNavController().navigate(ToProfileOtherAction(item.userUUID)) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DiffItem>() {
            // Identity and content checks are delegated to the items' own isSame and
            // isSameContent.
            override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
