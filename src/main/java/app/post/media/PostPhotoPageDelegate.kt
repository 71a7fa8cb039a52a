package app.post.media

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.common.binding.inflateBinding
import app.common.binding.loadImageDefault
import app.ui.binding.ButtonImageBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * A page of a multi-image post's pager (ItemViewHolderFactory's kind 11, moved here): the photo
 * fills the page.
 */
class PostPhotoPageDelegate : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val viewBinding = parent.inflateBinding(PostImageTemplateInflater.instance) as ButtonImageBinding
        // This overrides the inflated size so the image template fills the parent in both
        // directions.
        viewBinding.root.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return PostPhotoPageViewHolder(viewBinding)
    }

    override fun getItemViewType(): Int = R.layout.item_post_photo

    override fun isForViewType(item: DiffComparable?): Boolean = item is PostPhotoUiItem
}

/**
 * The page's holder (ItemViewHolder's kind 15, moved here): the photo, and the tags button shown
 * when the photo has tagged people.
 */
class PostPhotoPageViewHolder(private val pageBinding: ButtonImageBinding) : BindingViewHolder(pageBinding) {

    override fun bind(item: DiffItem) {
        val model = item as PostPhotoUiItem
        pageBinding.iconImage.loadImageDefault(model.urlPath, true)
        pageBinding.actionButton.visibility = if (model.hasTags) View.VISIBLE else View.GONE
        pageBinding.root.findViewById<View>(com.torribex.live.R.id.buttonImageActionButtonLabel).visibility = pageBinding.actionButton.visibility
    }
}
