/*
 * Serves the settings list's support row: it claims every SettingsSpacerItem, reports the spacer
 * layout as its view type, and builds a SupportLinkViewHolder that passes the slogan's tail text
 * to the listener.
 */
package app.settings2

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import com.torribex.live.R
import com.torribex.live.databinding.ItemSettingsSupportLinkBinding
import ui.adapters.AdapterDelegate

/** The support link at the end of the settings list (the list's SettingsSpacerItem). */
class SupportLinkDelegate(
    val listener: (String) -> Unit
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // The cast is needed because SupportLinkViewHolder takes an
        // ItemSettingsSupportLinkBinding.
        val binding =
            inflateBinding(parent, SupportLinkBindingInflater) as ItemSettingsSupportLinkBinding
        return SupportLinkViewHolder(binding, listener)
    }

    override fun isForViewType(item: DiffComparable): Boolean = item is SettingsSpacerItem

    override fun getItemViewType(): Int = R.layout.item_settings_spacer
}
