/*
 * Hand-built inflater for the select-profile layout. It inflates the layout without attaching it,
 * adds it to the parent only when asked, then finds each required child by id and wraps the root
 * and three children in a SelectProfileBinding. A missing child throws NullPointerException naming
 * the resource id. The search input layout is checked for presence but not kept.
 */
package app.post.content

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R
import app.ui.binding.SelectProfileBinding

class SelectProfileInflater() :
    (LayoutInflater, ViewGroup?, Boolean) -> SelectProfileBinding? {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        p2: Boolean
    ): SelectProfileBinding?  {
        // Inflating with attachToRoot false and adding the view by hand keeps rootView as the
        // inflated layout itself, so the id lookups and the cast below work whether or not it is
        // attached.
        val rootView = layoutInflater.inflate(R.layout.fragment_select_profile, viewGroup, false)
        if (p2) {
            // When p2 is true the parent must be non-null, or the !! throws NullPointerException.
            viewGroup!!.addView(rootView)
        }
        val id = R.id.cancel_button
        val cancelButton: TextView = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id)}")

        val id2 = R.id.search_input
        val searchInput: TextInputEditText = ViewBindings.findChildViewById<View>(rootView, id2) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id2)}")

        // The layout is only checked for presence; the binding does not keep it
        val id3 = R.id.search_input_layout
        ViewBindings.findChildViewById<View>(rootView, id3) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id3)}")

        val id4 = R.id.search_list
        val searchList: RecyclerView = ViewBindings.findChildViewById<View>(rootView, id4) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id4)}")

        // The cast to CoordinatorLayout throws ClassCastException if the layout's root is any
        // other view type.
        return (
                SelectProfileBinding(
                    rootView as CoordinatorLayout,
                    cancelButton,
                    searchInput,
                    searchList
                ))
    }

    companion object {
        val instance: SelectProfileInflater = SelectProfileInflater()
    }
}
