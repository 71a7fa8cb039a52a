/*
 * Acts as a zero-argument function whose result depends on caseId: case 0 builds an
 * ItemArrayHolder with one PeopleLikedDelegate wired to the fragment's view model through
 * ToProfileReference, and every other case returns the fragment itself.
 */
package app.nav.profile

import com.torribex.live.presentation.fragments.likes.PeopleLikeFragment
import com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel

import app.arrays.ItemArrayHolder
import app.items.PeopleLikedDelegate

import kotlin.jvm.internal.Lambda

class PeopleLikeAdapterProvider(
    val fragment: PeopleLikeFragment, val caseId: Int
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                ItemArrayHolder(
                    arrayOf(PeopleLikedDelegate(ToProfileReference(fragment.viewModel)))
                )
            }
            else -> fragment
        }
    }
}
