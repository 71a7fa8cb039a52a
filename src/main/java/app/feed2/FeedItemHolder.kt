/*
 * Binds one of three feed cell layouts to its matching item type and wires the cell's click to the
 * shared listener. The constructor overload fixes kind. Both bind and applyUpdates dispatch on
 * kind to a per-layout method that loads images and sets the root click handler. PhotoItemDelegate
 * builds it with AvatarFrameBinding2, and OverlayItemDelegate builds it with FrameImageBinding2.
 */
package app.feed2

import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.getItemContext
import app.common.binding.loadImageWithSize
import app.ui.binding.AvatarFrameBinding2
import app.ui.binding.FrameImageBinding2
import app.ui.binding.ImagePairBinding2
import com.bumptech.glide.Glide
import com.torribex.live.R

class FeedItemHolder : ListUpdate {
  /**
   * Set once by the constructor: 0 for ImagePairBinding2, 1 for AvatarFrameBinding2, and 2 for
   * FrameImageBinding2. The item passed to bind must match that layout, or the cast throws
   * ClassCastException.
   */
  val kind: Int
  val clickListener: ItemClickListener

  constructor(binding: ImagePairBinding2, clickListener: ItemClickListener) : super(binding) {
    kind = 0
    this.clickListener = clickListener
  }

  constructor(binding: AvatarFrameBinding2, clickListener: ItemClickListener) : super(binding) {
    kind = 1
    this.clickListener = clickListener
  }

  constructor(binding: FrameImageBinding2, clickListener: ItemClickListener) : super(binding) {
    kind = 2
    this.clickListener = clickListener
  }

  override fun bind(item: DiffItem) {
    when (kind) {
      0 -> bindCardItem(item as PostItemUI)
      1 -> bindPhotoItem(item as PhotoItem)
      else -> bindOverlayItem(item as PostVideoItemUI)
    }
  }

  /**
   * Payloads are ignored, so every update rebinds the whole cell exactly as bind does.
   */
  override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
    when (kind) {
      0 -> bindCardItem(item as PostItemUI)
      1 -> bindPhotoItem(item as PhotoItem)
      else -> bindOverlayItem(item as PostVideoItemUI)
    }
  }

  fun bindCardItem(item: PostItemUI) {
    (binding as ImagePairBinding2).apply {
      leftImage.loadImageWithSize(item.urlPath, width = 250)
      // Marks posts that hold more than one media item.
      if (item.multipleMedia) {
        rightImage.setImageResource(R.drawable.ic_more)
      } else {
        // Resource 0 clears the drawable, so a recycled cell does not keep the marker from an
        // earlier post.
        rightImage.setImageResource(0)
      }
      root.setOnClickListener { clickListener.onPostClick(item.uuid) }
    }
  }

  fun bindOverlayItem(item: PostVideoItemUI) {
    (binding as FrameImageBinding2).apply {
      image.loadImageWithSize(item.preview, width = 250)
      root.setOnClickListener { clickListener.onFlipsClick(item.uuid) }
    }
  }

  fun bindPhotoItem(item: PhotoItem) {
    (binding as AvatarFrameBinding2).apply {
      val context = getItemContext()
      Glide.with(context).load(item.imageUrl).into(image)
      root.setOnClickListener { clickListener.onStoryClick(item) }
    }
  }
}
