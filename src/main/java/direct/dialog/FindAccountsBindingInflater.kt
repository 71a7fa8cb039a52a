/*
 * Inflates the find-accounts layout and attaches it to the parent on request. It then looks up
 * four required child views in a fixed order and builds the binding from the root and three of
 * them.
 */
package direct.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.torribex.live.R
import com.torribex.live.databinding.FragmentFindAccountsBinding

// Inflates the find-accounts layout and fails if a required child view is missing.
internal object FindAccountsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFindAccountsBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentFindAccountsBinding {
        // Inflates without attaching so the lookups below run on the detached root. Attaching is
        // done by hand just below, so the view is added only once.
        val view = p1.inflate(R.layout.fragment_find_accounts, p2, false)
        // When attaching is requested, the parent must be non-null, or the !! throws.
        if (p3) {
            p2!!.addView(view)
        }

        // Checks run in the order backArrow, chatsList, refreshLayout, toolbarTitle. The first
        // missing view ends inflation, so a layout lacking two views reports only the earlier one.
        val id = R.id.backArrow
        val backArrow = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backArrow != null) {
            val id1 = R.id.chatsList
            val chatsList = ViewBindings.findChildViewById<RecyclerView>(view, id1)
            if (chatsList != null) {
                val id2 = R.id.refreshLayout
                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id2)
                if (refreshLayout != null) {
                    val id3 = R.id.toolbarTitle
                    val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, id3)
                    if (toolbarTitle != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return FragmentFindAccountsBinding(view as ConstraintLayout, backArrow, chatsList, refreshLayout)
                    }
                    // The message carries the full resource name in package:id/entry form,
                    // resolved from the view's resources.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id3))
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id2))
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id1))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
