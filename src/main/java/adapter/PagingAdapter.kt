/*
 * Pages the user's chats into item_account rows and keeps picks in a map owned by the caller. A
 * row tap adds or removes the partner's uuid in that map and then rebinds the row, so the badge
 * always follows the map. The caller reads the same map to learn the picked partners.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShareSubscriptionBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.direct.Dialog

/**
 * The share screens' list of the user's chats, paged from the server. A tap on a row picks its
 * chat partner (the partner's uuid to its name in [selected]) or, picked already, lets it go; the
 * badge marks the picked rows.
 */
class PagingAdapter(private val selected: MutableMap<String, Any?>) :
    PagingDataAdapter<Any, PagingAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ShareSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        return ViewHolder(
            ShareSubscriptionBinding(
                view as ConstraintLayout,
                view.findViewById<FrameLayout>(R.id.frame),
                view.findViewById<ShapeableImageView>(R.id.fragmentChatAvatar),
                view.findViewById<ImageView>(R.id.badge),
                view.findViewById<TextView>(R.id.videoOverlayTitleText),
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items are typed Any, so null placeholders and anything that is not a Dialog are skipped
        // without binding.
        val dialog = getItem(position) as? Dialog ?: return
        holder.binding.name.text = dialog.dialogName
        // The badge is read from the map on every bind, so a recycled row cannot keep the previous
        // chat's badge.
        holder.binding.badge.visibility = if (selected.containsKey(dialog.userUuid)) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            // Picks are keyed by userUuid, so two chats with the same partner share one pick; the
            // value stored is that chat's name.
            if (selected.containsKey(dialog.userUuid)) selected.remove(dialog.userUuid) else selected[dialog.userUuid] = dialog.dialogName
            // The position is read at tap time, since it may have shifted since the bind.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two non-Dialog items both yield null uuids and therefore count as the same item.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as? Dialog)?.dialogUuid == (newItem as? Dialog)?.dialogUuid

            // Content is compared with equals, which for a class without its own equals means
            // identity.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
