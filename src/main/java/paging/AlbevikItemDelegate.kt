package paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.albevik.AlbevikItem
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

/** Rows of restricted accounts; each row's button takes its user off the list, and a tap on the row opens her profile ([onOpen]). */
class AlbevikItemDelegate(private val onRemove: (AlbevikItem) -> Unit) {

    /** The row's tap (the first commit's row gives the tap its own variant, beside the button's). */
    var onOpen: (AlbevikItem) -> Unit = {}

    fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_albevik, parent, false)
        // missingId is moved forward just before each lookup. When a lookup returns null,
        // the exception names the first absent view, and the lookups after it are not
        // tried.
        var missingId = R.id.guidelineCenter
        // The Guideline is required but not kept. A layout without it still fails at creation
        // rather than at bind time.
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
                            return ViewHolder(view, button, avatar, title, subtitle)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun bindAlbevikItem(holder: ViewHolder, item: AlbevikItem) {
        Glide.with(holder.avatarImage).load(item.avatar).into(holder.avatarImage)
        holder.nameText.setText(item.name)
        holder.nicknameText.setText(item.nickname)
        holder.acceptButton.setOnClickListener { onRemove(item) }
        holder.itemView.setOnClickListener { onOpen(item) }
    }

    class ViewHolder(
        view: View,
        val acceptButton: MaterialButton,
        val avatarImage: ShapeableImageView,
        val nameText: TextView,
        val nicknameText: TextView,
    ) : RecyclerView.ViewHolder(view)
}
