/*
 * Binds paged subscription requests to inflated rows and turns each button or profile tap into a
 * SubscriptionRequestReaction for the callback given at construction. Each row is built by
 * wrapping the inflated view in a binding made from views looked up by id. DIFF decides which rows
 * the paging diff keeps, moves or rebinds.
 */
package actionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadAvatar
import app.common.binding.setOptionalEndIcon
import com.torribex.live.R
import com.torribex.live.databinding.SubscriptionRequestBinding

/**
 * The subscription requests on item_subscription_request rows: the requester's avatar and login,
 * an accept and a decline button. Each tap is handed to [onReaction].
 */
class SubscriptionRequestsAdapter(private val onReaction: (SubscriptionRequestReaction) -> Unit) :
    PagingDataAdapter<SubscriptionRequest, SubscriptionRequestsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: SubscriptionRequestBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflating with attachToRoot false lets the RecyclerView add the row itself while the
         * parent's layout params still apply.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_request, parent, false)
        /**
         * The binding takes the root and four children looked up by id; the cast requires
         * item_subscription_request's root to be a LinearLayout, or it throws ClassCastException.
         */
        return ViewHolder(SubscriptionRequestBinding(view as LinearLayout,
            view.findViewById(R.id.viewHolderFactoryFirstButton), view.findViewById(R.id.footerButton),
            view.findViewById(R.id.fragmentChatAvatar), view.findViewById(R.id.videoOverlayTitleText)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item, a paging placeholder, is left unbound.
        val item = getItem(position) ?: return
        with(holder.binding) {
            name.text = item.userName
            name.setOptionalEndIcon(item.isApply)
            avatar.loadAvatar(item.userAvatar)
            // Listeners are set again on each bind so that their lambdas capture this position's
            // item rather than the item a recycled row last showed.
            firstButton.setOnClickListener { onReaction(SubscriptionRequestReaction.Accept(item)) }
            secondButton.setOnClickListener { onReaction(SubscriptionRequestReaction.Decline(item)) }
            // Avatar and name both report OpenProfile, so either tap opens the same profile.
            avatar.setOnClickListener { onReaction(SubscriptionRequestReaction.OpenProfile(item)) }
            name.setOnClickListener { onReaction(SubscriptionRequestReaction.OpenProfile(item)) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SubscriptionRequest>() {
            // isSame decides whether two entries are the same request; isSameContent decides
            // whether its row must be rebound.
            override fun areItemsTheSame(oldItem: SubscriptionRequest, newItem: SubscriptionRequest): Boolean =
                oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: SubscriptionRequest, newItem: SubscriptionRequest): Boolean =
                oldItem.isSameContent(newItem)
        }
    }
}
