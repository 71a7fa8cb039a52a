package adapters

import accountitems.AccountItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShareSubscriptionBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

/**
 * Lists accounts on item_account rows: the nickname, or the email while the account has none.
 * The loading placeholder shows an empty row.
 */
class AccountsAdapter : ListAdapter<AccountItem, AccountsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ShareSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        val binding = ShareSubscriptionBinding(
            view as ConstraintLayout,
            view.findViewById<FrameLayout>(R.id.frame),
            view.findViewById<ShapeableImageView>(R.id.fragmentChatAvatar),
            view.findViewById<ImageView>(R.id.badge),
            view.findViewById<TextView>(R.id.videoOverlayTitleText),
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.name.text = when (item) {
            is AccountItem.Account -> item.account.nickname ?: item.account.email
            AccountItem.Loading -> ""
        }
        holder.binding.badge.visibility = View.GONE
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AccountItem>() {
            override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean =
                oldItem == newItem
        }
    }
}
