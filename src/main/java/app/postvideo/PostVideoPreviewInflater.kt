/*
 * Inflates fragment_post_video_preview into the PlayerBinding alias, adds the root to the parent
 * when asked, and then checks three required children in sequence. The checks are nested, so only
 * the innermost branch returns a binding, and only when all three views are found. Each level that
 * fails throws a NullPointerException naming its own id. The AppBarLayout must be present, but the
 * binding receives only the LinearLayout root, the TextView and the PlayerView.
 */
package app.postvideo

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import app.ui.binding.PlayerBinding2 as PlayerBinding
import com.google.android.material.appbar.AppBarLayout
import com.torribex.live.R

object PostVideoPreviewInflater : (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): PlayerBinding {
        val rootView = inflater.inflate(R.layout.fragment_post_video_preview, parent, false)

        fun Int.find(): View? = ViewBindings.findChildViewById<View>(rootView, this)

        return rootView.run {
            // Unlike the other inflaters here, attachment happens inside run before the lookups.
            // When a view is missing, the root is already in the parent when the exception is
            // thrown.
            if (attach) parent!!.addView(this)

            val firstViewId = R.id.firstViewId
            val view = firstViewId.find() as AppBarLayout?
            if (view != null) {
                val secondViewId = R.id.cardItemCloseButton
                val view2 = secondViewId.find() as TextView?
                if (view2 != null) {
                    val thirdViewId = R.id.storyVideoEditorPlayerView
                    val view3 = thirdViewId.find() as PlayerView?
                    if (view3 != null) {
                        return PlayerBinding(this as LinearLayout, view2, view3)
                    }
                    val resourceName = resources.getResourceName(thirdViewId)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                val resourceName = resources.getResourceName(secondViewId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val resourceName = resources.getResourceName(firstViewId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
