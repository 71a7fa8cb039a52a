/*
 * Returns one of two objects, chosen by the id fixed at construction: a list adapter holder or the
 * fragment itself.
 */
package direct.dialog

import app.api.StreamSource
import app.arrays.ItemArrayHolder
import app.albevik.ItemDelegate
import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment
import ui.adapters.AdapterDelegate

// Id 0 builds the list adapter; any other id yields the fragment itself.
class FindAccountsFragmentProvider(@JvmField val `receiver`: FindAccountsFragment, private val id: Int) : Function0<Any> {

    override operator fun invoke(): Any {
        when (id) {
            0 -> {
                val listener = receiver.refreshListener
                // The fragment's refreshListener must also be a StreamSource, or this cast throws
                // ClassCastException. The holder gets a one-element delegate array.
                val adapter = arrayOf<AdapterDelegate>(ItemDelegate((listener as StreamSource)))
                return ItemArrayHolder(adapter)
            }
            else -> {
                return receiver
            }
        }
    }
}
