/*
 * Gives the hashtag picker's adapter its LiveTagItem rows. The layout id serves as the view type,
 * and isForViewType claims only LiveTagItem rows. createViewHolder inflates the row, finds its
 * three required children and wraps the two texts in a ConstraintTextPairBinding for a
 * LiveTagViewHolder, which hands taps to the listener.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.post.content.ContentCallbackHandler
import app.ui.binding.ConstraintTextPairBinding
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The hashtag picker's rows (LiveTagItem): the role of the R8-merged app.albevik.ItemDelegate
 * kind 10, which stays pending. A row's tap hands its tag to [listener].
 */
class LiveTagDelegate(private val listener: ContentCallbackHandler) : AdapterDelegate() {

    /**
     * Any other delegate of the same adapter needs a different layout id, or the view types clash.
     */
    override fun getItemViewType(): Int = R.layout.item_live_tag

    override fun isForViewType(item: DiffComparable): Boolean = item is LiveTagItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_tag, parent, false)
        // missingId always names the child looked up next (divider, then primary text, then
        // secondary text), so the first lookup that returns null leaves its own id for the error.
        var missingId = R.id.itemDivider
        // The divider is only required to exist; it is not bound.
        if (ViewBindings.findChildViewById<MaterialDivider>(view, R.id.itemDivider) != null) {
            missingId = R.id.itemPrimaryText
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.itemPrimaryText)
            if (title != null) {
                missingId = R.id.secondaryText
                val value = ViewBindings.findChildViewById<TextView>(view, R.id.secondaryText)
                if (value != null) {
                    // The inflated root must be a ConstraintLayout; any other root type fails here
                    // with a ClassCastException.
                    val binding = ConstraintTextPairBinding(view as ConstraintLayout, title, value)
                    return LiveTagViewHolder(binding, listener)
                }
            }
        }
        // Reached only when a lookup above returned null, for example a layout with no
        // secondaryText.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
