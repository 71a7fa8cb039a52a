/*
 * Builds the share-apps dialog binding by inflating its layout and finding its child views by ID,
 * as a function object that takes an inflater, an optional parent and an attach flag. The view is
 * always inflated detached and is only added to the parent afterwards when the flag is set. Each
 * of the four looked-up views must exist, or a NullPointerException names the missing resource;
 * the binding is built from the root, divider, list and hint.
 */
package app.shareapps

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R
import com.torribex.live.databinding.DialogShareAppsBinding

object ShareAppsBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogShareAppsBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogShareAppsBinding {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent, which is what the LinearLayout cast below relies on.
        val view = inflater.inflate(R.layout.dialog_share_apps, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or the !! throws.
            parent!!.addView(view)
        }
        val root = view as LinearLayout
        // These lookups return null instead of throwing, so the checks below can report exactly
        // which ID is missing.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) as MaterialDivider?
        val rvApps = ViewBindings.findChildViewById<View>(view, R.id.rvApps) as RecyclerView?

        val titleApps = ViewBindings.findChildViewById<View>(view, R.id.titleApps) as TextView?
        val tvHint = ViewBindings.findChildViewById<View>(view, R.id.tvHint) as TextView?

        if (divider == null) {
            val id = R.id.divider
            // getResourceName gives the full package:type/entry name for the message.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
        if (rvApps == null) {
            val id = R.id.rvApps
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
        if (titleApps == null) {
            val id = R.id.titleApps
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
        if (tvHint == null) {
            val id = R.id.tvHint
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
        return DialogShareAppsBinding(root, divider, rvApps, tvHint)
    }
}
