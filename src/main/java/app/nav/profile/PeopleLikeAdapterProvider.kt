package app.nav.profile

import com.torribex.live.presentation.fragments.likes.PeopleLikeFragment
import com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel

import app.albevik.ItemDelegate
import app.items.ItemArrayAdapter

import kotlin.jvm.internal.Lambda

class PeopleLikeAdapterProvider(
    val fragment: PeopleLikeFragment, val caseId: Int
) : Lambda<Any?>(0),
    () -> Any? {
    /**
     * Case 0 builds a new adapter on each call and forces viewModelLazy. Every other case returns
     * the fragment.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                ItemArrayAdapter(
                    ItemDelegate(1, ToProfileReference(fragment.viewModelLazy.value as PeopleLikeViewModel))
                )
            }
            else -> fragment
        }
    }
}
