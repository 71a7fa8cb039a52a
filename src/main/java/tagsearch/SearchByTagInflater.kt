/*
 * Inflates the search-by-tag layout and binds its back button, recycler view and title text,
 * failing with the ID of the first one the layout lacks. The three lookups run in order, each
 * setting missingId before it searches.
 */
package tagsearch

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R
import com.torribex.live.databinding.FragmentSearchByTagBinding

internal object SearchByTagInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchByTagBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchByTagBinding {
        // The root is inflated detached; parent, when given, still supplies its layout params.
        val root = inflater.inflate(R.layout.fragment_search_by_tag, parent, false)
        if (attachToParent) {
            // A null parent with attachToParent true makes the !! throw.
            parent!!.addView(root)
        }
        // Required child views are checked in order; the first missing one is reported.
        var missingId = R.id.postFormImageButton
        val imageButton = ViewBindings.findChildViewById<View>(root, R.id.postFormImageButton) as ImageButton?
        if (imageButton != null) {
            missingId = R.id.chooseStoryVideoCoverRecyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.chooseStoryVideoCoverRecyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.settingsTitle
                val textView = ViewBindings.findChildViewById<View>(root, R.id.settingsTitle) as TextView?
                if (textView != null) {
                    // The root must be a ConstraintLayout or this cast throws.
                    return FragmentSearchByTagBinding(root as ConstraintLayout, imageButton, recyclerView, textView)
                }
            }
        }
        // With no settingsTitle, for example, missingId is R.id.settingsTitle here.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
