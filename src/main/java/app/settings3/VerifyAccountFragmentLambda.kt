/*
 * Builds, for index 0, a SnapshotList with one ItemDelegate tagged 22 around a SwitchLambda made
 * from 29 and the fragment; every other index returns the fragment unchanged.
 */
package app.settings3

import ui.adapters.AdapterDelegate
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment
import app.albevik.ItemDelegate
import app.common.binding.SwitchLambda
import app.snapshot.SnapshotList

class VerifyAccountFragmentLambda(
    val subject: VerifyAccountFragment,
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        val fragment = this.subject
        if (this.index != 0) {
            return fragment
        }
        val adapter = SwitchLambda(29, fragment)
        val itemDelegate = ItemDelegate(22, adapter)
        return SnapshotList(*arrayOf<AdapterDelegate>(itemDelegate))
    }
}
