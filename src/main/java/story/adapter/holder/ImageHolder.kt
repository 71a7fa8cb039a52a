package story.adapter.holder

import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.common.binding.loadImageDefault
import app.stories3.StoryDescriptionItem
import app.stories4.StoryItemCallback
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.FrameImageBinding

/**
 * viewType picks the binding class: 0 expects ConstraintImageBinding and any other value
 * FrameImageBinding. A mismatch throws ClassCastException.
 */
internal class ImageHolder(binding: ViewBinding, val viewType: Int) : StoryItemCallback(binding) {
    override fun bind(item: DiffComparable) = with(binding) {
            // Only StoryDescriptionItem is accepted; other items fail the cast.
            val story = item as StoryDescriptionItem
            val imageView = if (viewType == 0) (binding as ConstraintImageBinding).imageView else (binding as FrameImageBinding).thumbnail
            // No loading shimmer (the first commit's flag here is `rounded`): the page's dark backing shows until the photo draws.
            imageView.loadImageDefault(story.media.urlPath)
    }
}
