/*
 * Builds, for index 0, a CompositeSource holding one ItemDelegate tagged 24 that wraps a
 * DelegatingAdapter over the fragment; any other index returns the fragment itself.
 */
package app.settings3

import ui.adapters.AdapterDelegate
import com.torribex.live.presentation.fragments.settings.BlacklistFragment
import app.drawable.CompositeSource
import app.albevik.ItemDelegate

class BlacklistFragmentLambda(
    val subject: BlacklistFragment,
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        val fragment = this.subject
        if (this.index != 0) {
            return fragment
        }
        val adapter = DelegatingAdapter(fragment)
        val itemDelegate = ItemDelegate(24, adapter)
        return CompositeSource(*arrayOf<AdapterDelegate>(itemDelegate))
    }
}
