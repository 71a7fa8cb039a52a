package blacklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.drawable.BlockedUserItem
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/** The blocked accounts: each row's button unblocks its user, and a tap on the row opens her profile ([onOpen]). */
class BlacklistAdapter(
    private val onUnblock: (BlockedUserItem) -> Unit
) : PagingDataAdapter<BlockedUserItem, BlacklistAdapter.MemberViewHolder>(object : DiffUtil.ItemCallback<BlockedUserItem>() {
    override fun areItemsTheSame(oldItem: BlockedUserItem, newItem: BlockedUserItem) = oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: BlockedUserItem, newItem: BlockedUserItem) = oldItem == newItem
}) {

    /** The row's tap (the first commit's row gives the tap its own variant, beside the button's). */
    var onOpen: (BlockedUserItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558583, parent, false)
        var missingId = 2131362391
        if (ViewBindings.findChildViewById<Guideline>(view, 2131362391) != null) {
            missingId = 2131362622
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362622)
            if (button != null) {
                missingId = 2131362874
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362874)
                if (avatar != null) {
                    missingId = 2131363241
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363241)
                    if (title != null) {
                        missingId = 2131363244
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363244)
                        if (subtitle != null) {
                            return MemberViewHolder(view, button, avatar, title, subtitle)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        getItem(position)?.let { holder.bindMemberItem(it) }
    }

    inner class MemberViewHolder(
        view: View,
        val acceptButton: MaterialButton,
        val avatarImage: ShapeableImageView,
        val nameText: TextView,
        val nicknameText: TextView,
    ) : RecyclerView.ViewHolder(view) {

        fun bindMemberItem(item: BlockedUserItem) {
            Glide.with(avatarImage).load(item.avatar).into(avatarImage)
            nameText.setText(item.name)
            nicknameText.setText(item.nickname)
            acceptButton.setOnClickListener { onUnblock(item) }
            itemView.setOnClickListener { onOpen(item) }
        }
    }
}
