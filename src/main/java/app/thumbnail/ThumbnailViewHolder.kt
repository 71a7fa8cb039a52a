package app.thumbnail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabeledViewsBinding

/** A row of ThumbnailAdapter: an attached media file's thumbnail (layout variant 2 of LabeledViewsBinding). */
class ThumbnailViewHolder(
    @JvmField val adapter: ThumbnailAdapter,
    @JvmField val binding: LabeledViewsBinding,
) : RecyclerView.ViewHolder(binding.root)

/** The thumbnail row's views in LabeledViewsBinding's constructor order (content, progress, image). */
val LabeledViewsBinding.contentWrapper: View get() = leftView
val LabeledViewsBinding.progressView: View get() = middleView
val LabeledViewsBinding.imageView: View get() = rightView
