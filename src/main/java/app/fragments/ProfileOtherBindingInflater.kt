/*
 * Inflates the other-profile layout and wraps its required child views in a ProfileOtherBinding,
 * failing with the resource name of the first view it cannot find.
 */
package app.fragments

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.ProfileOtherBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import kotlin.jvm.internal.FunctionReferenceImpl

object ProfileOtherBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfileOtherBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileOtherBinding {
        // Inflation never attaches the view directly. When attachToParent is true the view is
        // added afterwards, which requires a non-null parent.
        val view = inflater.inflate(R.layout.fragment_profile_other, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Holds the id of the view being looked up, reported when it is missing
        var id = R.id.cpiPostsLoading
        val indicator = ViewBindings.findChildViewById<View>(view, id) as CircularProgressIndicator?
        if (indicator != null) {
            // The progress layout is only checked for presence and is not kept in the binding. The
            // id advances before each lookup, so a failure reports the view that was missing.
            id = R.id.progress_layout
            if ((ViewBindings.findChildViewById<View>(view, id) as FrameLayout?) != null) {
                id = R.id.recycler_view
                val recycler = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                if (recycler != null) {
                    // The root itself must be a SwipeRefreshLayout, and it fills both the root and
                    // swipeRefresh slots of the binding.
                    val layout = view as SwipeRefreshLayout
                    return ProfileOtherBinding(layout, indicator, recycler, layout)
                }
            }
        }
        val resName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
