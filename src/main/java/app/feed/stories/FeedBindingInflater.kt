/*
 * Builds a FragmentFeedBinding from the fragment_feed layout by hand. It inflates the layout and
 * optionally attaches it to the parent. It then looks up each required child view in a fixed order
 * and either wraps them in the binding or throws for the first one that is absent. INFLATOR has
 * the (LayoutInflater, ViewGroup?, Boolean) shape of a binding inflate function, so it can be
 * passed wherever such a function is expected.
 */
package app.feed.stories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.databinding.FragmentFeedBinding

class FeedBindingInflater {

    companion object {

        /**
         * Inflation always passes false for attaching and adds the view afterwards, so the
         * returned root is the layout root rather than the parent; when attachToParent is true the
         * parent must be non-null or parent!! throws.
         */
        val INFLATOR: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFeedBinding = { inflater, parent, attachToParent ->
            val root: View = inflater.inflate(R.layout.fragment_feed, parent, false)
            if (attachToParent) parent!!.addView(root)

            root.let {
                // The lookups are nested in this order: feedConstraintLayout,
                // feedProgressIndicator, feedButton, feedImageView, feedRecyclerView,
                // swipeRefreshLayout; a missing view stops the chain, so only the first absent ID
                // is reported.
                val constraintLayout: ConstraintLayout? = ViewBindings.findChildViewById(root, R.id.feedConstraintLayout)
                if (constraintLayout != null) {
                    val progressIndicator: CircularProgressIndicator? = ViewBindings.findChildViewById(root, R.id.feedProgressIndicator)
                    if (progressIndicator != null) {
                        val button: ImageButton? = ViewBindings.findChildViewById(root, R.id.feedButton)
                        if (button != null) {
                            val imageView: ImageView? = ViewBindings.findChildViewById(root, R.id.feedImageView)
                            if (imageView != null) {
                                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(root, R.id.feedRecyclerView)
                                if (recyclerView != null) {
                                    val swipeRefreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout)
                                    if (swipeRefreshLayout != null) {
                                        // The root is cast to CoordinatorLayout, so the layout's
                                        // top-level view must be one, or this throws
                                        // ClassCastException after all child checks have passed.
                                        return@let FragmentFeedBinding(root as CoordinatorLayout, progressIndicator, button, imageView, recyclerView, swipeRefreshLayout)
                                    }
                                    else {
                                        val missingId: String = root.getResources().getResourceName(R.id.swipeRefreshLayout)
                                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                                    }
                                }
                                else {
                                    val missingId: String = root.getResources().getResourceName(R.id.feedRecyclerView)
                                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                                }
                            }
                            else {
                                val missingId: String = root.getResources().getResourceName(R.id.feedImageView)
                                throw NullPointerException("Missing required view with ID: ".plus(missingId))
                            }
                        }
                        else {
                            val missingId: String = root.getResources().getResourceName(R.id.feedButton)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        }
                    }
                    else {
                        val missingId: String = root.getResources().getResourceName(R.id.feedProgressIndicator)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                }
                else {
                    val missingId: String = root.getResources().getResourceName(R.id.feedConstraintLayout)
                    // Each failure branch turns the ID into its full resource name, in the
                    // package:type/entry form, so the NullPointerException message names exactly
                    // which view is missing.
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            }

        }

    }

}
