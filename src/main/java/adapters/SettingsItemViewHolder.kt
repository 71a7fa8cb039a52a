/*
 * Binds a settings item to the binding it was built with, branching on the viewType passed in by
 * SettingsItemDelegate. Type 2 expects a SettingsButtonItem with a SettingsButtonBinding, and any
 * other type expects a separator item and binding. A mismatched item or binding throws
 * ClassCastException.
 */
package adapters

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffItem
import app.settings2.SettingsButtonItem
import app.settings2.SettingsSeparatorItem
import com.torribex.live.R
import com.torribex.live.databinding.SettingsButtonBinding
import com.torribex.live.databinding.SettingsSeparatorBinding

/** A settings button (viewType 2) or section title (3). */
class SettingsItemViewHolder(binding: ViewBinding, val viewType: Int) : BindingViewHolder(binding) {

    override fun bind(item: DiffItem) {
        when (viewType) {
            2 -> applyButton(item as SettingsButtonItem)
            else -> {
                // This cast also smart-casts binding, so the next line can reach textView.
                binding as SettingsSeparatorBinding
                binding.textView.setText((item as SettingsSeparatorItem).text)
            }
        }
    }

    /**
     * The listener is rebuilt on each bind to capture the current item.
     */
    fun applyButton(item: SettingsButtonItem) {
        val buttonBinding = binding as SettingsButtonBinding
        buttonBinding.button.setOnClickListener { item.onClick() }
        buttonBinding.button.text = item.title
        // Warning items get the error colour, and every other item gets the other colour.
        val color = if (item.isWarn) R.color.message_status_error else R.color.reply_highlight_background
        buttonBinding.button.setTextColor(ContextCompat.getColor(buttonBinding.button.context, color))
    }
}
