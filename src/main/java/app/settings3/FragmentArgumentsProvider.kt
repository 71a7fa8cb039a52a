/*
 * Supplies a value on demand: index 0 yields the privacy fragment's arguments, throwing if they
 * are null, and any other index yields the fragment itself.
 */
package app.settings3

import com.torribex.live.presentation.fragments.settings.PrivacyFragment

class FragmentArgumentsProvider(
    val fragment: PrivacyFragment,
    val providerIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (providerIndex) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
