/*
 * Inflates the flips layout by hand and checks three views in turn. It builds a VideoPlayerBinding
 * from the root, texture and thumbnail, or throws naming the first view it could not find.
 */
package app.feed2

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.VideoPlayerBinding
import com.torribex.live.R

internal class FlipsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VideoPlayerBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoPlayerBinding {
        // Inflated unattached and added afterwards, so parent must be non-null whenever
        // attachToParent is true, or the !! throws.
        val root = inflater.inflate(R.layout.item_search_flips_template, parent, false)
        if (attachToParent) parent!!.addView(root)
        // missingId moves forward before each lookup, so the exception names the view that failed;
        // a layout lacking only thumbnail reports thumbnail.
        var missingId = R.id.videoTexture
        val videoTexture = ViewBindings.findChildViewById<View>(root, R.id.videoTexture) as TextureView?
        if (videoTexture != null) {
            missingId = R.id.thumbnail
            val thumbnail = ViewBindings.findChildViewById<View>(root, R.id.thumbnail) as ImageView?
            if (thumbnail != null) {
                missingId = R.id.qualityText
                // This view must exist, but the binding does not keep it
                if ((ViewBindings.findChildViewById<View>(root, R.id.qualityText) as ImageView?) != null) {
                    return VideoPlayerBinding(root as FrameLayout, videoTexture, thumbnail)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    companion object {
        /**
         * One shared instance, which is enough since the inflater keeps no state between calls.
         */
        val INFLATER = FlipsBindingInflater()
    }
}
