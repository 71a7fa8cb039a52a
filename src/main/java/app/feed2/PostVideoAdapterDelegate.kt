/*
 * Delegate that claims PostItemUI entries. It inflates image_pair_2 into an ImagePairBinding2 and
 * wraps it in a FeedItemHolder carrying the click listener.
 */
package app.feed2

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.ui.binding.ImagePairBinding2
import com.torribex.live.R
import ui.adapters.AdapterDelegate

class PostVideoAdapterDelegate(
    val listener: ItemClickListener
) : AdapterDelegate() {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // Inflated without attaching, so the list can attach the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_pair_2, parent, false)
        // missingId tracks the lookup in progress: if photoItemImage is found but qualityText is
        // not, the exception names qualityText.
        var missingId = R.id.photoItemImage
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.photoItemImage) as ImageView?
        if (imageView != null) {
            missingId = R.id.qualityText
            val qualityView = ViewBindings.findChildViewById<View>(view, R.id.qualityText) as ImageView?
            if (qualityView != null) {
                // The root is cast to FrameLayout, so the layout's top view must be one.
                val binding = ImagePairBinding2(view as FrameLayout, imageView, qualityView)
                return FeedItemHolder(binding, listener)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    /**
     * The layout resource id doubles as the view type, keeping this delegate's type apart from
     * delegates inflating other layouts.
     */
    override fun getItemViewType(): Int {
        return R.layout.image_pair_2
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        return (item is PostItemUI)
    }
}
