/*
 * Creates settings rows of one kind fixed at construction: kind 2 builds button rows, and any
 * other value builds section-title rows. The list asks isForViewType whether this delegate takes
 * an item, getItemViewType for the view type and createViewHolder for the holder. All three switch
 * on the same kind, so each answer stays consistent with the others.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.settings2.SettingsButtonItem
import app.settings2.SettingsSeparatorItem
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import com.torribex.live.databinding.SettingsButtonBinding
import com.torribex.live.databinding.SettingsSeparatorBinding
import ui.adapters.AdapterDelegate

/** The settings list's buttons (kind 2) and section titles (kind 3). */
class SettingsItemDelegate(
    val kind: Int
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (kind) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_button, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout's root is itself the button, so the same view is passed as both root
                // and button.
                val button = view as MaterialButton
                // The holder is given viewType 2 so that its bind treats the binding as a button
                // binding.
                SettingsItemViewHolder(SettingsButtonBinding(button, button), 2)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_separator, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root is itself the text view, so it fills both the root and the text slots.
                val textView = view as TextView
                SettingsItemViewHolder(SettingsSeparatorBinding(textView, textView), 3)
            }
        }
    }

    override fun getItemViewType(): Int {
        return when (kind) {
            // Layout resource ids serve as the view types.
            2 -> R.layout.item_settings_button
            else -> R.layout.item_settings_separator
        }
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        // Any kind other than 2 claims separator items; for example, a delegate made with kind 5
        // still takes SettingsSeparatorItem.
        return when (kind) {
            2 -> item is SettingsButtonItem
            else -> item is SettingsSeparatorItem
        }
    }
}
