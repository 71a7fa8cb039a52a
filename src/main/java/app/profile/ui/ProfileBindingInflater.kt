/*
 * Inflates the fragment_profile layout and builds a FragmentProfileBinding from it, so it can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected. It looks up
 * three children in a fixed order: profileProgress, then profileContentFrame, then
 * buttonProgressListRecyclerView. The first one that is absent throws a NullPointerException
 * carrying its resource name, and the lookups after it are skipped.
 */
package app.profile.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.databinding.FragmentProfileBinding

object ProfileBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentProfileBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentProfileBinding {
        // Inflation never attaches by itself. Attaching happens by hand below, so the view is
        // added only when the caller asks.
        val root = inflater.inflate(R.layout.fragment_profile, parent, false)
        if (attachToParent) {
            // If attachToParent is true but parent is null, the !! throws before any lookup runs.
            parent!!.addView(root)
        }
        val pb = ViewBindings.findChildViewById<View>(root, R.id.profileProgress) as CircularProgressIndicator?
        if (pb != null) {
            // The content frame must exist, but only its presence is checked; it is not passed
            // into the binding.
            val l = ViewBindings.findChildViewById<View>(root, R.id.profileContentFrame) as FrameLayout?
            if (l != null) {
                val rv = ViewBindings.findChildViewById<View>(root, R.id.buttonProgressListRecyclerView) as RecyclerView?
                if (rv != null) {
                    // The inflated root must be a SwipeRefreshLayout or this cast throws
                    // ClassCastException, even after all three children were found.
                    return FragmentProfileBinding(root as SwipeRefreshLayout, pb, rv, root)
                } else {
                    val missingId = root.resources.getResourceName(R.id.buttonProgressListRecyclerView)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = root.resources.getResourceName(R.id.profileContentFrame)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = root.resources.getResourceName(R.id.profileProgress)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
