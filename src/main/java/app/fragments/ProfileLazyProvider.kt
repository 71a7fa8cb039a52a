/*
 * Supplies, on demand, one of two objects for the other-profile fragment, chosen by kind. Kind 0
 * builds a grid spacing decoration sized from a dimension resource, and any other kind builds the
 * posts tab adapter from the fragment's callbacks and adapter.
 */
package app.fragments

import app.albevik.ItemDelegate
import app.profile.other.ProfileTabItems
import app.recycler.GridSpacingDecoration
import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment
import kotlin.jvm.internal.Lambda

class ProfileLazyProvider(private val fragment: BaseProfileOtherFragment<*>, private val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val spacing = fragment.requireContext().resources.getDimensionPixelSize(2131166144)
                GridSpacingDecoration(spacing)
            }
            else -> {
                val callbacks = ProfileOtherCallbacks(fragment)
                ProfileTabItems(ItemDelegate(callbacks), fragment.createAdapter())
            }
        }
    }
}
