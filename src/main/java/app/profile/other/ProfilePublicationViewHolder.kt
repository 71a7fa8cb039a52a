package app.profile.other

import android.view.View
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.loadThumbnail
import app.ui.binding.SquareThreeImageBinding
import com.torribex.live.R
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PublicationType

/**
 * One cell of a profile's grid: the role of the R8-merged app.albevik.MixedItemAdapter type 5
 * (bindPublication), which stays pending. firstImage is the preview, secondImage the pinned mark,
 * thirdImage the media-kind icon.
 */
class ProfilePublicationViewHolder(
    private val listener: StatusChangedListener,
    private val cell: SquareThreeImageBinding
) : ListUpdate(cell) {

    override fun bind(item: DiffItem) = bindPublication(item as ProfilePublicationItem)

    override fun applyUpdates(item: DiffItem, items: List<Any>) = bindPublication(item as ProfilePublicationItem)

    private fun bindPublication(item: ProfilePublicationItem) {
        val media = item.media
        // A video shows its preview, an image itself.
        media.firstOrNull()?.let {
            cell.firstImage.loadThumbnail(if (it.mediaType == MediaType.Video) it.preview else it.urlPath)
        }
        val imageCount = media.count { it.mediaType == MediaType.Image }
        val videoCount = media.count { it.mediaType == MediaType.Video }
        cell.secondImage.visibility = if (item.pinned) View.VISIBLE else View.GONE
        when {
            imageCount > 1 -> cell.thirdImage.setImageResource(R.drawable.icon_stars)
            videoCount > 0 && item.type == PublicationType.POST -> cell.thirdImage.setImageResource(R.drawable.pr_play_icon)
            videoCount > 0 && item.type == PublicationType.FLIPS -> cell.thirdImage.setImageResource(R.drawable.icon_friends)
            else -> cell.thirdImage.setImageDrawable(null)
        }
        cell.root.setOnClickListener { listener.onStatusChanged(bindingAdapterPosition, item.uuid) }
    }
}
