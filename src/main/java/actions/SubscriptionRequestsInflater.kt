/*
 * Inflates the subscription-requests layout by hand and builds its binding from the root, back
 * button and list. The required views are looked up in order, and the first one missing stops the
 * lookup with an exception that names its resource.
 */
package actions

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R
import com.torribex.live.databinding.FragmentSubscriptionRequestsBinding

object SubscriptionRequestsInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionRequestsBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentSubscriptionRequestsBinding {
        // Inflates with attach set to false, then adds the root manually; if attachToParent is
        // true and parent is null, the !! throws.
        val root = inflater.inflate(R.layout.fragment_subscription_requests, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id always holds the last ID looked up, so when a lookup returns null the error names
        // exactly that missing view.
        var id = R.id.backToLive2
        val backToLive2 = ViewBindings.findChildViewById<View>(root, id) as ImageButton?
        if (backToLive2 != null) {
            id = R.id.recyclerView2
            val recyclerView2 = ViewBindings.findChildViewById<View>(root, id) as RecyclerView?
            if (recyclerView2 != null) {
                id = R.id.title_text
                val titleText = ViewBindings.findChildViewById<View>(root, id) as TextView?
                if (titleText != null) {
                    // The cast fails with a ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return FragmentSubscriptionRequestsBinding(root as LinearLayout, backToLive2,
                            recyclerView2)
                }
            }
        }
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
