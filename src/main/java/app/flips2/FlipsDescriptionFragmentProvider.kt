/*
 * Wraps an existing description fragment as a zero-argument function that returns the same
 * instance on every call.
 */
package app.flips2

import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionFragment

internal class FlipsDescriptionFragmentProvider(private val fragment: FlipsDescriptionFragment, private val kind: Int) : () -> FlipsDescriptionFragment {
    override fun invoke(): FlipsDescriptionFragment = fragment
}
