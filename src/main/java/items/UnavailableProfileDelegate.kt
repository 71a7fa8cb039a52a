/*
 * Supplies the list row for UnavailableProfileItem: a full-width, centred TextView built in code,
 * with a fixed message that no item data ever changes.
 */
package items

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/** The row that stands for a profile's content when the profile can't be loaded (UnavailableProfileItem). */
class UnavailableProfileDelegate : AdapterDelegate() {

    /**
     * The message's string resource id serves as the view type, which gives a distinct int without
     * a separate constant.
     */
    override fun getItemViewType(): Int = R.string.profile_unavailable

    override fun isForViewType(item: DiffComparable): Boolean = item is UnavailableProfileItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.gravity = Gravity.CENTER
        text.setText(R.string.profile_unavailable)
        // Binding and partial updates do nothing, because the text is set once here and the item
        // carries no data.
        return object : ListUpdate(ViewBinding { text }) {
            override fun bind(item: DiffItem) {}

            override fun applyUpdates(item: DiffItem, items: List<Any>) {}
        }
    }
}
