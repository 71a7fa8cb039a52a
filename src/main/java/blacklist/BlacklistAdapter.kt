/*
 * A paged list of blocked users. PagingDataAdapter compares rows by uuid for identity and by
 * equals for content. onCreateViewHolder inflates item_drawable and checks its required children,
 * and onBindViewHolder fills a row and sets its two clicks. onUnblock is fixed at construction,
 * while onOpen can be replaced at any time.
 */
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
import com.torribex.live.R

/** The blocked accounts: each row's button unblocks its user, and a tap on the row opens her profile ([onOpen]). */
class BlacklistAdapter(
    private val onUnblock: (BlockedUserItem) -> Unit
) : PagingDataAdapter<BlockedUserItem, BlacklistAdapter.MemberViewHolder>(object : DiffUtil.ItemCallback<BlockedUserItem>() {
    /**
     * With the same uuid, an edited entry is rebound in place instead of being removed and
     * inserted.
     */
    override fun areItemsTheSame(oldItem: BlockedUserItem, newItem: BlockedUserItem) = oldItem.uuid == newItem.uuid

    /**
     * Any difference that equals can see counts as changed content and rebinds the row.
     */
    override fun areContentsTheSame(oldItem: BlockedUserItem, newItem: BlockedUserItem) = oldItem == newItem
}) {

    /** The row's tap (the first commit's row gives the tap its own variant, beside the button's). */
    var onOpen: (BlockedUserItem) -> Unit = {}

    // viewType is ignored because every row uses the same layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drawable, parent, false)
        // missingId holds the id of the child looked up next (guideline, button, avatar, title,
        // subtitle), so the error names the first one that is absent.
        var missingId = R.id.guidelineCenter
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineCenter) != null) {
            missingId = R.id.itemCloseButton2
            val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.itemCloseButton2)
            if (button != null) {
                missingId = R.id.itemAvatar
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.itemAvatar)
                if (avatar != null) {
                    missingId = R.id.videoOverlayPrimaryText
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.videoOverlayPrimaryText)
                    if (title != null) {
                        missingId = R.id.videoOverlayTitleText
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.videoOverlayTitleText)
                        if (subtitle != null) {
                            // itemCloseButton2 becomes acceptButton, videoOverlayPrimaryText
                            // becomes nameText and videoOverlayTitleText becomes nicknameText.
                            return MemberViewHolder(view, button, avatar, title, subtitle)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // getItem returns null for a paging placeholder, and such a row is left unbound.
        getItem(position)?.let { holder.bindMemberItem(it) }
    }

    // The holder is inner so that its click handlers can reach the adapter's onUnblock and onOpen.
    inner class MemberViewHolder(
        view: View,
        val acceptButton: MaterialButton,
        val avatarImage: ShapeableImageView,
        val nameText: TextView,
        val nicknameText: TextView,
    ) : RecyclerView.ViewHolder(view) {

        fun bindMemberItem(item: BlockedUserItem) {
            // Loading into the same view replaces that view's earlier Glide request, so a recycled
            // row does not show the previous avatar.
            Glide.with(avatarImage).load(item.avatar).into(avatarImage)
            nameText.setText(item.name)
            nicknameText.setText(item.nickname)
            // Both listeners are set again on every bind, so a recycled row acts on its current
            // item.
            acceptButton.setOnClickListener { onUnblock(item) }
            // onOpen is read when the click happens, so a value assigned after binding still takes
            // effect.
            itemView.setOnClickListener { onOpen(item) }
        }
    }
}
